// Stands in for the ads SDK's zzx parcelable: holds the fields AdsParcelCreator(12) passes it (field ids 2, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzx extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzx> CREATOR = new AdsParcelCreator(12);

    public zzx(int f2) {
        super(null, null, f2);
    }
}
