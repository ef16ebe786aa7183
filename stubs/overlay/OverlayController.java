// Stands in for the ads SDK's ad overlay controller.
package overlay;

import android.app.Activity;

public class OverlayController {
    public boolean shouldFinish;
    public Activity activity;
}
