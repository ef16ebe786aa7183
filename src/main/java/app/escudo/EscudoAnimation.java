package app.escudo;

import animation.FrameSprite;
import app.board2.SpriteAnimation;

/**
 * Adds nothing to FrameSprite; every argument passes straight through.
 */
public final class EscudoAnimation extends FrameSprite {
	
	public EscudoAnimation(float x, float y, SpriteAnimation sprites, int numFramesI, int numFramesD) {
		super(x, y, sprites, numFramesI, numFramesD);
	}
	
}
