// Stands in for Material's MaterialColors (getColor, layer), which R8 placed under this name.
package android.support.v4.media.session;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class a_2 {
    /** MaterialColors.getColor(Context, attr, default): the theme colour, or the default when unset. */
    public static int s(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultValue;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** MaterialColors.getColor(View, attr): the theme colour; throws when the theme lacks it. */
    public static int t(View view, int attr) {
        TypedValue value = new TypedValue();
        Context context = view.getContext();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName()
                    + " requires a value for the " + context.getResources().getResourceName(attr)
                    + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** MaterialColors.layer: overlayColor at overlayAlpha of its own alpha, composited over backgroundColor. */
    public static int M(int backgroundColor, float overlayAlpha, int overlayColor) {
        int alphaAdjusted = androidx.core.graphics.a_2.d(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha));
        return androidx.core.graphics.a_2.b(alphaAdjusted, backgroundColor);
    }
}
