package app.zoom;

import java.util.concurrent.CopyOnWriteArrayList;

import app.board2.PegBoardRenderer;
import app.core.DrawingContext;
import app.mastermind.view.BoardView;
import app.ok.OkPanel;
import app.pieces.Piece;
import app.ui.widget.Sprite;
import app.wheel.ColumnItem;

/**
 * The zoom strip (group 59, id 59): the current row enlarged on the zoom frame, one margin
 * above the row's board section. zoomRow (id 56) is that row over the whole strip: touched between
 * its pegs it drags the strip (TouchController group 59). homeX and homeY keep the position
 * resetZoom returns it to. The strip opens with its pegs hidden (showZoomPanel) and shows them
 * OPEN_MS later.
 */
public final class PanelZoom extends Sprite {
    public static final long OPEN_MS = 150L;
    public volatile ColumnItem zoomRow;
    /**
     * What the strip holds, drawn and touched with it: zoomRow and the attached OK panel.
     */
    public final CopyOnWriteArrayList<Sprite> items = children;
    public volatile OkPanel okPanel;
    public volatile float homeX;
    public volatile float homeY;

    public PanelZoom(float x, float y, float width, float height, int row, int pegCount) {
        super(x, y, width, height);
        this.id = 59;
        this.code = 59;
        this.homeX = x;
        this.homeY = y;
        DrawingContext context = DrawingContext.getInstance();
        PegBoardRenderer renderer = context.renderer;
        if (renderer.zoomFrame != null) {
            renderer.recycleFrame(renderer.zoomFrame);
        }
        renderer.zoomFrame = renderer.buildFrame(width, height, renderer.getLayoutFor(pegCount));
        renderer.rebuildZoomCache(renderer.zoomFrame.pegDiameter);
        this.zoomRow = buildRow(row);
        addChild(zoomRow);
        context.boardView.postDelayedTask(OPEN_MS, () -> {
            for (Piece piece : zoomRow.childSection.pieces) {
                piece.setVisible(true);
            }
        });
    }

    private ColumnItem buildRow(int row) {
        ColumnItem item = new ColumnItem(getX(), getY(), getWidth(), getHeight(), DrawingContext.getInstance().renderer.zoomFrame, row, 59);
        item.id = 56;
        return item;
    }

    /**
     * Puts the OK panel over the left half of the strip's row, above it, so that the pegs of the
     * right half can still be moved.
     */
    public final void attachOkPanel(OkPanel panel) {
        Sprite anchor = zoomRow.childSection;
        panel.setPosition(anchor.getX(), anchor.getY());
        panel.setSize(anchor.getWidth() / 2.0F, anchor.getHeight());
        panel.show();
        this.okPanel = panel;
        items.addIfAbsent(panel);
    }

    /**
     * The OK panel goes with the strip: the board makes its own.
     */
    @Override
    public void recycle() {
        DrawingContext.getInstance().boardView.clearOkPanel();
        super.recycle();
    }

    /**
     * Follows the round: the strip shows row and moves over its board section.
     */
    public final void select(int row) {
        showRow(row);
        setSection(DrawingContext.getInstance().boardView.getPanelTablero().sections[row]);
    }

    /**
     * Makes zoomRow show row, in place.
     */
    public final void showRow(int row) {
        ColumnItem old = zoomRow;
        if (old.childSection.index == row) {
            return;
        }
        ColumnItem next = buildRow(row);
        next.enabled = old.enabled;
        zoomRow = next;
        items.add(items.indexOf(old), next);
        items.remove(old);
    }

    /**
     * Moves the strip one margin above section (clamped at the top edge), as showZoomPanel places
     * it, and takes touches off the section.
     */
    public final void setSection(ColumnItem section) {
        BoardView view = DrawingContext.getInstance().boardView;
        section.enabled = false;
        float top = section.getY() - getHeight() - view.getPlantilla().margin;
        homeY = top < 0.0F ? 0.0F : top;
        setPosition(getX(), homeY);
    }
}
