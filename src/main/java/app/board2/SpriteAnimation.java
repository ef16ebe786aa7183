package app.board2;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * A row image fitted to a size, with its hole centres scaled to it.
 */
public final class SpriteAnimation {
    public AnimationTrack rowLayout;

    /**
     * Amount of hole centres that can be looked up.
     */
    public int holeCount;

    public volatile Bitmap sheet;

    public float firstHoleX;
    public float pegDiameter;
    public float frameWidth;
    public float frameHeight;
    public float holeSpacing;

    public PointF[] holeCentres;

    /**
     * Gets the centre of a specific hole.
     *
     * @param index Hole index, clamped to the valid range.
     * @return The position array.
     */
    public float[] getHoleCentre(int index) {
        // Clamps to 0..holeCount-1: with holeCount 5, index 9 reads 4 and -2 reads 0. holeCentres
        // needs at least one element even when holeCount is 0.
        if (index > this.holeCount - 1)
            index = this.holeCount - 1;

        if (index < 0)
            index = 0;

        PointF centre = this.holeCentres[index];
        // A new array on each call, so callers may change it freely.
        return new float[] {
                centre.x, centre.y
        };
    }
}
