package androidx.appcompat.widget;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

import rc4812.android.logicthinkercode.admobAdsLib.AdLoadState;

/**
 * One interstitial unit of AdLoadState: b is its unit id and tag 1 normal, 2 ECPM or 3 high. ad
 * holds the loaded ad until it is shown.
 */
public final class i0 {
    public final AdLoadState owner;
    public final Object b;
    public final int tag;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public volatile InterstitialAd ad;

    public i0(AdLoadState owner, String unitId, int tag) {
        this.owner = owner;
        this.b = unitId;
        this.tag = tag;
    }

    /**
     * A load is in flight.
     */
    public boolean e() {
        return loading.get();
    }

    /**
     * Drops the ad, shown or not.
     */
    public void c() {
        ad = null;
    }

    public boolean isReady() {
        return ad != null;
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
