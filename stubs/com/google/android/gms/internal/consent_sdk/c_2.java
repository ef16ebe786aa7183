// Stands in for the consent SDK's process-wide entry point: b(context) gives the one instance, whose h supplies the ConsentInformation.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class c_2 {
    private static final c_2 instance = new c_2();
    public final c7 h = new c7();

    public static c_2 b(Context context) {
        return instance;
    }
}
