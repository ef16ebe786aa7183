package app.escudo;

import app.pieces.Section;
import app.board2.RowFrame;

/**
 * Adds nothing to Section; every argument passes straight through.
 */
public final class CodeRow extends Section {
	
	public CodeRow(float x, float y, RowFrame frame, int row, int code) {
		super(x, y, frame, row, code);
	}
	
}
