// Stands in for the ads SDK's full-screen (interstitial) ad: a load reports no fill, so no ad is ever made.
package ads;

import android.app.Activity;
import android.content.Context;

public abstract class FullScreenAd {
    /** InterstitialAd.load. */
    public static void load(Context context, String adUnitId, com.google.android.gms.ads.AdRequest request, FullScreenLoadCallback callback) {
        callback.onFailedToLoad(new com.google.android.gms.ads.LoadAdError(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL));
    }

    public abstract void setFullScreenCallback(FullScreenCallback callback);

    public abstract void show(Activity activity);
}
