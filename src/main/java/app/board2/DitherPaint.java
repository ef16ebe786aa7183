package app.board2;

import android.graphics.Paint;

/**
 * <p>Simple {@link Paint} subclass used for the theme paints.</p>
 */
public final class DitherPaint extends Paint {
    /**
     * Only forwards the flags; callers turn on dithering themselves.
     */
    public DitherPaint(int flags) {
        super(flags);
    }
}
