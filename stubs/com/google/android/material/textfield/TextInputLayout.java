// Stands in for Material's TextInputLayout: g holds the end icon view k.
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    public EndIcon g;

    public static class EndIcon {
        public View k;
    }
}
