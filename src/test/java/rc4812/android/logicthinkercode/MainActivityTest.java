/*
 * Starts MainActivity under Robolectric with native graphics and StartHost's SurfaceView shadow,
 * then checks what the start leaves in the shared DrawingContext singleton. The board's panels
 * must sit on their z layers, the game must hold a five-peg secret, and the render thread must
 * draw into a bitmap-backed surface. The other tests check that the window layout comes out the
 * same when it is worked out again, that the shield's hole column is tinted once, and that taps
 * and posted tasks arrive on the main looper.
 */
package rc4812.android.logicthinkercode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import app.board2.PegBoardRenderer;
import app.core.DrawingContext;
import app.escudo.EscudoSlide;
import app.mastermind.view.BoardView;
import app.mastermind.view.WindowLayoutCalculator;
import app.ui.widget.Sprite;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartHost.HostSurfaceView.class)
public class MainActivityTest {

    @Test
    public void startBuildsTheBoardRendersItAndDrawsASecret() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DrawingContext context = DrawingContext.getInstance();
        BoardView board = context.boardView;
        Sprite[] panels = {board.plantilla, board.panelCodigo, board.panelRecords, board.panelNumeros,
                board.panelPistas, board.panelTablero, board.panelPegs};
        // Each layer number pairs with the panel at the same index, so panelTablero must be in the
        // list at z 7; z 6 is not checked here.
        int[] layers = {1, 2, 3, 4, 5, 7, 8};
        for (int i = 0; i < panels.length; i++) {
            assertTrue("layer " + layers[i], ((List<?>) board.layersByZ.get(layers[i])).contains(panels[i]));
        }
        assertEquals(context.game.getRowCount(), board.panelTablero.sections.length);
        assertEquals(5, context.game.pegCount);
        assertEquals(5, context.game.secret.length);

        // With a surface the render thread updates the listeners and draws the frames.
        StartHost.HostHolder holder = ((StartHost.HostSurfaceView) Shadows.shadowOf(board)).holder;
        // Giving the holder a frame makes its surface valid, because isValid checks frame != null;
        // the frame is sized to the board.
        holder.frame = Bitmap.createBitmap(board.boardSize[0], board.boardSize[1], Bitmap.Config.ARGB_8888);
        EscudoSlide shield = board.panelCodigo.escudoPanel;
        board.panelCodigo.startSliding();
        // Polls at most 200 times at 10 ms, about two seconds, until a frame has been posted and
        // the shield's offset has moved from zero.
        for (int i = 0; i < 200 && (holder.shown == null || shield.offsetY == 0.0F); i++) {
            Thread.sleep(10);
        }
        assertTrue(shield.offsetY < 0.0F);
        float[] row = board.panelTablero.sections[0].getBounds();
        // Read under the holder's lock, as the next posted frame erases the shown bitmap first.
        synchronized (holder) {
            // The point is the midpoint of bounds indices 0 and 2 by indices 1 and 3; for example,
            // 10 and 110 give x 60. The cast applies before the integer division.
            assertNotEquals(0, Color.alpha(holder.shown().getPixel((int) (row[0] + row[2]) / 2, (int) (row[1] + row[3]) / 2)));
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void aLayoutWorkedOutAgainKeepsItsSizeAndTheShieldHolesAreTintedOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(activity).setInMultiWindowMode(true);
        WindowLayoutCalculator calculator = new WindowLayoutCalculator(activity);
        // One calculator is asked twice, and the two size arrays must be equal, so working the
        // layout out again neither grows nor shrinks it.
        assertArrayEquals(calculator.calculateLayout().size, calculator.calculateLayout().size);

        // The shield's hole column takes the theme tint once, as the board's own frames do.
        PegBoardRenderer renderer = DrawingContext.getInstance().renderer;
        Bitmap holes = renderer.createBoardSprites(150)[0];
        // The first sprite from createBoardSprites(150) must match, at pixel (1, 1), a frame from
        // buildFrame(50, 50, layoutOne); a second tint would make them differ.
        assertEquals(renderer.buildFrame(50, 50, renderer.layoutOne).sheet.getPixel(1, 1), holes.getPixel(1, 1));
    }

    @Test
    public void aTapOnTheBoardClicksItOnceAndATaskThatHasRunCanBePostedAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BoardView board = DrawingContext.getInstance().boardView;
        AtomicInteger clicks = new AtomicInteger();
        board.setOnClickListener(v -> clicks.incrementAndGet());
        // A down and an up at the same point with zero times make one tap; idling the main looper
        // then runs a click that was posted rather than performed at once.
        board.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 10, 300, 0));
        board.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 10, 300, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.get());

        // A task that has run can be posted again.
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        // Each round posts the same Runnable with zero delay, expects true, and idles the looper
        // so that it has run before the next post.
        for (int i = 0; i < 2; i++) {
            assertTrue(board.postDelayedTask(0L, task));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, runs.get());
        controller.pause().stop().destroy();
    }
}
