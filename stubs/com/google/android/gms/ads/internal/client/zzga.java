// Stands in for the ads SDK's zzga parcelable: holds the fields AdsParcelCreator(7) passes it (field ids 2, 3, 4, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzga extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzga> CREATOR = new AdsParcelCreator(7);

    public zzga(boolean f2, boolean f3, boolean f4) {
        super(null, null, f2, f3, f4);
    }
}
