// Stands in for the ads SDK's MobileAds: the app volume is only kept.
package com.google.android.gms.ads;

public final class MobileAds {
    private static float appVolume = 1.0f;

    private MobileAds() {
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
