/*
 * Implements zzbh over a raw IBinder through the qf base class; zzb takes no arguments and makes a
 * single inherited e call with the value 1.
 */
package app.ads.bridge;

import android.os.IBinder;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.internal.ads.qf;

public final class ReadyNotifierProxy extends qf implements zzbh {
    public ReadyNotifierProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

     @Override // com.google.android.gms.ads.internal.client.zzbh
    public final void zzb() {
        e(c(), 1);
    }
}
