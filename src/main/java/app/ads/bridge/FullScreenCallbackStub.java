/*
 * Receives incoming IFullScreenContentCallback binder calls and forwards failed-to-show, showed
 * and dismissed events to a FullScreenContentCallback held in a final field. The a method maps
 * each transaction code to a zz hook, and each hook does nothing when the callback is null.
 */
package app.ads.bridge;

import android.os.Parcel;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.client.zzcv;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.rf;
import com.google.android.gms.internal.ads.sf;

public final class FullScreenCallbackStub extends rf implements zzcv {
    public final FullScreenContentCallback callback;

    /**
     * Codes 1 to 5 finish with writeNoException and return true, with codes 4 and 5 doing no work.
     * Any other code returns false with nothing written to data.
     */
    @Override
    public final boolean a(int code, Parcel boneReader, Parcel data) {
            switch (code) {
                case 1:
                    zze jsonElement = (zze) sf.b(boneReader, zze.CREATOR);
                    sf.f(boneReader);
                    zzb(jsonElement);
                    break;
                case 2:
                    zzc();
                    break;
                case 3:
                    zzd();
                    break;
                case 4:
                case 5:
                    break;
                default:
                    return false;
            }
            data.writeNoException();
            return true;
        }

     @Override
     public final void zzb(zze adError) {
            // Copies the field to a local before the null check; with a null callback the event is
            // simply dropped.
            FullScreenContentCallback ads =  callback;
            if (ads != null) {
                ads.onAdFailedToShowFullScreenContent();
            }
        }

     @Override
     public final void zze() {
        }

     @Override
     public final void zzc() {
            FullScreenContentCallback ads =  callback;
            if (ads != null) {
                ads.onAdShowedFullScreenContent();
            }
        }

     @Override
     public final void zzd() {
            FullScreenContentCallback ads =  callback;
            if (ads != null) {
                ads.onAdDismissedFullScreenContent();
            }
        }

     @Override
     public final void zzf() {

        }

    public FullScreenCallbackStub(FullScreenContentCallback callback) {
            super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
            this.callback = callback;
        }
}
