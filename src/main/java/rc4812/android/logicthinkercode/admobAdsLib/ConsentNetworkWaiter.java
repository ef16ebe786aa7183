package rc4812.android.logicthinkercode.admobAdsLib;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits for the network after a consent request failed for want of it: register() registers
 * networkCallback with connectivityManager (registered is true while it is); when a network is
 * back, run() unregisters and asks for consent again.
 */
public final class ConsentNetworkWaiter implements Runnable {
    public final ConsentHelper helper;
    public final ConnectivityManager connectivityManager;
    public final NetworkAvailableCallback networkCallback;
    public final AtomicBoolean registered;

    public ConsentNetworkWaiter(ConsentHelper helper, Context context) {
        this.helper = helper;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkCallback = new NetworkAvailableCallback(this);
        this.registered = new AtomicBoolean(false);
    }

    public final void register() {
        if (connectivityManager != null && registered.compareAndSet(false, true)) {
            try {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } catch (Exception ex) {
                registered.set(false);
            }
        }
    }

    @Override
    public final void run() {
        if (registered.getAndSet(false)) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ex) {
            }
        }
        helper.requestConsent();
    }
}
