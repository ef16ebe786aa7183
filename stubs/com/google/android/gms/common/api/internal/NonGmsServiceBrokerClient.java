// Stands in for Play services' NonGmsServiceBrokerClient: connecting flag i, service binder h and callbacks e.
package com.google.android.gms.common.api.internal;

import android.os.IBinder;

public class NonGmsServiceBrokerClient {
    public boolean i;
    public IBinder h;
    public ConnectionCallbacks e;
}
