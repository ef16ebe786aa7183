// Stands in for Material's R.styleable.MaterialRadioButton (declared in res/values/attrs_material.xml).
package app.res;

import rc4812.android.logicthinkercode.R;

public final class Styleables {
    /** 0 buttonTint, 1 useMaterialThemeColors. */
    public static final int[] MATERIAL_RADIO_BUTTON = R.styleable.MaterialRadioButton;
}
