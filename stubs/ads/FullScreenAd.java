// Stands in for the ads SDK's full-screen (interstitial) ad: a load reports no fill, so no ad is ever made.
package ads;

import android.app.Activity;
import android.content.Context;

public abstract class FullScreenAd {
    /** InterstitialAd.load. */
    public static void load(Context context, String adUnitId, y1.h_2 request, FullScreenLoadCallback callback) {
        callback.onFailedToLoad(new y1.n_2(3));
    }

    public abstract void setFullScreenCallback(FullScreenCallback callback);

    public abstract void show(Activity activity);
}
