package com.google.android.gms.internal.ads;

import androidx.appcompat.widget.i0;

import ads.FullScreenAd;
import ads.FullScreenLoadCallback;
import rc4812.android.logicthinkercode.admobAdsLib.AdLoadState;
import rc4812.android.logicthinkercode.admobAdsLib.AdStateCallback;

/**
 * The answer to one interstitial load: e is the unit (i0), f its AdLoadState. A loaded ad is kept
 * in the unit with an AdStateCallback; a failure only ends the load.
 */
public final class fb0 extends FullScreenLoadCallback {
    public final Object e;
    public final Object f;

    public fb0(i0 unit, AdLoadState state) {
        this.e = unit;
        this.f = state;
    }

    @Override
    public void onLoaded(FullScreenAd ad) {
        ad.setFullScreenCallback(new AdStateCallback(this));
        ((i0) e).ad = ad;
        ((i0) e).loading.set(false);
        ((AdLoadState) f).loading = false;
    }

    @Override
    public void onFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        ((i0) e).loading.set(false);
        ((AdLoadState) f).loading = false;
    }
}
