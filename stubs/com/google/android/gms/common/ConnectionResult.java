// Stands in for Play services' ConnectionResult: f is the status code (SUCCESS 0).
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    public final int f;

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        this.f = statusCode;
    }
}
