// Stands in for Material's TextAppearanceFontCallback.
package typefaces;

import android.graphics.Typeface;

public abstract class TypefaceCallback {
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);
}
