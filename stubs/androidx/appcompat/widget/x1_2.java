// Stands in for appcompat's DropDownListView: p is the hover-resolve runnable; drawableStateChanged is public here.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class x1_2 extends ListView {
    public Object p;

    public x1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
