// Stands in for Play services' SignInResponse: f the sign-in result, g the resolve-account response.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public final class zak {
    public ConnectionResult f;
    public zav g;
}
