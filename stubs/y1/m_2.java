// Stands in for the ads SDK's BaseAdView: an empty view whose client e takes load requests.
package y1;

import android.content.Context;
import android.widget.FrameLayout;

public class m_2 extends FrameLayout {
    public Client e;

    public m_2(Context context) {
        super(context);
    }

    public interface Client {
        void b(Object request);
    }
}
