// Stands in for the ads SDK's zzft parcelable: holds the fields AdsParcelCreator(4) passes it (field ids 1, 2, 3, 4, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzft extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzft> CREATOR = new AdsParcelCreator(4);

    public zzft(String f1, int f2, zzm f3, int f4) {
        super(null, f1, f2, f3, f4);
    }
}
