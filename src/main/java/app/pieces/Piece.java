package app.pieces;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.board2.PegBoardRenderer;
import app.core.DrawingContext;
import app.mastermind.MastermindGame;
import app.ui.widget.Sprite;

/**
 * A peg cell of a Section, index-th from the left (id 36, the section's group code). Board
 * and zoom pegs (22, 59) show the game's guess in their cell, code pegs (40) the secret, and the
 * others the colour they were given. A piece can be dragged away from its home cell (homeX,
 * homeY) and sent back with endDrag.
 */
public class Piece extends Sprite {
    public final int index;
    public final Section section;
    /**
     * Home cell: left edge and top.
     */
    public volatile float homeX;
    public volatile float homeY;
    /**
     * Peg code shown by palette and record pegs; 0 is empty.
     */
    public volatile int color;
    public volatile boolean selected;
    /**
     * A copy dragged out of a past row; it is removed when the drag ends.
     */
    public volatile boolean floating;

    public Piece(float x, float y, float width, float height, int index, Section section) {
        super(x, y, width, height);
        this.index = index;
        this.section = section;
        this.homeX = x;
        this.homeY = y;
        this.id = 36;
        this.code = section != null ? section.code : 0;
    }

    /**
     * Whether the point lies in the home cell, wherever the piece has been dragged.
     */
    public final boolean containsPoint(float px, float py) {
        return px >= homeX && px < homeX + getWidth() && py >= homeY && py < homeY + getHeight();
    }

    /**
     * Puts the piece back on its home cell.
     */
    public final void endDrag() {
        setPosition(homeX, homeY);
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The peg code this piece shows now.
     */
    public final int getColor() {
        MastermindGame game = DrawingContext.getInstance().game;
        if (game != null && section != null) {
            if (code == 22 || code == 59) {
                return game.getCandidate(section.index, index);
            }
            if (code == 40 && game.secret != null && index < game.secret.length) {
                return game.secret[index];
            }
        }
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        int value = getColor();
        if (value == 0) {
            return;
        }
        PegBoardRenderer renderer = DrawingContext.getInstance().renderer;
        // The strip's pegs come from the cache made at its own (zoom) size.
        Bitmap peg = code == 59 ? renderer.getZoomBitmap(value) : renderer.getBoardBitmap(value);
        if (peg != null && !peg.isRecycled()) {
            float grow = selected ? getWidth() * 0.1F : 0.0F;
            canvas.drawBitmap(peg, null, new RectF(getX() - grow, getY() - grow, getRight() + grow, getY() + getHeight() + grow), null);
        }
    }
}
