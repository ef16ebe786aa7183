// Stands in for the ads SDK's zzeh parcelable: holds the fields AdsParcelCreator(1) passes it (field ids 2, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzeh extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzeh> CREATOR = new AdsParcelCreator(1);

    public zzeh(int f2) {
        super(null, null, f2);
    }
}
