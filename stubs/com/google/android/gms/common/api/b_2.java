// Stands in for Play services' GoogleApi: with no Play services here, every remote call fails with status 17 (API not connected).
package com.google.android.gms.common.api;

import android.content.Context;

import apicalls.BuiltApiCall;
import apistatus.ApiSettings;
import apistatus.StatusException;

public class b_2 {
    public b_2(Context context, a_2 api, Api.ApiOptions options, ApiSettings settings) {
    }

    public final com.google.android.gms.tasks.b_2 b(int method, BuiltApiCall call) {
        com.google.android.gms.tasks.h_2 task = new com.google.android.gms.tasks.h_2();
        task.e(new StatusException(new Status(17)));
        return task;
    }
}
