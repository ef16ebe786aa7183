// Stands in for Material's MaterialThemeOverlay (wrap).
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import rc4812.android.logicthinkercode.R;

public final class MaterialThemeOverlay {
    /** Wraps context in the materialThemeOverlay named by the view or its style, keeping android:theme on top. */
    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, new int[] {R.attr.materialThemeOverlay}, defStyleAttr, defStyleRes);
        int overlay = a.getResourceId(0, 0);
        a.recycle();
        if (overlay == 0 || (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlay)) {
            return context;
        }
        Context wrapped = new ContextThemeWrapper(context, overlay);
        // Only android:theme is read here, whereas Material's MaterialThemeOverlay also falls back
        // to the app theme attribute when android:theme is absent.
        TypedArray b = context.obtainStyledAttributes(set, new int[] {android.R.attr.theme});
        int theme = b.getResourceId(0, 0);
        b.recycle();
        if (theme != 0) {
            wrapped.getTheme().applyStyle(theme, true);
        }
        return wrapped;
    }
}
