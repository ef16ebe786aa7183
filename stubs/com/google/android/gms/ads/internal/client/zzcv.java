// Stands in for the ads SDK's IFullScreenContentCallback interface (calls 1 to 5).
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzcv extends IInterface {
    void zzb(zze adError);

    void zzc();

    void zzd();

    void zze();

    void zzf();
}
