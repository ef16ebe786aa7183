package app.board;

import android.view.MotionEvent;

import app.core.DrawingContext;
import app.ui.widget.Sprite;

/**
 * Base of the board's touch handlers: drawingContext holds the DrawingContext, onTouch receives each
 * touch event of the tracked sprite, runPosted runs work posted for the handler
 * (androidx.activity.i_2 kind 15).
 */
public class TouchHandler {
    public final DrawingContext drawingContext;
    public final int kind;

    public TouchHandler(int kind) {
        this.drawingContext = DrawingContext.getInstance();
        this.kind = kind;
    }

    public void onTouch(Sprite sprite, MotionEvent event) {
    }

    public void runPosted() {
    }
}
