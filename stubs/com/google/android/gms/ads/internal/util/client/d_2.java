// Stands in for the ads SDK's client utilities: the event reporter, which here only logs.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.w_2;

public final class d_2 {
    public static void a(Context context, String adUnitId, Bundle event, w_2 callback) {
        k_2.g("Event not sent (ads SDK stand-in): " + event);
    }
}
