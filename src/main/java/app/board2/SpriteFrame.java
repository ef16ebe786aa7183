package app.board2;

import android.graphics.Bitmap;

/**
 * A single frame in a sprite animation.
 */
public final class SpriteFrame {
    public float[] points;

    /**
     * Volatile so a bitmap assigned on one thread is visible to others.
     */
    public volatile Bitmap bitmap;

    public float offsetX;

    public float offsetY;
}
