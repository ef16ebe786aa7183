// Stands in for the ads SDK's zzc parcelable: holds the fields AdsParcelCreator(0) passes it (field ids 1, 2, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzc extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzc> CREATOR = new AdsParcelCreator(0);

    public zzc(String f1, String f2) {
        super(null, f1, f2);
    }
}
