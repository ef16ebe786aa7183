// Stands in for the ads SDK's BaseAdView: an empty view whose client e takes load requests; destroy releases the ad, the stand-in holds none.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public Client e;

    public BaseAdView(Context context) {
        super(context);
    }

    public void destroy() {
    }

    public interface Client {
        void b(Object request);
    }
}
