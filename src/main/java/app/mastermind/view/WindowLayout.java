package app.mastermind.view;

/**
 * Result holder filled by calculateLayout(); its scale values are never zero.
 */
public final class WindowLayout {
    public int[] size;              // width and height of the final layout
    public Boolean portrait;        // Configuration.orientation is ORIENTATION_PORTRAIT
    public float scaleX, scaleY;    // X and Y scale factors
    public int insetTop, insetBottom, insetLeft, insetRight; // safe-area (cutout) insets
    public boolean inMultiWindow;   // in multi-window or picture-in-picture mode
}
