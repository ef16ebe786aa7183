package app.board2;

import androidx.dynamicanimation.animation.g_2;

/**
 * Object that hold the list of keyframes of the piece and the different data required to draw it.
 */
public final class AnimationTrack {
    public int startIndex;

    public float speed;

    public g_2[] frames;
    /**
     * Stored apart from frames.length; nothing here keeps the two equal.
     */
    public int length;
}
