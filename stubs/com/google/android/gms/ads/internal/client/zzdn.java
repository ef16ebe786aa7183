// Stands in for the ads SDK's IOnAdInspectorClosedListener interface; no method is called.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzdn extends IInterface {
}
