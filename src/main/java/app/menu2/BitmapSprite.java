/*
 * The constructor takes the frame animation and overlay bitmap from args[0] and args[1]. It works
 * out where both are drawn relative to the sprite's corner and, for non-null text, adds a disabled
 * TextLabel child in the space to the right of the icon square. draw looks up the saved settings
 * on every call, so the overlay follows setting changes without a separate update call. recycle
 * passes the frame and overlay to the renderer held by the shared DrawingContext; draw still
 * checks isRecycled before it uses either bitmap.
 */
package app.menu2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.core.DrawingContext;
import app.core.GameSettings;
import app.board2.PegBoardRenderer;
import app.board2.SpriteAnimation;
import app.games.TextLabel;
import app.ui.widget.Sprite;

/**
 * Clickable menu option. It draws a background rect, the frame's sheet and an overlay bitmap
 * when its option is the current selection, plus an optional label to the right.
 */
public final class BitmapSprite extends Sprite {
    /**
     * Kept so that draw can read the sheet through args[0] again; args[1] is the overlay.
     */
    public final Object[] args;
    public final SpriteAnimation frame;
    public TextLabel label;
    /**
     * Shared singleton that supplies the renderer for recycle and the saved settings that decide
     * whether the overlay shows.
     */
    public final DrawingContext app = DrawingContext.getInstance();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawn with a null paint, so bitmapPaint's settings don't apply to it.
     */
    public final Bitmap overlayBitmap;
    /**
     * Position of the sheet inside the sprite, added to getX() and getY() at draw time.
     */
    public final float[] originOffset;
    /**
     * Position of the overlay inside the sprite, also added to getX() and getY() when drawn.
     */
    public final float[] drawOffset;

    public BitmapSprite(final float x, final float y, final float width, final float height, final Object[] args, final String text, final Paint paint, final int id) {
        super(x, y, width, height);
        // The id selects which setting shouldOverlayBeVisible checks, and the label copies it.
        this.id = id;
        this.code = 60;
        this.enabled = true;
        // Transparent, so the background rect is invisible unless recoloured.
        this.fillPaint.setColor(Color.TRANSPARENT);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setDither(true);
        this.bitmapPaint.setColor(Color.TRANSPARENT);
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setAlpha(255);
        this.args = args;
        // args must hold a SpriteAnimation at index 0 and a Bitmap at index 1, or these casts
        // throw.
        this.frame = (SpriteAnimation)args[0];
        this.overlayBitmap = (Bitmap)args[1];
        // Both offsets use height, centring the icon in a height-by-height square at the left.
        // Height 100 and frameWidth 60 give offsetX 20.
        final float offsetX = (height - this.frame.frameWidth) / 2.0f;
        final float offsetY = (height - this.frame.frameHeight) / 2.0f;
        this.originOffset = new float[] { offsetX, offsetY };
        // The overlay sits at frame position 0, shifted back by half of pegDiameter on both axes.
        // OffsetX 20, position x 30 and pegDiameter 10 give 45.
        this.drawOffset = new float[] { offsetX + this.frame.getHoleCentre(0)[0] - this.frame.pegDiameter / 2.0f, offsetY + this.frame.getHoleCentre(0)[1] - this.frame.pegDiameter / 2.0f };
        // The label starts at x + height, just right of the icon square, and is height narrower
        // than the sprite; width 300 and height 100 give a label 200 wide starting at x + 100.
        if (text != null) {
            (this.label = new TextLabel(x + height, this.getY(), width - height, height, paint, 0)).id = this.id;
            this.label.code = this.code;
            this.label.setText(text);
            this.label.enabled = false;
            this.addChild(this.label);
        }
    }

    @Override // app.ui.widget.Sprite
    public final void recycle() {
        final PegBoardRenderer h = this.app.renderer;
        h.recycleFrame(this.frame);
        h.recycleBitmap(this.overlayBitmap);
    }

    @Override // app.ui.widget.Sprite
    public final void draw(final Canvas canvas) {
        // A null canvas draws nothing.
        if (canvas != null) {
            canvas.drawRect(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), this.fillPaint);
            // The sheet is read from the frame again on each draw, so a sheet that is null or
            // already recycled is skipped instead of drawn.
            final Bitmap sheet = ((SpriteAnimation)this.args[0]).sheet;
            if (sheet != null && !sheet.isRecycled()) {
                // Locks the sheet so this draw can't overlap other code that synchronizes on the
                // same bitmap.
                synchronized (sheet) {
                    canvas.drawBitmap(sheet, this.getX() + this.originOffset[0], this.getY() + this.originOffset[1], this.bitmapPaint);
                }
            }
            if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
                final boolean shouldOverlayBeVisible = this.shouldOverlayBeVisible(this.id, this.app);
                if (shouldOverlayBeVisible) {
                    canvas.drawBitmap(this.overlayBitmap, this.getX() + this.drawOffset[0], this.getY() + this.drawOffset[1], null);
                }
            }
        }
    }

    public final void setLabelText(final String text) {
        // Serialised with other code that locks this sprite; when text was null there is no label
        // and the call does nothing.
        synchronized (this) {
            final TextLabel label = this.label;
            if (label != null) {
                label.setText(text);
            }
        }
    }

    // Whether the option this sprite stands for is the one currently selected.
    private boolean shouldOverlayBeVisible(final int id, final DrawingContext drawingContext) {
        // With no saved settings no overlay is shown, whatever the id.
        final GameSettings settings = drawingContext.savedSettings.get();
        if (settings == null) {
            return false;
        }
        // Ids 62 to 67 map to peg counts 4 to 9 in order (id minus 58); for example, id 64 shows
        // its overlay when pegCount is 6.
        switch (id) {
            case 62: {
                return settings.pegCount == 4;
            }
            case 63: {
                return settings.pegCount == 5;
            }
            case 64: {
                return settings.pegCount == 6;
            }
            case 65: {
                return settings.pegCount == 7;
            }
            case 66: {
                return settings.pegCount == 8;
            }
            case 67: {
                return settings.pegCount == 9;
            }
            case 68: {
                return settings.hintsEnabled;
            }
            case 69: {
                return !settings.hintsEnabled;
            }
            case 70: {
                // This shows only when hints and auto-complete are both on.
                return settings.hintsEnabled && settings.autocomplete;
            }
            // Ids 71 to 74 match symbol sets 0 to 3; id 75 matches set 5 and id 76 matches set 4.
            case 71: {
                return settings.symbolSet == 0;
            }
            case 72: {
                return settings.symbolSet == 1;
            }
            case 73: {
                return settings.symbolSet == 2;
            }
            case 74: {
                return settings.symbolSet == 3;
            }
            case 75: {
                return settings.symbolSet == 5;
            }
            case 76: {
                return settings.symbolSet == 4;
            }
            case 77: {
                return settings.repeatedColors;
            }
            case 78: {
                return settings.extraColorEnabled;
            }
            case 79: {
                return settings.zoomEnabled;
            }
            case 80: {
                return settings.soundEnabled;
            }
            case 81: {
                // Ids 81 to 84 match colour groups 0 to 3; group 4 is matched by id 87 further
                // down.
                return settings.colorGroups == 0;
            }
            case 82: {
                return settings.colorGroups == 1;
            }
            case 83: {
                return settings.colorGroups == 2;
            }
            case 84: {
                return settings.colorGroups == 3;
            }
            case 85: {
                return settings.autoChecked;
            }
            case 86: {
                return settings.flashEnabled;
            }
            case 87: {
                return settings.colorGroups == 4;
            }
            // Any id outside 62 to 87 never shows an overlay.
            default: {
                return false;
            }
        }
    }
}
