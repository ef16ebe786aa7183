// Stands in for Material's MaterialResources (getColorStateList).
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class MaterialResources {
    /** The colour state list at index: a referenced resource if there is one, else the plain value. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) return value;
            }
        }
        return attributes.getColorStateList(index);
    }
}
