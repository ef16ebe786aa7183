/*
 * A row sprite that centres one CenterSection inside its own bounds, starts disabled, and releases
 * that child together with itself.
 */
package app.wheel;

import app.ads.bridge.LayoutMath;

import app.board2.SpriteAnimation;

import app.ui.widget.Sprite;

public final class ColumnItem extends Sprite {

    public final float[] anchors;
    public final CenterSection childSection;

    public ColumnItem(float offsetX, float offsetY, float width, float height, SpriteAnimation frame, int position, int type) {
        super(offsetX, offsetY, width, height);
        // Starts disabled, so SectionsPanel.hitTestSection ignores this row until enableSection is
        // called for its index.
        this.enabled = false;
        this.id = 23;
        this.code = type;
        // The child section is placed at this anchor, which centres the frame in this item.
        float x = LayoutMath.align(getWidth(), frame.frameWidth, 0.5f, getX());
        float y = LayoutMath.align(getHeight(), frame.frameHeight, 0.5f, getY());
        this.anchors = new float[]{x, y};
        this.childSection = new CenterSection(anchors[0], anchors[1], frame, position, this.code);

        this.addChild(this.childSection);
    }

    @Override
    public final void release() {
        // Both releases happen under one lock on this item, so no other block synchronized on it
        // runs between them.
        synchronized (this) {
            super.release();
            if (this.childSection != null) {
                this.childSection.release();
            }
        }
    }
}
