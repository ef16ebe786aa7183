/*
 * Opens the settings panel by touching the board of a real activity and checks that the options
 * chosen reach the game, the sound pool and the saved preferences. Panels move only through update
 * calls, so loops step them 20 ms at a time until their opening flag clears or the board drops
 * them. tap sends a down and an up at a sprite's centre through BoardView.onTouchEvent, and option
 * finds a settings control by its id.
 */
package app.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import app.core.DrawingContext;
import app.escudo.EscudoPanel;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;
import rc4812.android.logicthinkercode.MainActivity;
import rc4812.android.logicthinkercode.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {

    @Test
    public void optionsChosenInTheSettingsStartANewGameAndAreSaved() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        DrawingContext context = DrawingContext.getInstance();
        BoardView board = context.boardView;
        // The code panel's top button opens the settings panel.
        tap(board, board.getPanelCodigo().topButton);
        SettingsPanel panel = board.getPanelSettings();
        // Stepping until opening clears puts the options at their resting positions, so that taps
        // aimed at them land where they are.
        while (panel.opening) {
            panel.update(20);
        }
        // 7 pegs and the green theme beep; after sound off the new game button (91) is silent.
        ShadowSoundPool sounds = shadowOf(context.soundManager.soundPool);
        tap(board, option(panel, 65));
        tap(board, option(panel, 84));
        assertTrue(sounds.wasResourcePlayed(R.raw.beep));
        tap(board, option(panel, 80));
        // Played sounds are cleared here, so the assertion below sees only sounds played after
        // sound was turned off.
        sounds.clearPlayed();
        tap(board, panel.mainLayout.newButton);
        assertFalse(sounds.wasResourcePlayed(R.raw.ok));
        // Keeps updating the local panel until the board lets it go; the board's own reference is
        // null by then.
        while (board.getPanelSettings() != null) {
            panel.update(20);
        }
        // Running the main looper's posted work lets the new game and the saved settings take
        // effect before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, context.game.pegCount);
        SharedPreferences saved = activity.get().getSharedPreferences("settingsMaster", 0);
        assertEquals(7, saved.getInt("SZC", 0));
        // COLG holds the value stored for the theme option tapped above.
        assertEquals(3, saved.getInt("COLG", 0));
        activity.pause().stop().destroy();
    }

    @Test
    public void afterAPegCountChangeTheCodePanelShowsTheCodeAndNew() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        BoardView board = DrawingContext.getInstance().boardView;
        tap(board, board.getPanelCodigo().topButton);
        SettingsPanel panel = board.getPanelSettings();
        while (panel.opening) {
            panel.update(20);
        }
        // 6 pegs; the settings button closes the panel and the board is rebuilt while slid aside.
        tap(board, option(panel, 64));
        // A second tap on the same button closes the panel that the first tap opened.
        tap(board, board.getPanelCodigo().topButton);
        while (board.getPanelSettings() != null) {
            panel.update(20);
        }
        EscudoPanel code = board.getPanelCodigo();
        // After the rebuild, the code row lines up horizontally with the first row of the board.
        assertEquals(board.getPanelTablero().sections[0].getX(), code.codeRow.getX(), 0.01F);
        tap(board, code.openButton);
        assertTrue(code.escudoPanel.closing);
        tap(board, code.newButton);
        // The new game button closes the code panel again, so its closing flag is false.
        assertFalse(code.escudoPanel.closing);
        activity.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSidewaysSwipeOnTheBoardOpensTheSettings() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        BoardView board = DrawingContext.getInstance().boardView;
        board.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 20, 600, 0));
        // Three moves at x = 60, 180 and 300 with y held at 600 make a purely horizontal drag of
        // 280 px from x = 20.
        for (int x = 60; x <= 300; x += 120) {
            board.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, x, 600, 0));
        }
        board.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 300, 600, 0));
        assertNotNull(board.getPanelSettings());
        activity.pause().stop().destroy();
    }

    private static Sprite option(SettingsPanel panel, int id) {
        for (Sprite option : panel.mainLayout.children) {
            if (option.id == id) {
                return option;
            }
        }
        // Returns null when no child has the id.
        return null;
    }

    private static void tap(BoardView board, Sprite sprite) {
        float x = sprite.getX() + sprite.getWidth() / 2.0F;
        float y = sprite.getY() + sprite.getHeight() / 2.0F;
        board.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, y, 0));
        board.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, x, y, 0));
    }
}
