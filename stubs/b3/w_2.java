// Stands in for Play services' IAccountAccessor binder proxy: wraps a remote binder.
package b3;

import android.os.IBinder;

import com.google.android.gms.common.internal.IAccountAccessor;

public final class w_2 implements IAccountAccessor {
    private final IBinder remote;

    public w_2(IBinder remote, String descriptor, int code) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
