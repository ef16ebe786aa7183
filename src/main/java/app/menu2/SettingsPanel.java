package app.menu2;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.core.DrawingContext;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;

/**
 * The settings panel under the board (layer 0, group 60) with its body, the MenuLayout. show
 * slides the board right (BoardView.scaleBoard) until only its left edge, the records column and
 * the settings button, is left on screen; dismiss slides it back and then closes the panel
 * (BoardView.closeSettings).
 */
public final class SettingsPanel extends Sprite {
    public final DrawingContext drawingContext;
    public final BoardView host;
    public final MenuLayout mainLayout;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set by the exit button (92): closing then leaves the game.
     */
    public volatile boolean confirmed;
    public volatile int selectedIndex;
    /**
     * How far the board slides: the panel's width less the board's edge left on screen.
     */
    public final float slideWidth;
    /**
     * Board movement per step, taken at most once every 9 ms like the other slides.
     */
    public final float slideStep;
    public volatile boolean opening, closing;
    public long timer;

    public SettingsPanel(float[] bounds, BoardView host) {
        super(bounds[0], bounds[1], bounds[2] - bounds[0], bounds[3] - bounds[1]);
        this.drawingContext = DrawingContext.getInstance();
        this.host = host;
        this.id = 60;
        this.code = 60;
        drawingContext.prepareTheme();
        backgroundPaint.setColor(drawingContext.theme.getCurrentColor());
        float margin = host.getPlantilla().margin;
        this.slideWidth = getWidth() - host.getPanelCodigo().topButton.getRight() - margin;
        this.slideStep = drawingContext.getScale() * 19f;
        this.mainLayout = new MenuLayout(getX(), getY(), slideWidth, getHeight(), margin);
        addChild(mainLayout);
    }

    /**
     * Starts sliding the board open.
     */
    public final void show() {
        this.visible = true;
        synchronized (this) {
            opening = true;
            closing = false;
            timer = 0;
        }
        host.addListener(this);
    }

    /**
     * Slides the board back, then closes the panel; apply tells whether the snapshot was applied
     * in place. A second call while closing does nothing.
     */
    public final void dismiss(boolean apply) {
        synchronized (this) {
            if (closing) {
                return;
            }
            opening = false;
            closing = true;
            timer = 0;
            this.enabled = false;
        }
        drawingContext.playSound(9);
        host.addListener(this);
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void update(long elapsedMillis) {
        synchronized (this) {
            if ((!opening && !closing) || (timer += elapsedMillis) <= 9L) {
                return;
            }
            timer = 0;
            float x = host.getPlantilla().getX();
            if (opening) {
                float step = Math.min(slideStep, slideWidth - x);
                host.scaleBoard(step);
                if (x + step >= slideWidth) {
                    opening = false;
                    host.removeListener(this);
                }
                return;
            }
            float step = Math.min(slideStep, x);
            host.scaleBoard(-step);
            if (x - step > 0.0F) {
                return;
            }
            closing = false;
        }
        // Back in place: the panels return to their own positions and the panel goes.
        host.resetZoom();
        host.closeSettings();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getX(), getY(), getRight(), getY() + getHeight(), backgroundPaint);
    }
}
