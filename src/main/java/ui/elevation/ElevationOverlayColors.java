/*
 * Resolves the theme's elevation-overlay settings once and tints surface-colored backgrounds by
 * elevation. compositeOverlayIfNeeded layers the overlay color over an opaque copy of the
 * background, with an alpha that grows logarithmically with elevation in dp. It optionally adds a
 * faint accent, then restores the original alpha.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import rc4812.android.logicthinkercode.R;

public class ElevationOverlayColors {
    /**
     * 255 times 0.02 is 5.1, which rounds to 5.
     */
    public static final int overlayAccentAlpha = (int) Math.round(255 * 0.02);
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int overlayAccentColor;
    public final int surfaceColor;
    public final float displayDensity;

    /**
     * Missing attributes fall back to false or 0. With surfaceColor 0, no opaque background can
     * match it, so nothing is tinted.
     */
    public ElevationOverlayColors(@NonNull Context context) {
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int overlayAccentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = overlayEnabled;
        this.overlayColor = overlayColor;
        this.overlayAccentColor = overlayAccentColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    public final int compositeOverlayIfNeeded(int backgroundColor, float elevation) {
        // Alpha is ignored when comparing with the surface color, so a half-transparent surface
        // color still qualifies.
        if (!this.overlayEnabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != this.surfaceColor)
            return backgroundColor;
        // Elevation is converted to dp first. For example, elevation 8 at density 2 gives ln(5) ≈
        // 1.609, so (4.5 × 1.609 + 2) / 100 ≈ 0.092. A density or elevation of zero or less gives
        // 0, and the result is capped at 1.
        float overlayAlphaFraction = !(displayDensity <= 0.0f) && !(elevation <= 0.0f) ?
                Math.min(((4.5F * (float) Math.log1p(elevation / this.displayDensity) + 2.0f) / 100.0f), 1.0f) : 0;

        int opaqueBackgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);

        int backgroundAlpha = Color.alpha(backgroundColor);
        int compositeColor = MaterialColors.layer(opaqueBackgroundColor, overlayColor, overlayAlphaFraction);

        // If there is a non-null accent color specified and the elevation is > 0, add the
        // accent color.
        if (overlayAlphaFraction > 0 && overlayAccentColor != 0) {
            compositeColor = ColorUtils.compositeColors(
                    ColorUtils.setAlphaComponent(overlayAccentColor, overlayAccentAlpha), compositeColor);
        }

        // The background's original alpha is put back on the tinted color.
        return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
    }
}
