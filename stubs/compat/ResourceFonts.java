// Stands in for androidx.core's ResourcesCompat font loading (loadFont, without its Handler parameter).
package compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;
import android.util.TypedValue;

public final class ResourceFonts {
    private static final LruCache<String, Typeface> CACHE = new LruCache<>(16);

    /**
     * Loads the font resource id (a font file or font-family XML in res/font). With isCachedOnly
     * only an already loaded font is returned. The callback, if any, hears the result on the main
     * thread (-3 when it cannot be loaded); without one, a failed full load throws NotFoundException.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
            ResourceFontCallback fontCallback, boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        Resources resources = context.getResources();
        resources.getValue(id, value, true);
        if (value.string == null) {
            throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(id) + "\" ("
                    + Integer.toHexString(id) + ") is not a Font: " + value);
        }
        String file = value.string.toString();
        String key = file + "-" + value.assetCookie + "-" + id + "-" + style;
        Typeface typeface = file.startsWith("res/") ? CACHE.get(key) : null;
        if (typeface == null && isCachedOnly) {
            return null;
        }
        if (typeface == null && file.startsWith("res/")) {
            try {
                typeface = resources.getFont(id);
                CACHE.put(key, typeface);
            } catch (Resources.NotFoundException e) {
                typeface = null;
            }
        }
        if (fontCallback != null) {
            if (typeface != null) {
                fontCallback.successAsync(typeface);
            } else {
                fontCallback.failAsync(-3);
            }
        } else if (typeface == null) {
            throw new Resources.NotFoundException("Font resource ID #0x" + Integer.toHexString(id) + " could not be retrieved.");
        }
        return typeface;
    }
}
