// Stands in for Play services' IAccountAccessor interface; no method is called.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public interface IAccountAccessor extends IInterface {
}
