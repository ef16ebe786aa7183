package rc4812.android.logicthinkercode.admobAdsLib;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The answer to one interstitial load: unit is the unit, adLoadState its AdLoadState. A
 * loaded ad is kept in the unit with an AdStateCallback; a failure only ends the load.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialUnit unit;
    public final AdLoadState adLoadState;

    public InterstitialLoadCallback(InterstitialUnit unit, AdLoadState state) {
        this.unit = unit;
        this.adLoadState = state;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ad.setFullScreenContentCallback(new AdStateCallback(this));
        unit.ad = ad;
        unit.loading.set(false);
        adLoadState.loading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        unit.loading.set(false);
        adLoadState.loading = false;
    }
}
