/*
 * Dispatches ILiteSdkInfo codes to abstract getters that subclasses supply, and asInterface
 * chooses between a same-process implementation and a LiteSdkInfoProxy. Codes 1 and 2 map to
 * getLiteSdkVersion and getAdapterCreator, the same codes LiteSdkInfoProxy uses.
 */
package app.ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzcy;
import com.google.android.gms.ads.internal.client.zzfc;
import com.google.android.gms.internal.ads.rf;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.internal.ads.zzbtt;

public abstract class LiteSdkInfoStub extends rf implements zzcy {
    /**
     * A null binder gives null; a zzcy found by queryLocalInterface under the descriptor is
     * returned directly, otherwise a new proxy wraps the binder.
     */
    public static zzcy asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (iInterfaceQueryLocalInterface instanceof zzcy) {
            return (zzcy) iInterfaceQueryLocalInterface;
        }
        return new LiteSdkInfoProxy(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }

    @Override
    public final boolean a(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            zzfc liteSdkVersion = getLiteSdkVersion();
            parcel2.writeNoException();
            sf.d(parcel2, liteSdkVersion);
            return true;
        }
        // Any code other than 1 or 2 returns false with nothing written to the reply.
        if (i != 2) {
            return false;
        }
        zzbtt adapterCreator = getAdapterCreator();
        parcel2.writeNoException();
        sf.e(parcel2, adapterCreator);
        return true;
    }

    public LiteSdkInfoStub(String str) {
        super(str);
    }
}
