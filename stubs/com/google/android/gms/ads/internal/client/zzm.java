// Stands in for the ads SDK's zzm parcelable: holds the fields AdsParcelCreator(8) passes it (field ids 1 to 27, in constructor order).
package com.google.android.gms.ads.internal.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import app.ads.bridge.AdsParcelCreator;

import java.util.ArrayList;

public final class zzm extends SafeParcel {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzm> CREATOR = new AdsParcelCreator(8);

    public zzm(int f1, long f2, Bundle f3, int f4, ArrayList f5, boolean f6, int f7, boolean f8, String f9, zzfx f10, Location f11, String f12, Bundle f13, Bundle f14, ArrayList f15, String f16, String f17, boolean f18, zzc f19, int f20, String f21, ArrayList f22, int f23, String f24, int f25, long f26, long f27) {
        super(null, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16, f17, f18, f19, f20, f21, f22, f23, f24, f25, f26, f27);
    }
}
