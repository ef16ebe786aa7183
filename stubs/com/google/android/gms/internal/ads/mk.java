// Stands in for the ads SDK's feature flags; the content-fetch flag b is off.
package com.google.android.gms.internal.ads;

public final class mk {
    public static final mk b = new mk();

    public Object n() {
        return Boolean.FALSE;
    }
}
