// Stands in for Material's BottomSheetBehavior.StateSettlingTracker.
package sheet;

public class SheetSettleTracker {
    public boolean posted;
    public Object behavior;
    public int targetState;

    public void settleTo(int state) {
        targetState = state;
        posted = true;
    }
}
