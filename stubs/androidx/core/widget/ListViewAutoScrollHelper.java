// Stands in for androidx.core's ListViewAutoScrollHelper: an AutoScrollHelper on one list, mTarget.
package androidx.core.widget;

import androidx.appcompat.widget.DropDownListView;

public class ListViewAutoScrollHelper extends AutoScrollHelper {
    public DropDownListView mTarget;

    /** Whether the list can still scroll in the current direction. */
    public boolean shouldAnimate() {
        return mTarget != null && (mScroller.mTargetVelocityY > 0 ? mTarget.canScrollList(1) : mTarget.canScrollList(-1));
    }
}
