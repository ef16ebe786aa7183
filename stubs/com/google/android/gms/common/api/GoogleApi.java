// Stands in for Play services' GoogleApi and its Settings: with no Play services here, every remote call fails with status 17 (API not connected).
package com.google.android.gms.common.api;

import android.content.Context;

import apicalls.BuiltApiCall;

public class GoogleApi {
    public GoogleApi(Context context, Api api, Api.ApiOptions options, Settings settings) {
    }

    public final com.google.android.gms.tasks.Task b(int method, BuiltApiCall call) {
        com.google.android.gms.tasks.h_2 task = new com.google.android.gms.tasks.h_2();
        task.e(new ApiException(new Status(17)));
        return task;
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
