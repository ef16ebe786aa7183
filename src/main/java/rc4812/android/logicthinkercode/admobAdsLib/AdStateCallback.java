package rc4812.android.logicthinkercode.admobAdsLib;

import androidx.appcompat.widget.i0;

import com.google.android.gms.internal.ads.fb0;

import ads.FullScreenCallback;

/**
 * Dismissal and a failed show end the cycle the same way: clear loading, reset the failure count
 * and schedule a reload of pendingBanner.
 */
public final class AdStateCallback extends FullScreenCallback {
    public final fb0 holder;

    public AdStateCallback(final fb0 holder) {
        this.holder = holder;
    }

    @Override // ads.FullScreenCallback
    public final void onDismissed() {
        ((i0) this.holder.e).c();
        ((AdLoadState) this.holder.f).loading = false;
        ((AdLoadState) this.holder.f).failCount.set(0);
        final AdLoadState loadState = (AdLoadState) this.holder.f;
        loadState.scheduleReload(loadState.pendingBanner);
    }

    @Override // ads.FullScreenCallback
    public final void onShowFailed() {
        ((i0) this.holder.e).c();
        ((AdLoadState) this.holder.f).loading = false;
        ((AdLoadState) this.holder.f).failCount.set(0);
        final AdLoadState loadState = (AdLoadState) this.holder.f;
        loadState.scheduleReload(loadState.pendingBanner);
    }

    /**
     * Nothing changes when the ad is shown. State is reset only on dismissal or a failed show.
     */
    @Override // ads.FullScreenCallback
    public final void onShown() {
    }
}
