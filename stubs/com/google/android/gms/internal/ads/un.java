// Stands in for the ads SDK's IInitializationCallback proxy: sends the adapter status list as call 1.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class un extends qf implements zzbqn {
    public un(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void zzb(List statuses) {
        Parcel data = c();
        data.writeTypedList(statuses);
        e(data, 1);
    }
}
