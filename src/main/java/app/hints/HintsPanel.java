package app.hints;

import android.graphics.Canvas;

import app.board2.PegBoardRenderer;
import app.core.DrawingContext;
import app.mastermind.MastermindGame;
import app.pieces.Piece;
import app.pieces.Section;
import app.ui.widget.Sprite;

import rc4812.android.logicthinkercode.R;

/**
 * The hint holes in column 2: a row frame with one small hole per peg beside each board row, laid
 * out bottom-up like SectionsPanel's rows. homeX and homeY keep the panel's
 * first position.
 */
public final class HintsPanel extends Sprite {
    public final float homeX;
    public final float homeY;
    public final Section[] rows;

    public HintsPanel(float padding, float[] rect) {
        super(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
        this.enabled = false;
        this.homeX = getX();
        this.homeY = getY();
        DrawingContext context = DrawingContext.getInstance();
        PegBoardRenderer renderer = context.renderer;
        int rowCount = context.game.getRowCount();
        float rowHeight = (getHeight() - (rowCount + 1.0F) * padding) / rowCount;
        if (renderer.smallFrame != null) {
            renderer.recycleFrame(renderer.smallFrame);
        }
        renderer.smallFrame = renderer.buildFrame(getWidth(), rowHeight, renderer.getLayoutFor(context.game.pegCount));
        renderer.rebuildSmallCaches(renderer.smallFrame.pegDiameter);
        // The markers' images (getBoardBitmap 12 white, 13 black) at the holes' size.
        float peg = renderer.smallFrame.pegDiameter;
        renderer.recycleBitmap(renderer.whiteMarkerBitmap);
        renderer.whiteMarkerBitmap = renderer.decodeResourceScaled(peg, peg, R.drawable.peg_blanco);
        renderer.recycleBitmap(renderer.blackMarkerBitmap);
        renderer.blackMarkerBitmap = renderer.decodeResourceScaled(peg, peg, R.drawable.peg_negro);
        float left = getX() + (getWidth() - renderer.smallFrame.frameWidth) / 2.0F;
        float y = getY() + getHeight() - rowHeight - padding;
        this.rows = new Section[rowCount];
        for (int i = 0; i < rowCount; i++) {
            rows[i] = new Section(left, y + (rowHeight - renderer.smallFrame.frameHeight) / 2.0F, renderer.smallFrame, i, 0);
            addChild(rows[i]);
            y -= rowHeight + padding;
        }
    }

    /**
     * Puts each scored row's markers on its holes before they are drawn: 13 (black) a right colour
     * in the right place, 12 (white) a right colour elsewhere; by column with hints on, packed in
     * shuffled order in classic mode.
     */
    @Override
    public void draw(Canvas canvas) {
        MastermindGame game = DrawingContext.getInstance().game;
        int[][] marks = game.hintsEnabled ? game.markers : game.shuffledMarks;
        for (Section row : rows) {
            for (Piece piece : row.pieces) {
                boolean scored = marks != null && row.index < marks.length && piece.index < marks[row.index].length;
                piece.color = scored ? marks[row.index][piece.index] : 0;
            }
        }
    }
}
