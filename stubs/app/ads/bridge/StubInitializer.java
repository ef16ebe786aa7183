// Stands in for the ads SDK's no-op initializer: its listener hears "init complete" with no adapters.
package app.ads.bridge;

import com.google.android.gms.internal.ads.zzbqn;

public final class StubInitializer {
    public zzbqn statusListener;
}
