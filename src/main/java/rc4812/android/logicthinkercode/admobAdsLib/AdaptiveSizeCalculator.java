/*
 * Computes the banner AdSize from the activity's current window width in dp. With a height bound
 * it returns an inline adaptive size. Without one it picks an anchored size from fixed width
 * bands, capped by screen height. If no usable size comes out, it returns AdSize.BANNER.
 */
package rc4812.android.logicthinkercode.admobAdsLib;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;

import rc4812.android.logicthinkercode.MainActivity;

/**
 * Deals with the calculation of the adaptive ad sizes for the ads based on the available width and height
 */
public final class AdaptiveSizeCalculator {
    /**
     * Serves both as the window source and as the Context for resources.
     */
    public final AppCompatActivity activity;

    public AdaptiveSizeCalculator(MainActivity act) {
        this.activity = act;
    }

    // function to calculate adaptive size based on available screen width and height
    public final AdSize computeAdaptiveSize(float availableHeight) {
        AppCompatActivity act = this.activity;
        Context context = act;
        // A null activity returns AdSize.INVALID at once and skips the substitution with AdSize.BANNER
        // at the end.
        if (context == null) return AdSize.INVALID;
        else {
            int sdkInt = Build.VERSION.SDK_INT;
            int adWidthPixels;
            // From API R on, the width comes from the current window bounds, which can be narrower
            // than the display in multi-window mode.
            if (sdkInt >= Build.VERSION_CODES.R) {
                adWidthPixels = act.getWindowManager().getCurrentWindowMetrics().getBounds().width();
            } else {
                DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
                adWidthPixels = displayMetrics.widthPixels;
            }

            float density;
            if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) density = act.getWindowManager().getCurrentWindowMetrics().getDensity();
            else density = act.getResources().getDisplayMetrics().density;

            // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411 dp after
            // truncation.
            int adWidth = (int) (adWidthPixels / density);

            AdSize size;
            // -1 means there is no height bound. Any other value becomes the inline maximum in dp:
            // 210 px at 2.625 gives 80 dp.
            if (availableHeight != -1) {
                int maxHeightDp = (int) (availableHeight / density);
                size = new AdSize(adWidth, 0);
                size.inlineMaxHeight = maxHeightDp;
                size.inlineAdaptive = true;
                // Below 32 dp only a warning is logged; the size is still used.
                if (maxHeightDp < 32) {
                    com.google.android.gms.ads.internal.util.client.k_2.h("The maximum height set for the inline adaptive ad size was ".concat(maxHeightDp + " dp, which is below the minimum recommended value of 32 dp."));
                }
            } else size = AdSize.INVALID;

            // Fall back to an anchored adaptive size based on the screen height
            if (size.equals(AdSize.INVALID)) {
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                Resources resources = appContext.getResources();
                DisplayMetrics displayMetrics;
                int screenHeight;
                // If resources, metrics or configuration are missing, the height is unknown (-1),
                // and the result ends up as AdSize.BANNER.
                if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
                    screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                } else {
                    screenHeight = -1;
                }

                if (screenHeight == -1) {
                    size = AdSize.INVALID;
                } else {
                    // Caps the anchored height at 15% of the screen height, and never more than 90
                    // dp. An 891 dp tall screen gives round(133.65) = 134, so the cap is 90.
                    int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
                    int adHeight;

                    // Width bands: above 655 dp the height scales at 90/728, above 632 it is 81,
                    // above 526 it scales at 60/468, above 432 it is 68, and otherwise it scales
                    // at 50/320. For 411 dp that is round(64.22) = 64.
                    if (adWidth > 655) {
                        adHeight = Math.round((adWidth / 728f) * 90f);
                    } else if (adWidth > 632) {
                        adHeight = 81;
                    } else if (adWidth > 526) {
                        adHeight = Math.round((adWidth / 468f) * 60f);
                    } else if (adWidth > 432) {
                        adHeight = 68;
                    } else {
                        adHeight = Math.round((adWidth / 320f) * 50f);
                    }

                    // The floor of 50 is applied last, so it wins over the cap. On a 300 dp tall
                    // screen the cap is 45, but the height still becomes 50.
                    adHeight = Math.max(Math.min(adHeight, maxHeight), 50);

                    size = new AdSize(adWidth, adHeight);
                }
                size.anchoredAdaptive = true;
            }

            if (size.equals(AdSize.INVALID)) return AdSize.BANNER;
            return size;
        }
    }
}
