package app.pegs;

import app.board2.SpriteAnimation;
import app.pieces.Section;
import app.ui.widget.Sprite;

/**
 * One row of a side panel (palette or records): a cell holding a Section, the group of its pegs,
 * centred in the cell.
 */
public final class PegRow extends Sprite {
    public final Section group;

    public PegRow(float x, float y, float width, float height, SpriteAnimation frame, int row, int code) {
        super(x, y, width, height);
        this.id = code;
        this.code = code;
        this.group = new Section(x + (width - frame.frameWidth) / 2.0F, y + (height - frame.frameHeight) / 2.0F, frame, row, code);
        addChild(group);
    }
}
