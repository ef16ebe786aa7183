// Stands in for the ads SDK's crash reporter: a(context) gives it, zzh logs the caught error.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class er {
    private static final er INSTANCE = new er();

    public static er a(Context context) {
        return INSTANCE;
    }

    public void zzh(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
