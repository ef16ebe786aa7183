// Stands in for the ads SDK's internal singleton: its logger and configuration; nothing sets instance here.
package app.ads.bridge;

import com.google.android.gms.ads.internal.util.client.d_2;

public final class AdsManager {
    public static AdsManager instance;
    public d_2 logger;
    public Config config;

    public static final class Config {
        public String e;
    }
}
