// Stands in for the ads SDK's zzfv parcelable: holds the fields AdsParcelCreator(5) passes it (field ids 1, 2, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzfv extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzfv> CREATOR = new AdsParcelCreator(5);

    public zzfv(int f1, int f2) {
        super(null, f1, f2);
    }
}
