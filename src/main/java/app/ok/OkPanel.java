package app.ok;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.board2.SpriteAnimation;
import app.core.DrawingContext;
import app.ui.widget.Sprite;

/**
 * The OK button of a full row (group 103), on the row's hint holes: the row's frame tinted.
 * Tapping it checks the row (DrawingContext.checkRow).
 */
public final class OkPanel extends Sprite {
    public final DrawingContext drawingContext;
    public final SpriteAnimation frame;
    /**
     * The zoom strip's x for a panel in the strip. Sprite positions are absolute, so the panel's
     * own position already holds it and drawing adds nothing.
     */
    public final float offsetX;
    /**
     * The position the panel was built at; restore puts it back there.
     */
    public final float[] savedState;

    public OkPanel(float x, float y, float width, float height, SpriteAnimation frame, float offsetX) {
        super(x, y, width, height);
        this.drawingContext = DrawingContext.getInstance();
        this.frame = frame;
        this.offsetX = offsetX;
        this.id = 103;
        this.code = 103;
        this.savedState = new float[]{x, y};
    }

    public final void setHidden(boolean hidden) {
        this.visible = !hidden;
    }

    public final void show() {
        this.visible = true;
    }

    public final void restore(float[] state) {
        setPosition(state[0], state[1]);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap sheet = frame != null ? frame.sheet : null;
        if (sheet != null && !sheet.isRecycled()) {
            // Fitted to the panel, the current row's hint holes.
            canvas.drawBitmap(sheet, null, new RectF(getX(), getY(), getRight(), getY() + getHeight()), null);
        }
    }
}
