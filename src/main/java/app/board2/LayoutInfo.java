package app.board2;

/**
 * Container for the layout values of a board element.
 *
 */
public final class LayoutInfo {
    /**
     * Plain holder with no validation; the array stays null until assigned.
     */
    public int index;
    public float[] values;
    public float startValue;
    public float endValue;
}
