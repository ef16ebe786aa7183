package app.board2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * The game's bitmap helpers: new bitmap, scale, text to bitmap, edge line and rotate. target holds
 * the object that callbacks act on (the activity for the game's renderer, Material's
 * CollapsingTextHelper for HolderFontCallback).
 */
public class BitmapTools {
    public Object target;

    /**
     * A transparent ARGB bitmap of the size, at least 1 x 1.
     */
    public Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    /**
     * The bitmap scaled to width x height (whole pixels); null stays null.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, (int) width);
        int h = Math.max(1, (int) height);
        if (bitmap.getWidth() == w && bitmap.getHeight() == h) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Text laid out in lines of width minus two paddings, with the gravity, typeface and colour;
     * the bitmap is at least width x height and grows to the text's height.
     */
    public Bitmap textToBitmap(String text, float width, float height, int gravity, float padding, Typeface typeface, int color) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setTextSize(Math.max(1.0F, width / 24.0F));
        int lineWidth = Math.max(1, (int) (width - 2.0F * padding));
        Layout.Alignment alignment = (gravity & 7) == 1 ? Layout.Alignment.ALIGN_CENTER
                : (gravity & 7) == 5 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        StaticLayout lines = StaticLayout.Builder.obtain(text, 0, text.length(), paint, lineWidth).setAlignment(alignment).build();
        Bitmap bitmap = createBitmap((int) width, (int) Math.max(height, lines.getHeight() + 2.0F * padding));
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(padding, padding);
        lines.draw(canvas);
        return bitmap;
    }

    /**
     * A line of the given length from (x, y) with the paint: leftwards for direction 0,
     * downwards for direction 1 (style is not used here).
     */
    public static void drawEdgeLine(float x, float y, float length, Paint paint, Canvas canvas, int direction, int style) {
        if (direction == 0) {
            canvas.drawLine(x, y, x - length, y, paint);
        } else {
            canvas.drawLine(x, y, x, y + length, paint);
        }
    }

    /**
     * The bitmap turned by degrees; null stays null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
