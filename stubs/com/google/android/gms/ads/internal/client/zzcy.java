// Stands in for the ads SDK's ILiteSdkInfo interface.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbtt;

public interface zzcy extends IInterface {
    zzfc getLiteSdkVersion();

    zzbtt getAdapterCreator();
}
