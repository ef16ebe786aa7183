// Stands in for the ads SDK's LoadAdError: the error code (one of AdRequest's ERROR_CODE_ values).
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
