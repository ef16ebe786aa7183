package app.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A rectangle on the board: position and size in view pixels, two touch codes, a layer, flags and
 * child sprites laid out in the same (absolute) coordinates.
 * <p>
 * TouchController dispatches on {@link #code}, the group (22 board pegs, 40 code panel, 50 palette,
 * 55 swipe surface, 57 records, 59 zoom strip, 60 settings, 100 help card, 102 stars, 103 button,
 * 110 games) and then on {@link #id}, the sprite's own identity (36 a peg, 62-98 settings and panel
 * buttons, 111-119 games). {@link #zIndex} is the layer RenderSurfaceView.addSprite put it on.
 * <p>
 * draw paints the sprite in screen coordinates. A sprite that calls refreshLayout instead paints
 * its own bitmap with draw in local coordinates, and drawAt places that bitmap at the sprite's
 * position. render draws a visible sprite and then its children.
 */
public class Sprite implements UpdateListener {
    /**
     * Own identity, read by the touch handlers after the group.
     */
    public volatile int id;
    /**
     * Group code TouchController dispatches on.
     */
    public volatile int code;
    /**
     * Layer in RenderSurfaceView; set by addSprite.
     */
    public volatile int zIndex;
    /**
     * Takes touches: findHit returns only enabled sprites.
     */
    public volatile boolean enabled = true;
    /**
     * Drawn by render, together with its children.
     */
    public volatile boolean visible = true;
    /**
     * Held by the view (dragged): drawn last, above every layer, and skipped where it lies.
     */
    public volatile boolean pressed = false;
    /**
     * The own bitmap is painted again before it is next drawn.
     */
    public volatile boolean redraw = false;
    public volatile boolean removed = false;
    public final CopyOnWriteArrayList<Sprite> children = new CopyOnWriteArrayList<>();
    /**
     * Own bitmap, created by the first refreshLayout; null for sprites drawn straight to the
     * screen.
     */
    public volatile Bitmap buffer;
    private volatile float x, y, width, height;

    public Sprite(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRight() {
        return x + width;
    }

    /**
     * {left, top, right, bottom}.
     */
    public float[] getBounds() {
        return new float[]{x, y, x + width, y + height};
    }

    /**
     * Moves the sprite to (x, y); its children move by the same amount.
     */
    public void setPosition(float x, float y) {
        float dx = x - this.x;
        float dy = y - this.y;
        this.x = x;
        this.y = y;
        if (dx != 0.0F || dy != 0.0F) {
            for (Sprite child : children) {
                child.setPosition(child.getX() + dx, child.getY() + dy);
            }
        }
    }

    public void setLeft(float x) {
        setPosition(x, this.y);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Shifts the sprite and its children sideways by offset (BoardView.scaleBoard slides the board
     * open and shut with it).
     */
    public void setScale(float offset) {
        setPosition(this.x + offset, this.y);
    }

    public boolean contains(float px, float py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * Whether a square of the given side at (px, py), such as a dragged peg, overlaps this sprite.
     */
    public boolean overlaps(float px, float py, float side) {
        return px < x + width && px + side > x && py < y + height && py + side > y;
    }

    public void addChild(Sprite child) {
        if (child != null) {
            children.addIfAbsent(child);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    /**
     * The deepest enabled sprite under the point, from root down, later children first; null when
     * neither root nor any child under the point is enabled.
     */
    public static Sprite findHit(float px, float py, Sprite root) {
        if (root == null || !root.visible) {
            return null;
        }
        Object[] all = root.children.toArray();
        for (int i = all.length - 1; i >= 0; i--) {
            Sprite child = (Sprite) all[i];
            if (child.visible && child.contains(px, py)) {
                Sprite hit = findHit(px, py, child);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return root.enabled ? root : null;
    }

    public void press() {
        onPress();
    }

    public void release() {
        onRelease();
    }

    public void onPress() {
    }

    public void onRelease() {
    }

    @Override
    public void update(long elapsedMillis) {
    }

    /**
     * Paints the sprite. The base sprite paints nothing.
     */
    public void draw(Canvas canvas) {
    }

    /**
     * Places the sprite on the canvas: its own bitmap at its position when it keeps one, else
     * draw.
     */
    public void drawAt(Canvas canvas) {
        Bitmap own = this.buffer;
        if (own == null) {
            draw(canvas);
            return;
        }
        synchronized (own) {
            if (own.isRecycled()) {
                return;
            }
            if (redraw) {
                redraw = false;
                Canvas local = new Canvas(own);
                local.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                draw(local);
            }
            canvas.drawBitmap(own, x, y, null);
        }
    }

    /**
     * Draws a visible sprite and then its children; held (pressed) children are left to the view.
     */
    public void render(Canvas canvas) {
        if (canvas == null || !visible) {
            return;
        }
        drawAt(canvas);
        for (Sprite child : children) {
            if (!child.pressed) {
                child.render(canvas);
            }
        }
    }

    /**
     * Makes draw paint the sprite's own bitmap, in local coordinates, before it is next drawn.
     */
    public void refreshLayout() {
        if (buffer == null) {
            int w = Math.max(1, (int) Math.ceil(width));
            int h = Math.max(1, (int) Math.ceil(height));
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        redraw = true;
    }

    /**
     * Frees the sprite's bitmaps and those of its children.
     */
    public void recycle() {
        for (Sprite child : children) {
            child.recycle();
        }
        Bitmap own = this.buffer;
        if (own != null) {
            synchronized (own) {
                this.buffer = null;
                own.recycle();
            }
        }
    }
}
