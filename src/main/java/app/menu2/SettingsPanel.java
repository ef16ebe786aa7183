package app.menu2;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.core.DrawingContext;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;

/**
 * The settings panel under the board (layer 0, group 60) with its body, the MenuLayout. Minimal
 * placeholder: the slide, the selection and the paints' use are issue 6.
 */
public final class SettingsPanel extends Sprite {
    public final DrawingContext game;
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

    public SettingsPanel(float[] bounds, BoardView host) {
        super(bounds[0], bounds[1], bounds[2] - bounds[0], bounds[3] - bounds[1]);
        this.game = DrawingContext.getInstance();
        this.host = host;
        this.id = 60;
        this.code = 60;
        game.prepareTheme();
        backgroundPaint.setColor(game.theme.getCurrentColor());
        this.mainLayout = new MenuLayout(getX(), getY(), getWidth(), getHeight(), host.getPlantilla().margin);
        addChild(mainLayout);
    }

    public final void show() {
        this.visible = true;
    }

    /**
     * Closes the panel; apply tells whether the snapshot was applied in place.
     */
    public final void dismiss(boolean apply) {
        host.closeSettings();
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getX(), getY(), getRight(), getY() + getHeight(), backgroundPaint);
    }
}
