package rc4812.android.logicthinkercode.admobAdsLib;

import androidx.appcompat.widget.i0;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.DrawingContext;
import app.mastermind.view.BoardView;

/**
 * Shared load state for the ad units. It starts in state 3, not loading, with no failures and no
 * units set.
 */
public final class AdLoadState {
    public final Object lock = new Object();
    public final AdManager adManager;
    public volatile i0 highUnit;
    public volatile i0 ecpmUnit;
    public volatile i0 normalUnit;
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
        this.state = 3;
        this.loading = false;
    }

    /**
     * Needs all three units set first, because they start null. Busy means any unit's e() is true
     * or a load is in flight.
     */
    public synchronized final boolean isBusy() {
        return this.highUnit.e() || this.ecpmUnit.e() || this.normalUnit.e() || this.loading;
    }

    public synchronized final void scheduleReload(final i0 adUnit) {
        // Retry after a delay only while ads are enabled, the activity is alive and the unit is set.
        if (!this.owner.areAdsEnabled() || this.owner.context.isFinishing() || ((String)adUnit.b).isEmpty()) {
            // loading is cleared so that isBusy reports idle when no retry is coming.
            this.loading = false;
            return;
        }
        // A retry runs 3000 ms later on the board view's scheduler, under the same preconditions.
        this.scheduler.postDelayedTask(3000L, new app.tasks.PostedTask(this, adUnit, 28, false));
    }

    /**
     * Loads one unit's interstitial unless the unit is loading, loaded or has no id; InterstitialLoadCallback takes
     * the answer.
     */
    public synchronized final void load(final i0 adUnit) {
        if (adUnit.e() || adUnit.isReady() || ((String) adUnit.b).isEmpty()) return;
        this.loading = true;
        adUnit.loading.set(true);
        InterstitialAd.load(this.owner.context, (String) adUnit.b, new AdRequest(), new InterstitialLoadCallback(adUnit, this));
    }

}
