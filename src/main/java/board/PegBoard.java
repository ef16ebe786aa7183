package board;

import android.graphics.Canvas;

import app.board2.PegBoardRenderer;
import app.core.DrawingContext;
import app.pegs.PegRow;
import app.ui.widget.Sprite;

/**
 * The records panel left of the board (group 57): one single-hole row beside each board row; the
 * row of the best round for the current settings holds the record peg. homeX and
 * homeY keep the panel's first position.
 */
public final class PegBoard extends Sprite {
    public final float homeX;
    public final float homeY;
    public final PegRow[] pegs;

    public PegBoard(float padding, float[] rect) {
        super(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
        this.id = 57;
        this.code = 57;
        this.homeX = getX();
        this.homeY = getY();
        DrawingContext context = DrawingContext.getInstance();
        PegBoardRenderer renderer = context.renderer;
        int rowCount = context.game.getRowCount();
        float rowHeight = (getHeight() - (rowCount + 1.0F) * padding) / rowCount;
        if (renderer.ringFrame != null) {
            renderer.recycleFrame(renderer.ringFrame);
        }
        renderer.ringFrame = renderer.buildFrame(getWidth(), rowHeight, renderer.layoutOne);
        float y = getY() + getHeight() - rowHeight - padding;
        this.pegs = new PegRow[rowCount];
        for (int i = 0; i < rowCount; i++) {
            pegs[i] = new PegRow(getX(), y, getWidth(), rowHeight, renderer.ringFrame, i, 57);
            if (i == context.game.bestRound) {
                pegs[i].group.pieces[0].color = 10;
            }
            addChild(pegs[i]);
            y -= rowHeight + padding;
        }
    }

    /**
     * The record peg follows the game's bestRound: a new record moves it, a deleted one clears it.
     */
    @Override
    public void draw(Canvas canvas) {
        int best = DrawingContext.getInstance().game.bestRound;
        for (int i = 0; i < pegs.length; i++) {
            pegs[i].group.pieces[0].color = i == best ? 10 : 0;
        }
    }
}
