// Stands in for the ads SDK's full-screen (interstitial) ad.
package ads;

import android.app.Activity;

public abstract class FullScreenAd {
    public abstract void show(Activity activity);
}
