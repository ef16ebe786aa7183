// Stands in for Material's CollapsingTextHelper (setCollapsedTypefaceInternal, recalculate).
package com.google.android.material.internal;

import android.graphics.Typeface;

public class CollapsingTextHelper {
    public Typeface typeface;

    /** Sets the collapsed typeface; true when it changed. */
    public boolean setCollapsedTypefaceInternal(Typeface typeface) {
        if (this.typeface == typeface) return false;
        this.typeface = typeface;
        return true;
    }

    /** Recalculates the layout; nothing is laid out here. */
    public void recalculate(boolean forceRecalculate) {
    }
}
