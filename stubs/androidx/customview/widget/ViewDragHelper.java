// Stands in for androidx's ViewDragHelper: the drag state, and settling that ends at once (no view moves here).
package androidx.customview.widget;

public class ViewDragHelper {
    public int mDragState;

    public void setDragState(int state) {
        mDragState = state;
    }

    public boolean continueSettling(boolean deferCallbacks) {
        setDragState(0);
        return false;
    }
}
