package app.escudo;

import app.pieces.Section;
import app.board2.SpriteAnimation;

/**
 * Adds nothing to Section; every argument passes straight through.
 */
public final class EscudoAnimation extends Section {
	
	public EscudoAnimation(float x, float y, SpriteAnimation frame, int row, int code) {
		super(x, y, frame, row, code);
	}
	
}
