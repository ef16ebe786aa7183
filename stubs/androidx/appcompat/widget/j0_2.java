// Stands in for an AppCompat view (R8 name j0): the plain view the exit overlay covers the screen with.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class j0_2 extends View {
    public j0_2(Context context) {
        super(context);
    }
}
