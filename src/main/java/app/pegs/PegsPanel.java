package app.pegs;

import java.util.ArrayList;

import app.board2.PegBoardRenderer;
import app.core.DrawingContext;
import app.ui.widget.Sprite;

/**
 * The colour palette in column 4: one single-hole row per colour of the game's pool, from the top,
 * each peg in group 50. homeX and homeY keep the panel's first position.
 */
public final class PegsPanel extends Sprite {
    public final float homeX;
    public final float homeY;
    public final PegRow[] pegs;

    public PegsPanel(float[] rect) {
        super(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
        this.id = 50;
        this.code = 50;
        this.enabled = false;
        this.homeX = getX();
        this.homeY = getY();
        DrawingContext context = DrawingContext.getInstance();
        PegBoardRenderer renderer = context.renderer;
        ArrayList pool = context.game.pool;
        int count = pool.size();
        float cell = Math.min(getWidth(), getHeight() / count);
        if (renderer.altFrame != null) {
            renderer.recycleFrame(renderer.altFrame);
        }
        renderer.altFrame = renderer.buildFrame(cell, cell, renderer.layoutOne);
        this.pegs = new PegRow[count];
        for (int i = 0; i < count; i++) {
            pegs[i] = new PegRow(getX(), getY() + i * cell, getWidth(), cell, renderer.altFrame, i, 50);
            pegs[i].group.pieces[0].color = (Integer) pool.get(i);
            addChild(pegs[i]);
        }
    }
}
