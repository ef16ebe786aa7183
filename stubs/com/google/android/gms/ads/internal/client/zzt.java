// Stands in for the ads SDK's zzt parcelable: holds the fields AdsParcelCreator(10) passes it (field ids 1, 2, 4, 3, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzt extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzt> CREATOR = new AdsParcelCreator(10);

    public zzt(int f1, int f2, long f4, String f3) {
        super(null, f1, f2, f3, f4);
    }
}
