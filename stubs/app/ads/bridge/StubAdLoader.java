// Stands in for the ads SDK's no-op ad loader: its loader's listener hears "failed, code 1".
package app.ads.bridge;

import com.google.android.gms.ads.internal.client.zzbk;

public final class StubAdLoader {
    public final Loader loader = new Loader();

    public static final class Loader {
        public zzbk listener;
    }
}
