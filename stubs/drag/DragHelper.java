// Stands in for androidx's ViewDragHelper: the drag state, and settling that ends at once (no view moves here).
package drag;

public class DragHelper {
    public int dragState;

    public void setDragState(int state) {
        dragState = state;
    }

    public boolean continueSettling() {
        setDragState(0);
        return false;
    }
}
