// Stands in for the ads SDK's AdView: an empty view that keeps its unit id, size and listener; a load reports no fill, nothing is ever shown.
package y1;

import android.content.Context;
import android.widget.FrameLayout;

public class k_2 extends FrameLayout {
    public String adUnitId;
    public i_2 adSize;
    public d_2 listener;

    public k_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(i_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(d_2 listener) {
        this.listener = listener;
    }

    /** loadAd: the stand-in has no ads, so the listener hears "no fill" (code 3) at once. */
    public void b(h_2 request) {
        if (listener != null) {
            listener.b(new n_2(3));
        }
    }

    /** No load is ever left in flight. */
    public boolean isLoading() {
        return false;
    }

    public void destroy() {
        listener = null;
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}
