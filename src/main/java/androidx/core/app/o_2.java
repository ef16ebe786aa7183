package androidx.core.app;

import android.view.MotionEvent;

import app.core.DrawingContext;
import app.ui.widget.Sprite;

/**
 * Base of the board's touch handlers: a holds the DrawingContext, d receives each touch event of
 * the tracked sprite, i runs work posted for the handler (androidx.activity.i_2 kind 15).
 */
public class o_2 {
    public final DrawingContext a;
    public final int b;

    public o_2(int b) {
        this.a = DrawingContext.getInstance();
        this.b = b;
    }

    public void d(Sprite sprite, MotionEvent event) {
    }

    public void i() {
    }
}
