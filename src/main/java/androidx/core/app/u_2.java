package androidx.core.app;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.work.impl.constraints.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

import rc4812.android.logicthinkercode.admobAdsLib.ConsentHelper;

/**
 * Waits for the network after a consent request failed for want of it: q() registers g with the
 * ConnectivityManager f (h is true while registered); when a network is back, run() unregisters
 * and asks for consent again.
 */
public final class u_2 implements Runnable {
    public final ConsentHelper e;
    public final Object f;
    public final Object g;
    public final Object h;

    public u_2(ConsentHelper helper, Context context) {
        this.e = helper;
        this.f = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.g = new e_2(this);
        this.h = new AtomicBoolean(false);
    }

    public final void q() {
        AtomicBoolean registered = (AtomicBoolean) h;
        if (f != null && registered.compareAndSet(false, true)) {
            try {
                ((ConnectivityManager) f).registerDefaultNetworkCallback((e_2) g);
            } catch (Exception ex) {
                registered.set(false);
            }
        }
    }

    @Override
    public final void run() {
        if (((AtomicBoolean) h).getAndSet(false)) {
            try {
                ((ConnectivityManager) f).unregisterNetworkCallback((e_2) g);
            } catch (Exception ex) {
            }
        }
        e.requestConsent();
    }
}
