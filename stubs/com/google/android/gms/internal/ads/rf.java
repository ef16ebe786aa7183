// Stands in for the ads SDK's binder stub base: checks the interface token and hands each transaction to a().
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class rf extends Binder implements IInterface {
    public rf(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 0xFFFFFF) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return a(code, data, reply);
    }

    /** Handles one call; false means the code is not this interface's. */
    public abstract boolean a(int code, Parcel data, Parcel reply) throws RemoteException;
}
