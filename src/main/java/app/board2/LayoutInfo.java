package app.board2;

/**
 * A source image for a SpriteFrame: its drawable, its size and the points marked on it.
 *
 */
public final class LayoutInfo {
    /**
     * Plain holder with no validation; the array stays null until assigned.
     */
    public int drawableId;
    public float[] sourcePoints;
    public float imageWidth;
    public float imageHeight;
}
