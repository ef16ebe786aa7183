// Stands in for the ads SDK's no-op ad manager: its listener hears "failed, code 1".
package app.ads.bridge;

import com.google.android.gms.ads.internal.client.zzbk;

public final class StubAdManager {
    public zzbk listener;
}
