package app.rules;

import android.content.DialogInterface;

import app.ads.bridge.RulesDialogHelper;
import app.board.StateUpdateHandler;
import app.core.DrawingContext;
import app.core.GameSettings;
import app.mastermind.MastermindGame;

/**
 * A button of the rules dialog: mode 0 plays the initiation mode (hints and autocomplete on), 1 the
 * classic mode (both off). The choice goes through StateUpdateHandler like a settings change, then
 * the dialog closes and the first run is over.
 */
public final class RulesButtonListener implements DialogInterface.OnClickListener {
    public final RulesDialogHelper helper;
    public final int mode;

    public RulesButtonListener(RulesDialogHelper helper, int mode) {
        this.helper = helper;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MastermindGame game = ((DrawingContext) helper.localizer).game;
        GameSettings settings = new GameSettings();
        settings.pegCount = game.pegCount;
        settings.repeatedColors = game.repeatedColors;
        settings.zoomEnabled = game.zoomEnabled;
        settings.extraColorEnabled = game.extraColorEnabled;
        settings.soundEnabled = game.soundEnabled;
        settings.flashEnabled = game.flashEnabled;
        settings.symbolSet = game.symbolSet;
        settings.colorGroups = game.colorGroups;
        settings.autoChecked = game.autoChecked;
        settings.hintsEnabled = settings.autocomplete = mode == 0;
        settings.valid = true;
        new StateUpdateHandler().updateState(settings);
        RulesDialogHelper.dismissAndMarkFirstRun(helper);
    }
}
