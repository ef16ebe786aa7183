package rc4812.android.logicthinkercode.admobAdsLib;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listener for one banner slot: 1 primary, 2 secondary, 3 tertiary. onAdLoaded() marks the slot
 * loaded; onAdClosed() and onAdFailedToLoad() clear it.
 */
public final class BannerAdListener extends AdListener {
    public final BannerContainer owner;
    public final int slot;

    public BannerAdListener(BannerContainer bannerContainer, int i) {
        this.owner = bannerContainer;
        this.slot = i;
    }

    @Override
    public void onAdLoaded() {
        setLoading(true);
    }

    @Override
    public void onAdOpened() {
        // No action needed for this event.
    }

    @Override
    public void onAdClosed() {
        setLoading(false);
        owner.isLoading = false;
        // After onAdClosed(), the next load cycle starts again from the tertiary slot.
        owner.scheduleLoad(owner.tertiaryAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        setLoading(false);
        owner.isLoading = false;
        int errorCode = error.getCode();
        // A network error ends the retry chain. Other errors move to the next slot: 3 to 2, 2 to 1,
        // 1 back to 3.
        if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            return;
        }
        if (slot == 3) {
            owner.scheduleLoad(owner.secondaryAd);
        } else if (slot == 2) {
            owner.scheduleLoad(owner.primaryAd);
        } else if (slot == 1) {
            owner.scheduleLoad(owner.tertiaryAd);
        }
    }

    public void setLoading(boolean z) {
        if (slot == 1) {
            ((AtomicBoolean) owner.primaryAd.isLoaded).set(z);
        } else if (slot == 2) {
            ((AtomicBoolean) owner.secondaryAd.isLoaded).set(z);
        } else if (slot == 3) {
            ((AtomicBoolean) owner.tertiaryAd.isLoaded).set(z);
        }
    }
}
