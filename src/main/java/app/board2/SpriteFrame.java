package app.board2;

import android.graphics.Bitmap;

/**
 * A bitmap with its size and points marked on it, such as its content bounds (left, top,
 * right, bottom).
 */
public final class SpriteFrame {
    public float[] points;

    /**
     * Volatile so a bitmap assigned on one thread is visible to others.
     */
    public volatile Bitmap bitmap;

    public float frameWidth;

    public float frameHeight;
}
