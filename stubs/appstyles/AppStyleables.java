// Stands in for AppCompat's R.styleable.TextAppearance (declared in res/values/attrs_material.xml).
package appstyles;

import rc4812.android.logicthinkercode.R;

public final class AppStyleables {
    /** 0 textSize, 1 typeface, 2 textStyle, 3-5 text colours, 6-9 shadow, 10 android:fontFamily, 12 fontFamily, 14 textAllCaps. */
    public static final int[] TEXT_APPEARANCE = R.styleable.TextAppearance;
}
