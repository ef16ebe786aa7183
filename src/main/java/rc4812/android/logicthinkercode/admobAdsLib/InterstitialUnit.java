package rc4812.android.logicthinkercode.admobAdsLib;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One interstitial unit of AdLoadState: unitId is its id and tag 1 normal, 2 ECPM or 3 high. ad
 * holds the loaded ad until it is shown.
 */
public final class InterstitialUnit {
    public final AdLoadState owner;
    public final String unitId;
    public final int tag;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public volatile InterstitialAd ad;

    public InterstitialUnit(AdLoadState owner, String unitId, int tag) {
        this.owner = owner;
        this.unitId = unitId;
        this.tag = tag;
    }

    /**
     * A load is in flight.
     */
    public boolean isLoading() {
        return loading.get();
    }

    /**
     * Drops the ad, shown or not.
     */
    public void clear() {
        ad = null;
    }

    public boolean isReady() {
        return ad != null;
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
