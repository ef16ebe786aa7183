/*
 * Implements zzcv's five callbacks by taking a parcel from c() and passing it to e() with a fixed
 * code from 1 to 5, one code per method.
 */
package app.ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzcv;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.sf;

public final class AdListenerProxy extends qf implements zzcv {
        public AdListenerProxy(IBinder iBinder, String str, int i) {
            super(iBinder, str, i);
        }

        @Override
        public final void zzb(zze zzeVar) {
            // Only zzb carries data: the zze argument is handed to sf.c with the parcel before e
            // is called with code 1.
            Parcel parcelC = c();
            sf.c(parcelC, zzeVar);
            e(parcelC, 1);
        }

        @Override
        public final void zzc() {
            e(c(), 2);
        }

        @Override
        public final void zzd() {
            e(c(), 3);
        }

        @Override
        public final void zze() {
            e(c(), 4);
        }

        @Override
        public final void zzf() {
            e(c(), 5);
        }
    }
