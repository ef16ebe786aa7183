// Stands in for the ads SDK's initialization callback interface (IInitializationCallback).
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface zzbqn extends IInterface {
    void zzb(List statuses) throws RemoteException;
}
