// Stands in for the ads SDK's AdView: an empty view that keeps its unit id, size and listener; nothing is ever shown.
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

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}
