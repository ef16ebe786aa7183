/*
 * Dispatches taps on the board's menu sprites to settings actions. Opening settings copies the
 * live game options into a GameSettings snapshot held in drawingContext.savedSettings. Cancel
 * later applies that snapshot through StateUpdateHandler.applyState, the settings toggle passes it
 * to updateState, and confirm only marks the panel confirmed. Help, games and stars open further
 * panels only while the settings panel is showing, and a successful opening usually also triggers
 * an ad load.
 */
package app.board;

import android.view.MotionEvent;


import java.util.concurrent.atomic.AtomicReference;

import app.core.GameSettings;
import app.games.TextLabel;
import app.mastermind.MastermindGame;
import app.mastermind.view.BoardView;
import app.menu2.MenuLayout;
import app.menu2.SettingsPanel;
import app.control.ControlPanel;
import app.ui.widget.Sprite;
import rc4812.android.logicthinkercode.R;

public final class PanelActionHandler extends TouchHandler {
    // Handles menus etc

    public final BoardView panel;

    public PanelActionHandler() {
        super(1);
        // The board view is read once here, so drawingContext must already be set when this
        // handler is built.
        this.panel = drawingContext.boardView;
    }

    @Override
    public final void onTouch(Sprite item, MotionEvent event) {
        // An item whose code is 57 dispatches as 57 whatever its id. For example, code 57 with id
        // 12 takes the settings-toggle branch, while any other code falls back to the id.
        final int code = item.code == 57 ? 57 : item.id;
        final SettingsPanel panelSettings;

        // Dispatch the touched item to the matching settings/help/store/reset action.
        panelSettings = this.panel.getPanelSettings();
        // Ids without a case are ignored.
        switch (code) {
            case 91:
                // Cancel passes the snapshot taken at opening to applyState. When the snapshot is
                // not valid, applyState skips buildPanels but still applies it and refreshes the
                // board.
                if (panelSettings != null) {
                    // Revert changes
                    drawingContext.hideMenus();
                    (new StateUpdateHandler()).applyState(drawingContext.savedSettings.get());
                    panelSettings.dismiss(false);
                }
                break;

            case 92:
                if (panelSettings != null) {
                    // Apply changes
                    drawingContext.hideMenus();
                    // Only the confirmed flag is set; this branch does not apply the settings
                    // themselves.
                    panelSettings.confirmed = true;
                    panelSettings.dismiss(false);
                }
                break;

            case 55:
            case 57:
            case 90:
                // These ids toggle the panel. When it is open, the snapshot goes to updateState,
                // which rebuilds through applyState if peg count, extra color, hints or repeated
                // colors differ, and otherwise updates options in place. When it is closed, a
                // fresh snapshot is taken and the panel is built.
                if (panelSettings != null) {
                    // Apply changes
                    drawingContext.hideMenus();
                    (new StateUpdateHandler()).updateState(drawingContext.savedSettings.get());
                    panelSettings.dismiss(true);
                } else { // snapshot the current settings and build the settings panels
                    // The holder is created on the first opening and reused afterwards. Each
                    // opening replaces the snapshot inside it, so cancel restores the options as
                    // they were at the latest opening.
                    if (drawingContext.savedSettings == null) {
                        drawingContext.savedSettings = new AtomicReference<GameSettings>(null);
                    }

                    // Copy the current game properties
                    drawingContext.savedSettings.set(new GameSettings());
                    MastermindGame game = drawingContext.game;
                    GameSettings snapshot = drawingContext.savedSettings.get();
                    if (snapshot != null) {
                        snapshot.pegCount = game.pegCount;
                        snapshot.repeatedColors = game.repeatedColors;
                        snapshot.autocomplete = game.autocomplete;
                        snapshot.hintsEnabled = game.hintsEnabled;
                        snapshot.zoomEnabled = game.zoomEnabled;
                        snapshot.extraColorEnabled = game.extraColorEnabled;
                        snapshot.soundEnabled = game.soundEnabled;
                        snapshot.flashEnabled = game.flashEnabled;
                        // The snapshot starts with valid false. With that flag, updateState
                        // discards it and only resets a finished game, and applyState skips the
                        // panel rebuild.
                        snapshot.valid = false;
                        snapshot.symbolSet = game.symbolSet;
                        snapshot.colorGroups = game.colorGroups;
                        snapshot.autoChecked = game.autoChecked;
                    }

                    GameSettings settings = drawingContext.savedSettings.get();
                    drawingContext.game.dirty = false;

                    // Build the panels
                    drawingContext.boardView.showSettingsPanel();

                    SettingsPanel openedPanel = panel.getPanelSettings();
                    MenuLayout menuLayout = openedPanel.mainLayout;
                    if (menuLayout != null) {
                        // The autocomplete control follows hintsEnabled, in line with updateState
                        // keeping autocomplete only while hints are on.
                        menuLayout.setAutocomplete(settings.hintsEnabled);
                        // Labels follow symbolSet: 1 numbers, 2 emoticons, 3 animals, 5 shapes,
                        // 4 letters. 0 and any other value give colors.
                        if (settings.symbolSet == 1) menuLayout.setNumberLabels();
                        else if (settings.symbolSet == 2) menuLayout.setEmoticonLabels();
                        else if (settings.symbolSet == 3) menuLayout.setAnimalLabels();
                        else if (settings.symbolSet == 5) menuLayout.setShapeLabels();
                        else if (settings.symbolSet == 4) menuLayout.setLetterLabels();
                        else menuLayout.setColorLabels();
                    }

                    // The ad manager is optional, so each ad load is guarded by a null check.
                    if (drawingContext.adManager != null) {
                        drawingContext.adManager.loadAds();
                    }
                }
                break;

            case 93:
                if (panelSettings != null) {
                    // Load the help text
                    final String helpText = TextLabel.loadStringOrDefault(
                            R.string.ayuda, "", drawingContext.context);
                    // Ads load only when showHelpPanel reports that the panel was opened.
                    if (panel.showHelpPanel(helpText) && drawingContext.adManager != null) {
                        drawingContext.adManager.loadAds();
                    }
                }
                break;

            case 94:
                // Because of short-circuit order, showGamesPanel is called only while settings are
                // open.
                if (panelSettings != null && panel.showGamesPanel()) {
                    if (drawingContext.adManager != null) {
                        drawingContext.adManager.loadAds();
                    }
                }
                break;

            case 95:
                if (panelSettings != null) {
                    // Open the stars panel once, on top of the settings panel
                    synchronized (panel) {
                        // The check and the creation share the panel lock, so the stars panel is
                        // added at most once and only over an existing settings panel. An early return
                        // here also skips loading ads.
                        if (panel.panelStars != null || panel.panelSettings == null) {
                            return;
                        }
                        panel.panelStars = new ControlPanel(panel.panelSettings.getBounds(), panel);
                        panel.addSprite(0, panel.panelStars);
                        if (panel.panelSettings != null) {
                            // The settings panel underneath is disabled while the stars panel
                            // covers it.
                            panel.panelSettings.enabled = false;
                        }
                        panel.drawingContext.playSound(9);
                        panel.panelStars.show();
                    }
                    if (drawingContext.adManager != null) {
                        drawingContext.adManager.loadAds();
                    }
                }
                break;
        }
    }
}
