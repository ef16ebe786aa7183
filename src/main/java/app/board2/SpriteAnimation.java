package app.board2;

import android.graphics.Bitmap;

import androidx.dynamicanimation.animation.g_2;

/**
 * Animation data with its keyframe positions.
 */
public final class SpriteAnimation {
    public AnimationTrack frames;

    /**
     * Amount of keyframes that can be looked up.
     */
    public int frameCount;

    public volatile Bitmap sheet;

    public float scaleX;
    public float scaleY;
    public float originX;
    public float originY;
    public float rotation;

    public g_2[] keyframes;

    /**
     * Gets the position for a specific piece.
     *
     * @param index Keyframe index, clamped to the valid range.
     * @return The position array.
     */
    public float[] getPosition(int index) {
        // Clamps to 0..frameCount-1: with frameCount 5, index 9 reads 4 and -2 reads 0. keyframes
        // needs at least one element even when frameCount is 0.
        if (index > this.frameCount - 1)
            index = this.frameCount - 1;

        if (index < 0)
            index = 0;

        g_2 keyframe = this.keyframes[index];
        // A new array on each call, so callers may change it freely.
        return new float[] {
                keyframe.a, keyframe.b
        };
    }
}
