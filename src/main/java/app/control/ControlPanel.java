package app.control;

import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;

/**
 * The rating panel (group 102) over the settings panel, with its controls: close (96) and rate
 * (118). Minimal placeholder: its controls and its slide are issue 7.
 */
public final class ControlPanel extends Sprite {
    public final BoardView host;
    public volatile Sprite firstControl;
    public volatile Sprite secondControl;
    public volatile Sprite thirdControl;

    public ControlPanel(float[] bounds, BoardView host) {
        super(bounds[0], bounds[1], bounds[2] - bounds[0], bounds[3] - bounds[1]);
        this.host = host;
        this.id = 102;
        this.code = 102;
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

    public final void show() {
        this.visible = true;
    }

    /**
     * Starts closing the panel; false when it cannot.
     */
    public final boolean tryOpen() {
        return false;
    }
}
