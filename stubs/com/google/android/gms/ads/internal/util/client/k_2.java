// Stands in for the ads SDK's logger: writes to the Android log under the tag "Ads".
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class k_2 {
    private k_2() {
    }

    public static void f(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void g(String message) {
        Log.i("Ads", message);
    }

    public static void h(String message) {
        Log.w("Ads", message);
    }

    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
