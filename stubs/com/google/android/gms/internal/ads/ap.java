// Stands in for the ads SDK's IAdapterCreator asInterface: the local object, or the remote binder wrapped.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class ap {
    private ap() {
    }

    public static zzbtt b(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        return local instanceof zzbtt ? (zzbtt) local : () -> binder;
    }
}
