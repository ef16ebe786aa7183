// Stands in for Material's BottomSheetBehavior: S is its drag helper, R its state and H sets the state.
package com.google.android.material.bottomsheet;

import drag.DragHelper;

public class BottomSheetBehavior {
    public DragHelper S;
    public int R;

    public void H(int state) {
        R = state;
    }
}
