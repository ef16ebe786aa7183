package app.mastermind.view;

/**
 * Result holder filled by calculateLayout(); its scale values are never zero.
 */
public final class WindowLayout {
    public int[] size;              // 最终布局后的宽度和高度
    public Boolean portrait;        // Configuration.orientation is ORIENTATION_PORTRAIT
    public float scaleX, scaleY;    // X 和 Y 轴的缩放比例
    public int insetTop, insetBottom, insetLeft, insetRight; // 刘海屏/安全区域的偏移量
    public boolean inMultiWindow;   // 当前是否处于多窗口或画中画模式
}
