/*
 * Drives the board's side panels on a Robolectric-built MainActivity by calling panel methods and
 * feeding synthetic touches straight to touch handlers, then checks the intents the activity tried
 * to start and the game state. slide advances a panel's animation by explicit frame updates so it
 * is at rest before a tap, and tap turns a control's panel-relative position into an absolute
 * point. The one test shares the activity and the DrawingContext singleton across its steps, so
 * their order matters: exit finishes the activity, and a second activity then reads back what was
 * saved.
 */
package app.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.card.CardSprite;
import app.core.DrawingContext;
import app.mastermind.MastermindGame;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import rc4812.android.logicthinkercode.MainActivity;

/** The games and rate panels open the store page, help opens and closes, and exit saves and finishes. */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

    /**
     * Runs 200 frames of 16 ms, 3.2 s of animation time; the panel moves only through these calls,
     * not through a clock.
     */
    private static void slide(Sprite panel) {
        for (int i = 0; i < 200; i++) panel.update(16);
    }

    private static void tap(TouchHandler handler, Sprite panel, Sprite control) {
        // Control coordinates are relative to the panel, so the panel's origin is added; the +1
        // puts the point just inside the control's top-left corner rather than on its edge.
        float x = panel.getX() + control.getX() + 1, y = panel.getY() + control.getY() + 1;
        long t = SystemClock.uptimeMillis();
        // Down and up share one point and one timestamp, so the handler sees a tap with no
        // movement.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            handler.onTouch(panel, MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void gamesHelpRateAndExit() {
        // A browser takes the https store links, as on a device.
        ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("browser", "browser.Main");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // addIntentFilterForActivity declares a checked exception, which is rethrown as an
        // AssertionError so the test fails without a throws clause.
        try { pm.addIntentFilterForActivity(browser, filter); } catch (Exception e) { throw new AssertionError(e); }

        // setup() drives create, start, resume and visible, so the board and the DrawingContext
        // exist after this line.
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        DrawingContext ctx = DrawingContext.getInstance();
        BoardView board = ctx.boardView;
        board.showSettingsPanel();

        // Games (94): the menu slides in, a game opens its store page.
        assertTrue(board.showGamesPanel());
        slide(board.panelGames);
        tap(new StoreSwipeHandler(), board.panelGames, board.panelGames.items.get(2));
        // getNextStartedActivity hands back each started intent once, so the rate step below reads
        // only the intent started after this one.
        Intent store = shadowOf(run.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        board.clearGamesPanel();

        // Help (93): the card slides in; its close button (96) slides it out and releases it, and
        // a frame drawn after the release draws nothing.
        Sprite help = new Sprite(0, 0, 1, 1);
        help.id = 93;
        // A bare 1x1 sprite that carries only the id triggers the action here; the touch event
        // passed is null.
        new PanelActionHandler().onTouch(help, null);
        CardSprite card = board.getPanelAyuda();
        slide(card);
        // A scrollY of 0 is the card's fully slid-in position.
        assertEquals(0f, card.scrollY, 0f);
        tap(new PegTouchHandler(), card, card.topButton);
        slide(card);
        // The card stays reachable through the local variable after the board has dropped it,
        // which lets the next line draw it once more.
        assertNull(board.getPanelAyuda());
        card.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        // Rate (95): the stars button (118) opens this game's page and stops the prompt.
        Sprite stars = new Sprite(0, 0, 1, 1);
        stars.id = 95;
        new PanelActionHandler().onTouch(stars, null);
        slide(board.panelStars);
        tap(new BoardTouchHandler(), board.panelStars, board.panelStars.thirdControl);
        assertTrue(shadowOf(run.get()).getNextStartedActivity().getDataString().endsWith("id=exampledev.android.logicthinkercode&gl=us"));
        assertFalse(ctx.game.ratePromptEnabled);

        // Exit (92): overlay, game saved, activity finished; the next start restores the game.
        int[] secret = ctx.game.secret.clone();
        Sprite exit = new Sprite(0, 0, 1, 1);
        exit.id = 92;
        new PanelActionHandler().onTouch(exit, null);
        slide(board.panelSettings);
        // Advances the main looper by 600 ms so that the delayed tasks the exit action posts get
        // to run before isFinishing is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(run.get().isFinishing());
        // The first activity is torn down fully, so the next build is a fresh start that has to
        // restore state from storage.
        run.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Compared with the copy taken before exit, because game.secret may point at a different
        // array once the game has been restored.
        assertArrayEquals(secret, MastermindGame.getInstance().secret);
        // The rate prompt flag that was switched off in the rate step survives the restart.
        assertFalse(MastermindGame.getInstance().ratePromptEnabled);
    }
}
