// Stands in for Material's R.styleable.MaterialTextAppearance (declared in res/values/attrs_material.xml).
package extrastyles;

import rc4812.android.logicthinkercode.R;

public final class ExtraStyleables {
    /** 0 android:letterSpacing, 1 android:fontVariationSettings, 3 fontVariationSettings. */
    public static final int[] TEXT_APPEARANCE_EXTRAS = R.styleable.MaterialTextAppearance;
}
