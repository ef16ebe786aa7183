// Stands in for AppCompat's AlertController: only its nested AlertParams, the builder's settings.
package androidx.appcompat.app;

import android.content.DialogInterface;

public final class AlertController {
    private AlertController() {
    }

    public static final class AlertParams {
        /** Title, message and the positive and negative button texts and listeners. */
        public CharSequence d, f, g, i;
        public DialogInterface.OnClickListener h, j;
        public boolean k = true;
    }
}
