/*
 * Draws one section's sprite sheet and maps a touch x position to a piece in that section. draw()
 * picks the theme's accent paint in two cases and default paint otherwise, and nearestItem() moves
 * a touch that lands on a position the game rejects onto a neighbouring piece.
 */
package app.wheel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.board2.SpriteAnimation;

import app.core.DrawingContext;

import app.pieces.Piece;
import app.pieces.Section;

public final class CenterSection extends Section {
    public final DrawingContext context;

    public CenterSection(float offsetX, float offsetY, SpriteAnimation piecesFrame, int position, int type) {
        super(offsetX, offsetY, piecesFrame, position, type);
        this.context = DrawingContext.getInstance();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (canvas == null) return;

        DrawingContext drawingContext = this.context;

        Paint paint = null;

        int type = this.code;
        int index = this.index;

        // Accent paint applies to type 59 at any index, or to type 22 only when this section's
        // index equals the game's current round; otherwise paint stays null.
        if (type == 59 || index == drawingContext.game.round && type == 22) {
            paint = drawingContext.theme.currentTheme.get().accentPaint;
        }

        Bitmap bitmap = this.frame.sheet;

        // A null or recycled sheet draws nothing instead of throwing, and drawing holds the
        // bitmap's lock.
        if (bitmap != null && !bitmap.isRecycled()) {
            synchronized (bitmap) {
                canvas.drawBitmap(bitmap, getX(), getY(), paint);
            }
        }
    }

    public final Piece nearestItem(float xPos, float yPos) {
        DrawingContext ctx = DrawingContext.getInstance();
        Piece item = pieceAt(xPos);
        int total = pieces.length;

        // A free piece snaps to a neighbour, preferring an occupied one, else the nearer one
        if (item != null && !ctx.game.isValidPosition(item.section.index, item.index)) {
            // A rejected first piece becomes pieces[1] and a rejected last piece pieces[total -
            // 2], with no occupancy check; a middle piece takes the one neighbour that alone is
            // valid, else the nearer one, with ties going back.
            if (item.index == 0) {
                item = pieces[1];
            } else if (item.index < total - 1) {
                // The gap back is measured from the previous piece's homeX plus its height, the
                // gap forward to the next piece's homeX.
                float diffBack = (xPos - (pieces[item.index - 1].homeX + pieces[item.index - 1].getHeight()));
                float diffForward = (pieces[item.index + 1].homeX - xPos);
                boolean nextIsOccupied = ctx.game.isValidPosition(pieces[item.index + 1].section.index, pieces[item.index + 1].index);
                boolean prevIsOccupied = ctx.game.isValidPosition(pieces[item.index - 1].section.index, pieces[item.index - 1].index);

                if (prevIsOccupied && !nextIsOccupied) {
                    item = pieces[item.index - 1];
                } else if (nextIsOccupied && !prevIsOccupied) {
                    item = pieces[item.index + 1];
                } else {
                    item = diffForward < diffBack ? pieces[item.index + 1] : pieces[item.index - 1];
                }
            } else {
                return pieces[total - 2];
            }
        }
        return item;
    }
}
