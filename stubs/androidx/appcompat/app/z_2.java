// Stands in for an R8-merged AppCompat class: c/k/m/n read an Insets' left, top, right and bottom.
package androidx.appcompat.app;

import android.graphics.Insets;

public class z_2 {
    public static int c(Insets insets) {
        return insets.left;
    }

    public static int k(Insets insets) {
        return insets.top;
    }

    public static int m(Insets insets) {
        return insets.right;
    }

    public static int n(Insets insets) {
        return insets.bottom;
    }
}
