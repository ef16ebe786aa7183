/*
 * Builds the stacked rows of the board panel: it sizes each row from the panel height and the
 * game's row count, makes the renderer rebuild its main frame and peg cache at that size, and
 * creates one ColumnItem per row from the bottom up. Touches go through hitTestSection, which
 * answers only for an enabled row containing the point, and enableSection and disableSection
 * toggle rows by index, ignoring indexes out of range.
 */
package app.wheel;

import android.graphics.Canvas;

import app.board2.PegBoardRenderer;
import app.board2.SpriteAnimation;

import app.core.DrawingContext;

import app.pieces.Piece;

import app.ui.widget.Sprite;

import java.util.concurrent.ConcurrentHashMap;

public final class SectionsPanel extends Sprite {
    public final ColumnItem[] sections;
    public final float homeY;
    public final float sectionHeight;
    public float homeX;
    public float cursorY;

    public SectionsPanel(float padding, float[] bounds) {
        super(bounds[0], bounds[1], bounds[2] - bounds[0], bounds[3] - bounds[1]);

        this.id = 22;
        this.code = 22;

        DrawingContext context = DrawingContext.getInstance();
        PegBoardRenderer renderer = context.renderer;

        this.homeX = bounds[0];
        this.homeY = bounds[1];

        int rowCount = context.game.getRowCount();

        // rowCount rows share the height with rowCount + 1 gaps of padding. Example: height 500, 4
        // rows, padding 10 gives (500 - 50) / 4 = 112.5 per row.
        sectionHeight = (this.getHeight() - (rowCount + 1f) * padding) / rowCount;
        float width = this.getWidth();
        int mode = context.game.pegCount;

        // Replace the renderer's frame and piece frames with ones sized for this panel
        if (renderer.mainFrame != null) {
            SpriteAnimation oldFrame = renderer.mainFrame;
            synchronized (oldFrame) {
                renderer.recycleFrame(renderer.mainFrame);
            }
        }
        // Built at the full panel width and one row height with the layout for the game's peg
        // count; its pegDiameter then sizes the peg cache.
        renderer.mainFrame = renderer.buildFrame(width, sectionHeight, renderer.getLayoutFor(mode));
        float scale = renderer.mainFrame.pegDiameter;
        // An existing cache is recycled and then refilled; a missing one is created empty before
        // filling.
        if (renderer.primaryCache != null) {
            renderer.recycleMap(renderer.primaryCache);
        } else {
            renderer.primaryCache = new ConcurrentHashMap<>();
        }
        renderer.fillPegCache(renderer.primaryCache, scale);
        renderer.buildCodeOffButton();

        SpriteAnimation piecesFrame = renderer.mainFrame;

        // Center the panel horizontally over the frame
        float offsetX = (this.getWidth() - piecesFrame.frameWidth) / 2.0f;
        // A frame wider than the panel gives a negative offset, clamped to 0. Example: width 300,
        // frameWidth 200 shifts the panel right by 50.
        this.homeX = this.getX() + (offsetX > 0f ? offsetX : 0f);
        this.setLeft(this.homeX);

        // Width now follows the frame's frameWidth, and the rows below take this width.
        this.setSize(piecesFrame.frameWidth, this.getHeight());

        this.sections = new ColumnItem[rowCount];

        // The first row sits one padding above the panel's bottom edge and each later one a row
        // height plus padding higher, so index 0 is the lowest row.
        cursorY = this.getY() + getHeight() - sectionHeight - padding;

        for (int i = 0; i < rowCount; i++) {
            // Every row shares the same frame and takes the panel's code, 22, as its type.
            ColumnItem item = new ColumnItem(getX(), cursorY, getWidth(), sectionHeight, piecesFrame, i, code);
            this.sections[i] = item;

            this.addChild(item);
            cursorY -= sectionHeight + padding;
        }
    }

    @Override
    public final void release() {
        synchronized (this) {
            super.release();
            if (this.sections != null) {
                for (ColumnItem sec : this.sections) {
                    sec.release();
                }
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {}

    public final Piece hitTestSection(float x, float y, int sectionIndex) {
        // Returns null for an index out of range, a disabled row or a point outside that row;
        // otherwise the row's section picks the piece nearest the touch.
        if (sectionIndex >= 0 && sectionIndex < this.sections.length && this.sections[sectionIndex].enabled
                && this.sections[sectionIndex].contains(x, y)) {
            return this.sections[sectionIndex].childSection.nearestItem(x, y);
        }
        return null;
    }

    public final void disableSection(int sectionIndex) {
        if (sectionIndex >= 0 && sectionIndex < this.sections.length) {
            this.sections[sectionIndex].enabled = false;
        }
    }


    public final void enableSection(int sectionIndex) {
        if (sectionIndex >= 0 && sectionIndex < this.sections.length) {
            this.sections[sectionIndex].enabled = true;
        }
    }
}
