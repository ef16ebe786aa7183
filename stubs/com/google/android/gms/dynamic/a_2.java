// Stands in for Play services' IObjectWrapper asInterface: the local object, or the remote binder wrapped.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public final class a_2 {
    private a_2() {
    }

    public static IObjectWrapper b(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        return local instanceof IObjectWrapper ? (IObjectWrapper) local : () -> binder;
    }
}
