// Stands in for Play services' ConnectionResult: f is the status code.
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    public final int f;

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        this.f = statusCode;
    }
}
