// Stands in for the ads SDK's event-report callback (R8 placed it under this name); the stand-in sends nothing.
package androidx.appcompat.app;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.d_2;

public final class w_2 {
    public w_2(d_2 logger, Context context, int kind, boolean flag) {
    }
}
