package app.pieces;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.board2.SpriteAnimation;
import app.ui.widget.Sprite;

/**
 * One row of pegs drawn on a row frame: the frame image at the section's position and one Piece
 * per hole of the frame, centred on the frame's peg positions. index is the board row the section
 * stands for; its pieces take the section's group code.
 */
public class Section extends Sprite {
    public final SpriteAnimation frame;
    public final int index;
    public final Piece[] pieces;

    public Section(float x, float y, SpriteAnimation frame, int row, int code) {
        super(x, y, frame.frameWidth, frame.frameHeight);
        this.frame = frame;
        this.index = row;
        this.code = code;
        this.id = code;
        // Sections pass touches down to their pieces.
        this.enabled = false;
        float size = frame.pegDiameter;
        this.pieces = new Piece[frame.holeCount];
        for (int i = 0; i < pieces.length; i++) {
            float[] centre = frame.getHoleCentre(i);
            pieces[i] = new Piece(x + centre[0] - size / 2.0F, y + centre[1] - size / 2.0F, size, size, i, this);
            addChild(pieces[i]);
        }
    }

    /**
     * Moves the section, its pieces and their home cells.
     */
    @Override
    public void setPosition(float x, float y) {
        float dx = x - getX();
        float dy = y - getY();
        super.setPosition(x, y);
        for (Piece piece : pieces) {
            piece.homeX += dx;
            piece.homeY += dy;
        }
    }

    /**
     * The piece whose cell holds x: each cell reaches halfway to its neighbours. Null outside the
     * section.
     */
    public final Piece pieceAt(float x) {
        if (pieces.length == 0 || x < getX() || x >= getRight()) {
            return null;
        }
        for (int i = 0; i < pieces.length - 1; i++) {
            float middle = (pieces[i].homeX + pieces[i].getWidth() + pieces[i + 1].homeX) / 2.0F;
            if (x < middle) {
                return pieces[i];
            }
        }
        return pieces[pieces.length - 1];
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap sheet = frame.sheet;
        if (sheet != null && !sheet.isRecycled()) {
            synchronized (sheet) {
                canvas.drawBitmap(sheet, getX(), getY(), null);
            }
        }
    }
}
