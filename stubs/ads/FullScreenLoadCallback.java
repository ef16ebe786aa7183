// Stands in for the ads SDK's InterstitialAdLoadCallback.
package ads;

public abstract class FullScreenLoadCallback {
    public void onLoaded(FullScreenAd ad) {
    }

    public void onFailedToLoad(y1.n_2 error) {
    }
}
