// Stands in for the consent SDK's component that supplies the ConsentInformation.
package com.google.android.gms.internal.consent_sdk;

public final class c7 {
    private final x2_2 information = new x2_2();

    public x2_2 zzb_2() {
        return information;
    }
}
