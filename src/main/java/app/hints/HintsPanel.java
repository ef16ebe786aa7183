package app.hints;

import app.board2.PegBoardRenderer;
import app.core.DrawingContext;
import app.pieces.Section;
import app.ui.widget.Sprite;

/**
 * The hint holes in column 2: a row frame with one small hole per peg beside each board row, laid
 * out bottom-up like SectionsPanel's rows. columnGap and initialPegElevation keep the panel's
 * first position.
 */
public final class HintsPanel extends Sprite {
    public final float columnGap;
    public final float initialPegElevation;
    public final Section[] rows;

    public HintsPanel(float padding, float[] rect) {
        super(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
        this.enabled = false;
        this.columnGap = getX();
        this.initialPegElevation = getY();
        DrawingContext context = DrawingContext.getInstance();
        PegBoardRenderer renderer = context.renderer;
        int rowCount = context.game.getRowCount();
        float rowHeight = (getHeight() - (rowCount + 1.0F) * padding) / rowCount;
        if (renderer.smallFrame != null) {
            renderer.recycleFrame(renderer.smallFrame);
        }
        renderer.smallFrame = renderer.buildFrame(getWidth(), rowHeight, renderer.getLayoutFor(context.game.pegCount));
        renderer.rebuildSmallCaches(renderer.smallFrame.scaleY);
        float left = getX() + (getWidth() - renderer.smallFrame.originX) / 2.0F;
        float y = getY() + getHeight() - rowHeight - padding;
        this.rows = new Section[rowCount];
        for (int i = 0; i < rowCount; i++) {
            rows[i] = new Section(left, y + (rowHeight - renderer.smallFrame.originY) / 2.0F, renderer.smallFrame, i, 0);
            addChild(rows[i]);
            y -= rowHeight + padding;
        }
    }
}
