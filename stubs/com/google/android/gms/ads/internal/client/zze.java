// Stands in for the ads SDK's zze parcelable: holds the fields AdsParcelCreator(2) passes it (field ids 1, 2, 3, 4, 5, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zze extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zze> CREATOR = new AdsParcelCreator(2);

    public zze(int f1, String f2, String f3, zze f4, IBinder f5) {
        super(null, f1, f2, f3, f4, f5);
    }
}
