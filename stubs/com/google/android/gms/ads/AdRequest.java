// Stands in for the ads SDK's AdRequest and its error codes: a holds its request parameters (none here).
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public Object a;
}
