// Stands in for the ads SDK's zzv parcelable: holds the fields AdsParcelCreator(11) passes it (field ids 1 to 8, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

public final class zzv extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzv> CREATOR = new AdsParcelCreator(11);

    public zzv(String f1, long f2, zze f3, Bundle f4, String f5, String f6, String f7, String f8) {
        super(null, f1, f2, f3, f4, f5, f6, f7, f8);
    }
}
