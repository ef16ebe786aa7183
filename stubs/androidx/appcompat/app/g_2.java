// Stands in for AppCompat's AlertDialog.Builder: a() builds the dialog from the params in a.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public final class g_2 {
    public final AlertController.AlertParams a = new AlertController.AlertParams();
    private final Context context;
    private final int themeId;

    public g_2(Context context, int themeId) {
        this.context = context;
        this.themeId = themeId;
    }

    /**
     * Unlike AppCompat's builder, this does not set a cancelable dialog to cancel on an outside
     * touch.
     */
    public h_2 a() {
        h_2 dialog = new h_2(context, themeId);
        dialog.setTitle(a.d);
        dialog.setMessage(a.f);
        if (a.g != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
        if (a.i != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.i, a.j);
        dialog.setCancelable(a.k);
        return dialog;
    }
}
