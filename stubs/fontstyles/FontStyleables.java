// Stands in for androidx.core's R.styleable.FontFamily (declared in res/values/attrs_material.xml).
package fontstyles;

import rc4812.android.logicthinkercode.R;

public final class FontStyleables {
    /** 7 fontProviderSystemFontFamily. */
    public static final int[] FONT_FAMILY = R.styleable.FontFamily;
}
