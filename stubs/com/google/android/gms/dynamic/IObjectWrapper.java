// Stands in for Play services' IObjectWrapper interface and its Stub's asInterface: the local object, or the remote binder wrapped; no method is called.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    abstract class Stub implements IObjectWrapper {
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return local instanceof IObjectWrapper ? (IObjectWrapper) local : () -> binder;
        }
    }
}
