package app.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.core.DrawingContext;
import app.mastermind.view.BoardView;
import app.pieces.Piece;
import app.ui.widget.Sprite;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import rc4812.android.logicthinkercode.MainActivity;

/** The zoom strip shows the current row, takes its pegs and OK, and follows the round. */
@RunWith(RobolectricTestRunner.class)
public class PanelZoomTest {

    private static void tap(BoardView board, Sprite s) {
        float x = s.getX() + s.getWidth() / 2, y = s.getY() + s.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            board.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void assertAbove(PanelZoom zoom, BoardView board, int row) {
        assertEquals(row, zoom.zoomRow.childSection.index);
        assertTrue(zoom.getY() + zoom.getHeight() <= board.getPanelTablero().sections[row].getY());
    }

    @Test
    public void stripFollowsTheRound() {
        // Zoom off (the default): no strip.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertNull(DrawingContext.getInstance().boardView.getPanelZoom());

        // Zoom on in the saved settings: the strip opens over row 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("settingsMaster", 0).edit().putBoolean("ZOM", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        BoardView board = DrawingContext.getInstance().boardView;
        PanelZoom zoom = board.getPanelZoom();
        assertAbove(zoom, board, 0);
        ShadowLooper.idleMainLooper(PanelZoom.OPEN_MS, TimeUnit.MILLISECONDS);

        // Tap the first palette peg, then a cell of the strip, until the row is full.
        for (Piece cell : zoom.zoomRow.childSection.pieces) {
            tap(board, board.getPanelPegs().pegs[0].group.pieces[0]);
            tap(board, cell);
        }
        assertTrue(DrawingContext.getInstance().game.isRowFilled());

        // The strip's OK panel checks the row, and the strip moves on to row 1.
        assertSame(board.getPanelOK(), zoom.okPanel);
        tap(board, zoom.okPanel);
        assertEquals(1, DrawingContext.getInstance().game.round);
        assertAbove(zoom, board, 1);
    }
}
