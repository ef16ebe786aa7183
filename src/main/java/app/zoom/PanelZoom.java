package app.zoom;

import java.util.concurrent.CopyOnWriteArrayList;

import app.board2.PegBoardRenderer;
import app.core.DrawingContext;
import app.ok.OkPanel;
import app.ui.widget.Sprite;
import app.wheel.ColumnItem;

/**
 * The zoom strip (group 59): the current row enlarged on the highlight frame, with the OK panel
 * attached while the row is full. currentX and currentY keep the position resetZoom returns it
 * to. Minimal: following the round (select, setZoomLevel, setSection) is issue 5.
 */
public final class PanelZoom extends Sprite {
    public final ColumnItem zoomRow;
    public final CopyOnWriteArrayList<Sprite> items = new CopyOnWriteArrayList<>();
    public volatile OkPanel okPanel;
    public volatile float currentX;
    public volatile float currentY;

    public PanelZoom(float x, float y, float width, float height, int row, int pegCount) {
        super(x, y, width, height);
        this.id = 59;
        this.code = 59;
        this.currentX = x;
        this.currentY = y;
        PegBoardRenderer renderer = DrawingContext.getInstance().renderer;
        if (renderer.highlight != null) {
            renderer.recycleFrame(renderer.highlight);
        }
        renderer.highlight = renderer.buildFrame(width, height, renderer.getLayoutFor(pegCount));
        this.zoomRow = new ColumnItem(x, y, width, height, renderer.highlight, row, 59);
        addChild(zoomRow);
    }

    public final void attachOkPanel(OkPanel panel) {
        this.okPanel = panel;
        items.addIfAbsent(panel);
    }

    public final void select(int row) {
    }

    public final void setZoomLevel(int row) {
    }

    public final void setSection(ColumnItem section) {
    }
}
