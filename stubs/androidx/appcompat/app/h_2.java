// Stands in for AppCompat's AlertDialog, on the framework AlertDialog; its text views are AppCompatTextViews, as AppCompat inflates them.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unlike AppCompat's AlertDialog, which extends AppCompatDialog, this extends the framework
 * AlertDialog, so its layout and buttons are the platform's.
 */
public final class h_2 extends AlertDialog {
    public final f_2 j = new f_2();

    public h_2(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater.from(getContext()).setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return "TextView".equals(name) ? new AppCompatTextView(context, attrs, android.R.attr.textViewStyle) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        super.onCreate(savedInstanceState);
        j.g = getButton(BUTTON_NEGATIVE);
        j.j = findViewById(getContext().getResources().getIdentifier("alertTitle", "id", "android"));
    }
}
