// Stands in for the ads SDK's MobileAds core singleton: h is its lock, i the settings manager (null until initialised, which the stand-in never is).
package app.ads.bridge;

import com.google.android.gms.ads.internal.client.zzdb;

public final class o1_2 {
    private static final o1_2 instance = new o1_2();
    public final Object h = new Object();
    public zzdb i;

    public static o1_2 d() {
        return instance;
    }
}
