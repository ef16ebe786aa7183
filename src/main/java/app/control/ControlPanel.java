/*
 * The rating panel is a sprite that slides horizontally by shifting offsetX. The constructor
 * builds the frame, its edge shadow and three controls, then starts hidden and disabled. show and
 * tryClose only set a direction and arm the animation. Each update call then moves offsetX one
 * step per tick. It enables touches at the fully shown end and hands removal to the host at the
 * hidden end. The mutators are synchronized on the panel, while draw only reads the volatile
 * fields.
 */
package app.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.board2.BitmapTools;
import app.board2.PegBoardRenderer;
import app.board2.SpriteFrame;
import app.core.DrawingContext;
import app.games.BitmapFlipper;
import app.games.TextLabel;
import app.games.TitledIcon;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;
import rc4812.android.logicthinkercode.R;

/**
 * The rating panel (group 102) over the settings panel. Like the games menu it slides in from the
 * left, drawn in its own coordinates: a close button (96), the game's icon and name (118) and the
 * stars button (118), which BoardTouchHandler tests in that order.
 */
public final class ControlPanel extends Sprite {
    public final DrawingContext drawingContext = DrawingContext.getInstance();
    public final BoardView host;
    public volatile Sprite firstControl;
    public volatile Sprite secondControl;
    public volatile Sprite thirdControl;
    public final SpriteFrame background;
    public volatile Bitmap shadow;
    public final float step;
    // offsetX runs from -background width (hidden) to 0 (shown); speed is positive while opening.
    public volatile float offsetX, speed, timer;
    public volatile boolean animating;

    public ControlPanel(float[] bounds, BoardView host) {
        super(bounds[0], bounds[1], bounds[2] - bounds[0], bounds[3] - bounds[1]);
        this.host = host;
        this.id = 102;
        this.code = 102;
        PegBoardRenderer renderer = drawingContext.renderer;
        float margin = host.getPlantilla().margin;
        // Pixels moved per animation tick; with a scale of 2 the panel moves 38 px per tick.
        this.step = drawingContext.getScale() * 19f;
        this.background = renderer.createButtonFrame(getWidth() * 0.85f, getHeight(), margin * 2f);
        this.shadow = BitmapTools.rotateBitmap(renderer.decodeResourceScaled(background.frameWidth * 0.05f, getHeight(), R.drawable.sombra_plantilla), 180.0F);
        // Parked one frame width to the left, so draw puts the whole frame off-panel until show
        // runs.
        this.offsetX = -background.frameWidth;
        float left = background.points[0] + margin * 0.5f, top = background.points[1] + margin * 0.5f;
        // A third of the padded inner width; the icon and the stars button both sit in the middle
        // third, at left + cell.
        float cell = (background.points[2] - margin * 0.5f - left) / 3f;
        float closeSize = getWidth() * 0.08f;
        firstControl = new BitmapFlipper(left, top, closeSize, closeSize,
                renderer.createButtonPair(R.drawable.boton_close, closeSize, R.drawable.boton_close_push));
        firstControl.id = 96;
        // Puts the icon 40% of the way down the space left over after 2.5 cells of height.
        float iconTop = top + (getHeight() - cell * 2.5f) * 0.4f;
        drawingContext.prepareTheme();
        secondControl = new TitledIcon(left + cell, iconTop, cell, cell * 1.25f, 118, R.drawable.ic_launcher,
                TextLabel.loadStringOrDefault(R.string.app_name, "LogicThinker", drawingContext.context), drawingContext.theme.currentTheme.get().dark);
        thirdControl = new BitmapFlipper(left + cell, iconTop + cell * 1.25f + margin, cell, cell,
                renderer.createButtonPair(R.drawable.image_stars_on, cell, R.drawable.image_stars_push));
        thirdControl.id = 118;
        // Stays untouchable until update finishes a slide in.
        this.enabled = false;
        refreshLayout();
        host.addListener(this);
    }

    /**
     * The panel's origin; BoardTouchHandler makes touches local with it.
     */
    public final float getOffsetX() {
        return getX();
    }

    public final float getOffsetY() {
        return getY();
    }

    /**
     * Starts the slide in; touches are taken once it is fully shown.
     */
    public final synchronized void show() {
        this.visible = true;
        this.enabled = false;
        speed = step;
        timer = 0;
        animating = true;
    }

    /**
     * Starts closing the panel, also from a slide in; false when it is closing already. The end
     * of the slide out removes it (BoardView.clearStarsPanel).
     */
    public final synchronized boolean tryClose() {
        // A second close during a slide out would restart its timer, so it is refused.
        if (animating && speed < 0) {
            return false;
        }
        this.enabled = false;
        speed = -step;
        timer = 0;
        animating = true;
        return true;
    }

    @Override
    public void update(long elapsedMillis) {
        synchronized (this) {
            // The timer sums elapsed milliseconds, and only a sum above 9 ms moves the panel. A 16
            // ms frame moves it one step and resets the timer to 0, so each call moves it at most
            // one step.
            if (!animating || (timer += elapsedMillis) <= 9.0f) {
                return;
            }
            timer = 0;
            offsetX += speed;
            // Clamps an overshoot, for example -10 + 38 = 28 back to 0, and only then accepts
            // touches.
            if (speed > 0 && offsetX >= 0) {
                offsetX = 0;
                animating = false;
                enabled = true;
            } else if (speed < 0 && offsetX <= -background.frameWidth) {
                offsetX = -background.frameWidth;
                animating = false;
                host.clearStarsPanel();
                // Returns before refreshLayout because the host is clearing the panel.
                return;
            }
            refreshLayout();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // All children are drawn in the panel's own coordinates, so this one shift slides the
        // frame, shadow and controls together.
        canvas.translate(offsetX, 0.0f);
        Bitmap frame = background.bitmap;
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, 0.0f, 0.0f, null);
        }
        Bitmap edge = shadow;
        if (edge != null && !edge.isRecycled()) {
            // The shadow strip sits just past the frame's right edge.
            canvas.drawBitmap(edge, background.frameWidth, 0.0f, null);
        }
        // The volatile fields are read once into the array, and any control that is null is
        // skipped.
        for (Sprite control : new Sprite[]{firstControl, secondControl, thirdControl}) {
            if (control != null) {
                control.render(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public synchronized void recycle() {
        super.recycle();
        for (Sprite control : new Sprite[]{firstControl, secondControl, thirdControl}) {
            if (control != null) {
                control.recycle();
            }
        }
        drawingContext.renderer.recycleBitmap(background.bitmap);
        // Nulled after recycling, so draw's null checks skip the bitmap instead of drawing a
        // recycled one.
        background.bitmap = null;
        drawingContext.renderer.recycleBitmap(shadow);
        shadow = null;
    }
}
