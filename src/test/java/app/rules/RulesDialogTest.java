/*
 * Checks that the first run shows a rules dialog during onCreate and that its negative button
 * starts classic mode with hints and autocomplete turned off. A second activity must then show no
 * new dialog, which means the first-run state was kept.
 */
package app.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.DrawingContext;
import app.mastermind.MastermindGame;
import rc4812.android.logicthinkercode.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RulesDialogTest {
    @Test
    public void classicButtonStartsClassicModeAndEndsTheFirstRun() {
        // Only create() is called, because the dialog is shown during onCreate.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).create();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Classic Mode:"));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click posts before the dialog and the game are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        MastermindGame game = DrawingContext.getInstance().game;
        assertFalse(game.hintsEnabled);
        assertFalse(game.autocomplete);

        first.destroy();
        Robolectric.buildActivity(MainActivity.class).create();
        // The latest dialog is still the first one, so the second create showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
