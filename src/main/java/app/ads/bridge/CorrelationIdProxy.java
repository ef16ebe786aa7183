/*
 * Wraps an IBinder under the fixed ICorrelationIdProvider descriptor with a third argument of 0,
 * adding no methods.
 */
package app.ads.bridge;

import android.os.IBinder;

import com.google.android.gms.internal.ads.qf;

public final class CorrelationIdProxy extends qf {
        public CorrelationIdProxy(IBinder iBinder) {
            super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider", 0);
        }
    }
