// Stands in for Material's BottomSheetBehavior: its drag helper, its state and setStateInternal; StateSettlingTracker posts the settling runnable.
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior {
    public ViewDragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
        this.state = state;
    }

    /** behavior stands for the enclosing BottomSheetBehavior. */
    public static class StateSettlingTracker {
        public boolean isContinueSettlingRunnablePosted;
        public Object behavior;
        public int targetState;

        public void continueSettlingToState(int state) {
            targetState = state;
            isContinueSettlingRunnablePosted = true;
        }
    }
}
