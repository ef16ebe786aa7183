/*
 * Returned by LiteSdkInfoStub.asInterface when the binder has no local zzcy. Each getter calls d()
 * with the parcel from c() and a code, 1 for the version and 2 for the adapter creator, matching
 * the stub's dispatch, then reads the result from the returned parcel.
 */
package app.ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzcy;
import com.google.android.gms.ads.internal.client.zzfc;
import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.internal.ads.zzbtt;

public final class LiteSdkInfoProxy extends qf implements zzcy {
        @Override
        public final zzbtt getAdapterCreator() {
            // The returned parcel is recycled only after the result is read from it.
            Parcel parcelD = d(c(), 2);
            zzbtt zzbttVarB = ap.b(parcelD.readStrongBinder());
            parcelD.recycle();
            return zzbttVarB;
        }

        @Override
        public final zzfc getLiteSdkVersion() {
            Parcel parcelD = d(c(), 1);
            zzfc zzfcVar = (zzfc) sf.b(parcelD, zzfc.CREATOR);
            parcelD.recycle();
            return zzfcVar;
        }

        public LiteSdkInfoProxy(IBinder iBinder, String str, int i) {
            super(iBinder, str, i);
        }
    }
