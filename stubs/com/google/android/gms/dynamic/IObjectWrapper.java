// Stands in for Play services' IObjectWrapper interface; no method is called.
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
