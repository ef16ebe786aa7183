// Stands in for the ads SDK's adapter-creator interface (IAdapterCreator); no method is called.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzbtt extends IInterface {
}
