/*
 * Builds one numbered label per game row, stacked from the bottom up with padding between rows and
 * drawn in the theme's background colour; the panel itself takes no touches.
 */
package app.numbers;

import android.graphics.Paint;

import app.core.DrawingContext;
import app.games.TextLabel;
import app.ui.widget.Sprite;

/**
 * The row numbers in column 1, 1 at the bottom, laid out like SectionsPanel's rows. homeX and
 * homeY keep the panel's first position.
 */
public final class NumbersPanel extends Sprite {
    public final float homeX;
    public final float homeY;
    public final TextLabel[] labels;

    public NumbersPanel(float padding, float[] rect) {
        super(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
        this.enabled = false;
        this.homeX = getX();
        this.homeY = getY();
        DrawingContext context = DrawingContext.getInstance();
        int rowCount = context.game.getRowCount();
        // Padding sits above, below and between the rows, so there are rowCount + 1 gaps: a height
        // of 110 with 10 rows and padding 1 gives (110 - 11) / 10 = 9.9.
        float rowHeight = (getHeight() - (rowCount + 1.0F) * padding) / rowCount;
        context.prepareTheme();
        int color = context.theme.currentTheme.get().background;
        // Label 1 starts one row and one gap above the bottom edge, and each later label moves up
        // by rowHeight + padding.
        float y = getY() + getHeight() - rowHeight - padding;
        this.labels = new TextLabel[rowCount];
        for (int i = 0; i < rowCount; i++) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setTypeface(DrawingContext.typeface);
            paint.setTextSize(rowHeight * 0.5F);
            labels[i] = new TextLabel(getX(), y, getWidth(), rowHeight, paint, 1);
            labels[i].setText(String.valueOf(i + 1));
            addChild(labels[i]);
            y -= rowHeight + padding;
        }
    }
}
