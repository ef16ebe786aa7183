// Stands in for the ads SDK's IOnAdInspectorClosedListener proxy.
package app.ads.bridge;

import android.os.IBinder;

import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.internal.ads.qf;

public final class OnAdInspectorClosedListenerProxy extends qf implements zzdn {
    public OnAdInspectorClosedListenerProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
