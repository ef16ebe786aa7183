// Stands in for the ads SDK's MobileAds: initialisation completes at once (no adapters), the app volume is only kept.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private static float appVolume = 1.0f;

    private MobileAds() {
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("Ads", "Mobile Ads initialised (ads SDK stand-in)");
        listener.onInitializationComplete();
    }

    /** OnInitializationCompleteListener; the stand-in reports no adapter status. */
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }
}
