package app.board2;

import android.graphics.PointF;

/**
 * The source of a row frame: the row image, its width and the centres of its holes in it.
 */
public final class AnimationTrack {
    public int drawableId;

    public float imageWidth;

    public PointF[] holeCentres;
    /**
     * Stored apart from holeCentres.length; nothing here keeps the two equal.
     */
    public int holeCount;
}
