package rc4812.android.logicthinkercode.admobAdsLib;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissal and a failed show end the cycle the same way: clear loading, reset the failure count
 * and schedule a reload of highUnit.
 */
public final class AdStateCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback holder;

    public AdStateCallback(final InterstitialLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.holder.unit.clear();
        this.holder.adLoadState.loading = false;
        this.holder.adLoadState.failCount.set(0);
        final AdLoadState loadState = this.holder.adLoadState;
        loadState.scheduleReload(loadState.highUnit);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        this.holder.unit.clear();
        this.holder.adLoadState.loading = false;
        this.holder.adLoadState.failCount.set(0);
        final AdLoadState loadState = this.holder.adLoadState;
        loadState.scheduleReload(loadState.highUnit);
    }

    /**
     * Nothing changes when the ad is shown. State is reset only on dismissal or a failed show.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
