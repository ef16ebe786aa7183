// Stands in for the ads SDK's AdLoader: a is its context, b the loader service that takes a request parcel.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

public final class AdLoader {
    public final Context a;
    public final Loader b;

    public AdLoader(Context context, Loader loader) {
        this.a = context;
        this.b = loader;
    }

    public interface Loader {
        void zze(Object requestParcel) throws RemoteException;
    }
}
