package app.board2;

import android.graphics.Paint;

/**
 * The colours and paints of one board theme, filled by BoardTheme: base, light and dark wood,
 * border, highlight and shadow of frames, the panel background, and the tile (board), outline
 * (tint to the base colour) and accent paints.
 */
public final class ColorPalette {
    public int base;
    public int light;
    public int dark;
    public int border;
    public int highlight;
    public int shadow;
    public int background;
    public Paint tilePaint;
    public Paint outlinePaint;
    public Paint accentPaint;
}
