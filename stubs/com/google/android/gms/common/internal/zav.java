// Stands in for Play services' ResolveAccountResponse: f the account accessor binder, g its result.
package com.google.android.gms.common.internal;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

public final class zav {
    public IBinder f;
    public ConnectionResult g;
}
