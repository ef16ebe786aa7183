// Stands in for Material's CollapsingTextHelper (font setter l, recalculate j).
package com.google.android.material.internal;

import android.graphics.Typeface;

public class b_2 {
    public Typeface typeface;

    /** Sets the collapsed typeface; true when it changed. */
    public boolean l(Typeface typeface) {
        if (this.typeface == typeface) return false;
        this.typeface = typeface;
        return true;
    }

    /** Recalculates the layout; nothing is laid out here. */
    public void j(boolean force) {
    }
}
