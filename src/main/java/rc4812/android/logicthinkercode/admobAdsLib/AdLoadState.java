/*
 * Holds the shared loading state for three interstitial units and starts their loads. load marks
 * both this object and the unit as loading before calling the ads library, and the library's
 * answer goes to an InterstitialLoadCallback. scheduleReload posts a task that retries a unit
 * three seconds later, or clears loading when ads can't be requested. The three units start null
 * and must be assigned before isBusy, load or scheduleReload touch them.
 */
package rc4812.android.logicthinkercode.admobAdsLib;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.DrawingContext;
import app.mastermind.view.BoardView;

public final class AdLoadState {
    public final Object lock = new Object();
    public final AdManager adManager;
    public volatile InterstitialUnit highUnit;
    public volatile InterstitialUnit ecpmUnit;
    public volatile InterstitialUnit normalUnit;
    /**
     * Count of failed loads; AdStateCallback resets it to 0 when an ad is dismissed or fails to
     * show.
     */
    public final AtomicInteger failCount;
    public volatile boolean loading;
    public volatile int state;
    public final DrawingContext owner;
    public final BoardView scheduler;
    public volatile InterstitialAd loader;

    public AdLoadState(final AdManager adManager, final DrawingContext owner) {
        this.highUnit = null;
        this.ecpmUnit = null;
        this.normalUnit = null;
        this.owner = owner;
        this.scheduler = owner.boardView;
        this.adManager = adManager;
        this.failCount = new AtomicInteger(0);
        // Starts at 3; ConsentHelper.initAdmob sets it to 1 once interstitials are initialised.
        this.state = 3;
        this.loading = false;
    }

    public synchronized final boolean isBusy() {
        return this.highUnit.isLoading() || this.ecpmUnit.isLoading() || this.normalUnit.isLoading() || this.loading;
    }

    public synchronized final void scheduleReload(final InterstitialUnit adUnit) {
        // Retry after a delay only while ads are enabled, the activity is alive and the unit is set.
        if (!this.owner.areAdsEnabled() || this.owner.context.isFinishing() || adUnit.unitId.isEmpty()) {
            this.loading = false;
            return;
        }
        // The board view runs the PostedTask, which carries this state and the unit, once the 3000
        // ms delay has passed.
        this.scheduler.postDelayedTask(3000L, new app.tasks.PostedTask(this, adUnit, 28, false));
    }

    /**
     * Loads one unit's interstitial unless the unit is loading, loaded or has no id; InterstitialLoadCallback takes
     * the answer.
     */
    public synchronized final void load(final InterstitialUnit adUnit) {
        if (adUnit.isLoading() || adUnit.isReady() || adUnit.unitId.isEmpty()) return;
        // Set before the request, so isBusy reports true from here until a callback clears
        // loading.
        this.loading = true;
        adUnit.loading.set(true);
        InterstitialAd.load(this.owner.context, adUnit.unitId, new AdRequest(), new InterstitialLoadCallback(adUnit, this));
    }

}
