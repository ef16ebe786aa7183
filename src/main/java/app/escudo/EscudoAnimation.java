package app.escudo;

import app.pieces.Section;
import app.board2.RowFrame;

/**
 * Adds nothing to Section; every argument passes straight through.
 */
public final class EscudoAnimation extends Section {
	
	public EscudoAnimation(float x, float y, RowFrame sprites, int numFramesI, int numFramesD) {
		super(x, y, sprites, numFramesI, numFramesD);
	}
	
}
