// Stands in for the ads SDK's content-fetch manager; fetching is off.
package internal;

import com.google.android.gms.internal.ads.ig;

public class ContentFetchManager {
    public boolean enabled;
    public final Object lock = new Object();
    public ig fetchTask;

    public boolean zzc() {
        return false;
    }

    public boolean zze() {
        return false;
    }
}
