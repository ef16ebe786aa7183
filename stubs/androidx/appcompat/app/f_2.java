// Stands in for AppCompat's AlertController as AlertDialog holds it: the negative button and the title view, set once the dialog is created.
package androidx.appcompat.app;

import android.widget.Button;
import android.widget.TextView;

public final class f_2 {
    public Button g;
    public TextView j;
}
