// Stands in for Material's TextAppearanceFontCallback.
package com.google.android.material.resources;

import android.graphics.Typeface;

public abstract class TextAppearanceFontCallback {
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);
}
