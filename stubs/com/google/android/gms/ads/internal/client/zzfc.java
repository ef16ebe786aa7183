// Stands in for the ads SDK's zzfc parcelable: holds the fields AdsParcelCreator(3) passes it (field ids 3, 1, 2, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzfc extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzfc> CREATOR = new AdsParcelCreator(3);

    public zzfc(String f3, int f1, int f2) {
        super(null, f1, f2, f3);
    }
}
