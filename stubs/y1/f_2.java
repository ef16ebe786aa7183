// Stands in for the ads SDK's AdLoader: a is its context, b the loader service that takes a request parcel.
package y1;

import android.content.Context;
import android.os.RemoteException;

public final class f_2 {
    public final Context a;
    public final Loader b;

    public f_2(Context context, Loader loader) {
        this.a = context;
        this.b = loader;
    }

    public interface Loader {
        void zze(Object requestParcel) throws RemoteException;
    }
}
