// Stands in for Material's R.styleable.MaterialTextView and MaterialTextAppearance (res/values/attrs_material.xml).
package styleable;

import rc4812.android.logicthinkercode.R;

public final class TextAppearanceStyles {
    /** 0 android:textAppearance, 1 android:lineHeight, 2 lineHeight. */
    public static final int[] LINE_HEIGHT_STYLEABLE = R.styleable.MaterialTextView;
    /** 2 android:lineHeight, 4 lineHeight. */
    public static final int[] TEXT_APPEARANCE_STYLEABLE = R.styleable.MaterialTextAppearance;
}
