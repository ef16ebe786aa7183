/*
 * Handles incoming calls under the IAdClickListener descriptor by turning code 1 into an
 * onAdClicked call on the wrapped zza listener; any other code is declined.
 */
package app.ads.bridge;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.internal.ads.rf;

public final class AdClickListenerStub extends rf implements zzbh {
    public final zza adListener;

    public AdClickListenerStub(zza zzaVar) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.adListener = zzaVar;
    }

    @Override
    public final boolean a(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        zzb();
        // Reached only after onAdClicked returns without throwing.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void zzb() {
        this.adListener.onAdClicked();
    }
}
