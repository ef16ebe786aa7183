// Stands in for the ads SDK's zzr parcelable: holds the fields AdsParcelCreator(9) passes it (field ids 2 to 16, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzr extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzr> CREATOR = new AdsParcelCreator(9);

    public zzr(String f2, int f3, int f4, boolean f5, int f6, int f7, zzr[] f8, boolean f9, boolean f10, boolean f11, boolean f12, boolean f13, boolean f14, boolean f15, boolean f16) {
        super(null, null, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16);
    }
}
