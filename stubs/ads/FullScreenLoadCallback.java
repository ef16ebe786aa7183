// Stands in for the ads SDK's InterstitialAdLoadCallback.
package ads;

public abstract class FullScreenLoadCallback {
    public void onLoaded(FullScreenAd ad) {
    }

    public void onFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
    }
}
