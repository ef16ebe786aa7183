// Stands in for the ads SDK's IAdListener interface; only the load-failure call is used.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbk {
    void zzc(int errorCode) throws RemoteException;
}
