/*
 * Starts the ads SDK at most once and loads the ads when it finishes. If the host is online it
 * starts at once; otherwise it sets waiting and registers networkCallback, which posts
 * initializeMobileAds to the main thread. resume re-registers only while still waiting, pause
 * unregisters, and destroy also ends the wait. The AtomicBooleans make each step repeatable:
 * initStarted lets one initialize through, and registered stops a double register or unregister.
 */
package rc4812.android.logicthinkercode.admobAdsLib;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.DrawingContext;

/**
 * Initialises the ads SDK once a network is available, then loads the ads. While it waits, the
 * network callback is registered between resume and pause.
 */
public final class AdInitializer {
    public final AdManager adManager;
    public final DrawingContext host;
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean waiting = new AtomicBoolean(false);
    public final AtomicBoolean registered = new AtomicBoolean(false);
    public final NetworkAvailableCallback networkCallback = new NetworkAvailableCallback(this::initializeMobileAds);

    public AdInitializer(AdManager adManager, DrawingContext host) {
        this.adManager = adManager;
        this.host = host;
    }

    public boolean isMobileAdsInitialized() {
        return initialized.get();
    }

    public void initializeAdmob_MobileAdsWhenConnected() {
        if (host.isOnline()) {
            initializeMobileAds();
        } else {
            waiting.set(true);
            register();
        }
    }

    public void initializeMobileAds() {
        waiting.set(false);
        unregister();
        // Clearing waiting and unregistering come before this check, so a late network event still
        // ends the wait even after initialization began.
        if (!initStarted.compareAndSet(false, true)) return;
        MobileAds.initialize(host.context, () -> {
            initialized.set(true);
            adManager.loadAds();
        });
    }

    public void resume() {
        if (waiting.get()) register();
    }

    public void pause() {
        unregister();
    }

    public void destroy() {
        waiting.set(false);
        unregister();
    }

    private void register() {
        if (!registered.compareAndSet(false, true)) return;
        try {
            ((ConnectivityManager) host.context.getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);
        } catch (Exception e) {
            // A failed registration resets the flag so a later resume can try again.
            registered.set(false);
        }
    }

    private void unregister() {
        // getAndSet clears the flag first, so a second pause or destroy does nothing.
        if (!registered.getAndSet(false)) return;
        try {
            ((ConnectivityManager) host.context.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
        }
    }
}
