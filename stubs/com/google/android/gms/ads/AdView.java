// Stands in for the ads SDK's AdView: an empty view that keeps its unit id, size and listener; a load reports no fill, nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public String adUnitId;
    public AdSize adSize;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no ads, so the listener hears "no fill" at once. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
        }
    }

    /** No load is ever left in flight. */
    public boolean isLoading() {
        return false;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public void pause() {
    }

    public void resume() {
    }
}
