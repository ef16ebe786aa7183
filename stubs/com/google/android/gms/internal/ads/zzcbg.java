// Stands in for an ads SDK callback interface; only the failure call is used.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzcbg {
    void zzf(int errorCode) throws RemoteException;
}
