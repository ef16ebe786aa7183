// Stands in for the ads SDK's zzfx parcelable: holds the fields AdsParcelCreator(6) passes it (field ids 15, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzfx extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzfx> CREATOR = new AdsParcelCreator(6);

    public zzfx(String f15) {
        super(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, f15);
    }
}
