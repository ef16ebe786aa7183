// Stands in for the ads SDK's IAdClickListener interface.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzbh extends IInterface {
    void zzb();
}
