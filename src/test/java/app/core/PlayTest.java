/*
 * Plays Mastermind by sending touch events to BoardView.onTouchEvent at the centres of sprites,
 * then checks the state of the MastermindGame. start clears the game and touch-controller
 * singletons before it builds an activity, then caches that activity's board and game; the After
 * method tears the activity down. palette and cell find the sprites to touch, play fills the
 * current row with taps and presses OK, and countMarks reads the hint marks of a row. The tests
 * cover placing, moving, removing and copying pegs, scoring, wins and losses, the stored record,
 * autocomplete, and saving and restoring a game.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.mastermind.MastermindGame;
import app.mastermind.RecordKey;
import app.mastermind.view.BoardView;
import app.pegs.PegRow;
import app.pieces.Piece;
import app.ui.widget.Sprite;
import app.util.RecordKeys;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import rc4812.android.logicthinkercode.MainActivity;
import rc4812.android.logicthinkercode.StartHost;

/** A game played by touch through BoardView and TouchController. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.HostSurfaceView.class)
public class PlayTest {
    /**
     * The activity from the latest start; the save test calls stop and start inside the test, so
     * the After method then stops the second activity.
     */
    private ActivityController<MainActivity> run;
    private BoardView board;
    private MastermindGame game;

    private void start() {
        // Both singletons are cleared first, so the board and game cached below belong to this
        // activity and not to an earlier test's.
        MastermindGame.clearInstance();
        TouchController.clearInstance();
        run = Robolectric.buildActivity(MainActivity.class).setup();
        board = DrawingContext.getInstance().boardView;
        game = DrawingContext.getInstance().game;
    }

    @After
    public void stop() {
        run.pause().stop().destroy();
    }

    private void touch(int action, Sprite at) {
        long t = SystemClock.uptimeMillis();
        board.onTouchEvent(MotionEvent.obtain(t, t, action, at.getX() + at.getWidth() / 2, at.getY() + at.getHeight() / 2, 0));
    }

    private void tap(Sprite s) {
        touch(MotionEvent.ACTION_DOWN, s);
        touch(MotionEvent.ACTION_UP, s);
    }

    private void drag(Sprite from, Sprite to) {
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    private void longPress(Sprite s) {
        touch(MotionEvent.ACTION_DOWN, s);
        // 900 ms of looper time lets the long-press callback fire while the finger is still down.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        touch(MotionEvent.ACTION_UP, s);
    }

    /**
     * Each palette row holds its peg at group.pieces[0]; the first row with the colour is
     * returned, and a colour that isn't found fails the test with that colour as the message.
     */
    private Piece palette(int color) {
        for (PegRow row : board.panelPegs.pegs) {
            if (row.group.pieces[0].color == color) return row.group.pieces[0];
        }
        throw new AssertionError(color);
    }

    private Piece cell(int row, int col) {
        // sections are the board's rows, and each row's childSection.pieces are its holes.
        return board.panelTablero.sections[row].childSection.pieces[col];
    }

    /** Places the guess in the current row by taps and checks it with the OK panel. */
    private void play(int[] guess) {
        // game.round is the index of the row being filled, so the guess goes into the first row
        // that hasn't been checked yet.
        int row = game.round;
        for (int i = 0; i < guess.length; i++) {
            tap(palette(guess[i]));
            tap(cell(row, i));
        }
        // The OK panel is usable only once every hole of the row is filled, so this also confirms
        // the taps placed all the pegs.
        assertTrue(board.panelOK.visible && board.panelOK.enabled);
        tap(board.panelOK);
    }

    private int countMarks(int row, int mark) {
        // The panel is rendered onto a throwaway 8x8 bitmap before its rows are read, so the count
        // matches what the panel draws.
        board.panelPistas.render(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        int n = 0;
        // Mark 13 is right colour in the right place and mark 12 is right colour in the wrong
        // place, as the scoring tests below compare them.
        for (Piece p : board.panelPistas.rows[row].pieces) n += p.color == mark ? 1 : 0;
        return n;
    }

    @Test
    public void placeMoveRemoveCopyAndLongPress() {
        start();
        // Autocomplete is off so row 1 starts empty, which makes the copy checks after the first
        // OK exact.
        game.autocomplete = false;
        // In candidates, 0 stands for an empty hole; b is the eighth colour of the pool.
        int a = game.secret[0], b = (Integer) game.pool.get(7);
        tap(palette(a));
        tap(cell(0, 0));
        drag(palette(b), cell(0, 1));
        assertArrayEquals(new int[] {a, b, 0, 0, 0}, game.candidates[0]);
        drag(cell(0, 1), cell(0, 3));
        assertArrayEquals(new int[] {a, 0, 0, b, 0}, game.candidates[0]);
        // Dropping a peg on the template (plantilla) empties its hole.
        drag(cell(0, 3), board.plantilla);
        assertArrayEquals(new int[] {a, 0, 0, 0, 0}, game.candidates[0]);
        // Fills the four holes left with b so the row is complete and OK can check it.
        for (int i = 1; i < 5; i++) drag(palette(b), cell(0, i));
        tap(board.panelOK);
        assertEquals(1, game.round);
        // A past peg dragged into the row is copied; a long press copies the whole row.
        drag(cell(0, 0), cell(1, 2));
        assertArrayEquals(new int[] {0, 0, a, 0, 0}, game.candidates[1]);
        // A long press on a past row copies the whole row over the current one, replacing the
        // single peg copied just before.
        longPress(cell(0, 1));
        assertArrayEquals(game.candidates[0], game.candidates[1]);
        assertTrue(board.panelOK.visible);
    }

    @Test
    public void aPegFlickedToAnotherHoleBeforeTheLongPressMoves() {
        start();
        int a = game.secret[0];
        tap(palette(a));
        tap(cell(0, 0));
        // The only move stays on the peg's own hole, so the long press is still pending at the up.
        touch(MotionEvent.ACTION_DOWN, cell(0, 0));
        touch(MotionEvent.ACTION_MOVE, cell(0, 0));
        touch(MotionEvent.ACTION_UP, cell(0, 2));
        // A peg lifted over a different hole moves there and leaves its first hole empty.
        assertArrayEquals(new int[] {0, 0, a, 0, 0}, game.candidates[0]);
    }

    @Test
    public void rowsScoredUntilAWinStoresTheRecord() {
        start();
        // The guess is the secret rotated left by one, so how many pegs stay in place depends on
        // repeated colours; the expected marks are therefore computed below rather than fixed.
        int[] s = game.secret, guess = {s[1], s[2], s[3], s[4], s[0]};
        play(guess);
        int black = 0, common = 0;
        for (int i = 0; i < 5; i++) black += guess[i] == s[i] ? 1 : 0;
        // Common pegs are the sum over colours of min(count in guess, count in secret). For secret
        // {1,1,2,3,4} and guess {1,2,1,1,5}: colour 1 gives min(3,2)=2 and colour 2 gives 1, so
        // common is 3, black is 1 and white is 2.
        for (Object color : game.pool) {
            int g = 0, t = 0;
            for (int i = 0; i < 5; i++) {
                g += guess[i] == (Integer) color ? 1 : 0;
                t += s[i] == (Integer) color ? 1 : 0;
            }
            common += Math.min(g, t);
        }
        assertEquals(black, countMarks(0, 13));
        assertEquals(common - black, countMarks(0, 12));
        // Playing the secret wins on the second row; outcome 1 is a win, 0 a loss and -1 a game in
        // progress, as these tests assert.
        play(s);
        assertEquals(1, game.outcome);
        assertTrue(board.panelCodigo.escudoPanel.closing && board.panelCodigo.codeRow.visible);
        assertTrue(board.panelCodigo.newButton.enabled);
        // The record is keyed by peg count and hints setting; the stored value 1 is the round of
        // the win.
        RecordKey key = new RecordKey();
        key.pegCount = 5;
        key.hintsEnabled = true;
        SharedPreferences records = RuntimeEnvironment.getApplication().getSharedPreferences("recordsMastermind", Context.MODE_PRIVATE);
        assertEquals(1, records.getInt(RecordKeys.toKey(key), -1));
        board.panelRecords.render(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals(10, board.panelRecords.pegs[1].group.pieces[0].color);
        // New game (91) with the same settings; the record peg stays until dragged away at round 0.
        tap(board.panelCodigo.newButton);
        assertEquals(0, game.round);
        assertEquals(-1, game.outcome);
        assertArrayEquals(new int[5], game.candidates[1]);
        // At round 0, dragging the record peg onto the board deletes the stored record and resets
        // bestRound to -1.
        drag(board.panelRecords.pegs[1].group.pieces[0], board.panelTablero);
        assertEquals(-1, records.getInt(RecordKeys.toKey(key), -1));
        assertEquals(-1, game.bestRound);
    }

    @Test
    public void revealKeepsNoRecordAndTheLastWrongRowLoses() {
        start();
        // Opening the code panel reveals the secret, so the win that follows stores no record and
        // bestRound stays -1.
        tap(board.panelCodigo.openButton);
        assertTrue(game.codeRevealed && board.panelCodigo.escudoPanel.closing);
        tap(board.panelCodigo.closeButton);
        assertTrue(board.panelCodigo.escudoPanel.opening);
        play(game.secret);
        assertEquals(1, game.outcome);
        assertEquals(-1, game.bestRound);
        tap(board.panelCodigo.newButton);
        // Picks pool[1] when secret[0] is pool[0] and pool[0] otherwise, so the first hole is
        // never right and the row can't win.
        int wrong = (Integer) game.pool.get(game.secret[0] == (Integer) game.pool.get(0) ? 1 : 0);
        play(new int[] {wrong, wrong, wrong, wrong, wrong});
        // Each row left copies the all-wrong row 0 by a long press and checks it; the last of
        // getRowCount rows ends the game as a loss.
        for (int row = 1; row < game.getRowCount(); row++) {
            longPress(cell(0, 0));
            tap(board.panelOK);
        }
        assertEquals(0, game.outcome);
        assertTrue(board.panelCodigo.escudoPanel.closing);
    }

    @Test
    public void autocompletePlacesTheBlackMarkedPegsInTheNextRow() {
        start();
        int[] c = new int[6];
        for (int i = 0; i < 6; i++) c[i] = (Integer) game.pool.get(i);
        game.secret = new int[] {c[0], c[1], c[2], c[3], c[4]};
        // Black at 0 and 2, white for c[3]: only the black-marked pegs come down.
        int[] guess = {c[0], c[3], c[2], c[5], c[5]};
        play(guess);
        // Only the black-marked pegs are copied down to their own positions; the white-marked c3
        // is not.
        assertArrayEquals(new int[] {c[0], 0, c[2], 0, 0}, game.candidates[1]);
        game.autocomplete = false;
        // With autocomplete off, the same guess leaves row 2 empty.
        play(guess);
        assertArrayEquals(new int[5], game.candidates[2]);
    }

    @Test
    public void scoreRowMarksRightPlaceThenRightColourOnce() {
        start();
        // The secret and the row are set directly, and scoreRow is called without any touch; the
        // worked numbers above give one black and two white marks.
        game.secret = new int[] {1, 1, 2, 3, 4};
        game.candidates[0] = new int[] {1, 2, 1, 1, 5};
        game.scoreRow(0);
        // Black marks come first, then white marks, and unused slots stay 0.
        assertArrayEquals(new int[] {13, 12, 12, 0, 0}, game.markers[0]);
        assertEquals(0, game.shuffledMarks[0][3]);
    }

    @Test
    public void leavingSavesTheGameAndTheNextStartRestoresIt() {
        start();
        // No autocomplete, so the next row's last hole is empty whatever the secret.
        game.autocomplete = false;
        play(new int[] {game.secret[1], game.secret[0], 1, 1, 1});
        // An unfinished placement in row 1, which has to survive the restart as well.
        tap(palette(3));
        tap(cell(1, 4));
        int[] secret = game.secret.clone(), row = game.candidates[0].clone();
        // stop destroys the activity, which saves the game; start clears the singletons, so
        // everything asserted below comes from the saved state.
        stop();
        start();
        assertArrayEquals(secret, game.secret);
        assertArrayEquals(row, game.candidates[0]);
        assertEquals(3, game.candidates[1][4]);
        assertEquals(1, game.round);
        // The first two pegs swap secret[0] and secret[1]: each gives a white mark, or a black one
        // when the two colours are equal, so at least two marks are set.
        assertTrue(countMarks(0, 12) + countMarks(0, 13) >= 2);
    }
}
