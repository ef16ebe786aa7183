package app.board;

import android.view.MotionEvent;

import app.core.GameSettings;
import app.mastermind.MastermindGame;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;

/**
 * Applies a GameSettings snapshot to the live game. applyState rebuilds the board, and updateState
 * changes options in place when it can.
 */
public final class StateUpdateHandler extends TouchHandler{
    public final BoardView panel;
    public final MastermindGame gameState;

    public StateUpdateHandler() {
        super(1);
        this.panel = drawingContext.boardView;
        this.gameState = MastermindGame.getInstance();
    }

    @Override
    public final void onTouch(Sprite item, MotionEvent event) {
        // With null settings, applyState skips every settings-dependent step: no comparisons, no
        // panel rebuild, only the zoom refresh.
        applyState(null);
    }

    // Apply a new settings snapshot to the live game state, rebuilding board layout as needed.
    public final void applyState(GameSettings settings) {
        boolean pegCountChanged, resetCombination;
        pegCountChanged = false;
        // Updates stay suspended for the whole rebuild and are resumed in finally, so an exception
        // cannot leave the board suspended.
        synchronized (this) {
            panel.pauseRendering();
            try {
                if (settings != null && settings.valid) {
                    pegCountChanged = settings.pegCount != gameState.pegCount;  // the number of
                    // pegs changes
                    resetCombination = (settings.symbolSet == 0) != (gameState.symbolSet == 0) ||
                                       (settings.symbolSet == 1) != (gameState.symbolSet == 1) ||
                                       (settings.symbolSet == 3) != (gameState.symbolSet == 3) ||
                                       (settings.symbolSet == 4) != (gameState.symbolSet == 4) ||
                                       (settings.symbolSet == 5) != (gameState.symbolSet == 5) ||
                                       (settings.symbolSet == 2) != (gameState.symbolSet == 2);   // the label mode changes
                }
                else resetCombination = false;

                // Hide the ok panel
                panel.hideOkPanel();

                // Both comparisons above read gameState before this call, since they need the old
                // values.
                gameState.applySettings(settings);

                if (settings != null && settings.valid) {
                    // If the size of the panels were changed refresh the panels
                    panel.buildPanels(pegCountChanged);
                }

                // Refresh all the panels
                drawingContext.resetPanels();

                drawingContext.applyLayout();
                drawingContext.initBoard();

                // Initialize the input panel
                Sprite panel = drawingContext.boardView.getPanelPegs();
                drawingContext.prepareInput();
                // This panel is the local peg sprite, which shadows the panel field.
                panel.visible = true;

                drawingContext.refreshSprites();
                drawingContext.updateScore();

                // Synchronize the internal state with the external state
                BoardUpdater gameInterface = new BoardUpdater();
                if (settings != null) {
                    if (settings.valid) {
                        // New combination started

                        if (drawingContext.adManager != null)
                            drawingContext.adManager.applyMuteState();

                        // The peg images are rebuilt only when the label mode changed and the peg
                        // count did not.
                        if (!pegCountChanged && resetCombination) {
                            drawingContext.renderer.refreshCaches(gameState.zoomEnabled);
                        }
                        if (gameState.zoomEnabled) {
                            gameInterface.syncSelection();
                        }
                    } else if (drawingContext.isZoomed()) {
                        gameInterface.updateZoomPanel();
                    }
                } else if (drawingContext.isZoomed()) {
                    gameInterface.updateZoomPanel();
                }

                drawingContext.finishUpdate();
            }
            finally {
                // This is the field, not the local sprite, because the local is out of scope in
                // finally.
                panel.resumeRendering();

                if (drawingContext.adManager != null)
                    drawingContext.adManager.reloadInterstitials();
            }
        }
    }

    // Apply incremental settings changes while preserving the active board state if possible.
    public final void updateState(GameSettings settings) {
        boolean checkCombination;

        synchronized (this) {
            // Missing or invalid settings discard the edit, but a finished game is still reset.
            if (settings == null || !settings.valid) {
                // Discard changes
                if (gameState.isFinished()) drawingContext.resetGame();
                return;
            }

            // Peg-count and color or hint changes need a full rebuild. Everything after these
            // checks is changed in place.
            if (settings.pegCount != gameState.pegCount) {
                // Combination size changed, rebuild the board for the new state.
                applyState(settings);
                return;
            }

            if (settings.extraColorEnabled != gameState.extraColorEnabled
                    || settings.hintsEnabled != gameState.hintsEnabled
                    || settings.repeatedColors != gameState.repeatedColors) {
                // Color options or hint mode changed, but the peg count stayed the same.
                applyState(settings);
                return;
            }

            // In-place settings change: update runtime options without rebuilding panels.
            panel.hideOkPanel();

            // autocomplete is kept only while hints are on. gameState.hintsEnabled already equals the
            // setting here, because of the check above.
            gameState.autocomplete = (!gameState.hintsEnabled ? false : settings.autocomplete);

            if (gameState.soundEnabled != settings.soundEnabled) gameState.soundEnabled = settings.soundEnabled;
            if (gameState.flashEnabled != settings.flashEnabled) gameState.flashEnabled = settings.flashEnabled;
            if (drawingContext.adManager != null) drawingContext.adManager.applyMuteState();

            syncMode(settings);

            checkCombination = false;
            // Turning autoChecked on with a filled row in an unfinished game starts a check after
            // finishUpdate.
            if (gameState.autoChecked != settings.autoChecked) {
                if (gameState.autoChecked != settings.autoChecked) {
                    gameState.autoChecked = settings.autoChecked;
                }
                if (gameState.autoChecked) {
                    panel.clearOkPanel();

                    if (gameState.isRowFilled() && !gameState.isFinished()) {
                        checkCombination = true;
                    }
                }
            }

            if (gameState.zoomEnabled != settings.zoomEnabled) {
                if (gameState.zoomEnabled != settings.zoomEnabled) {
                    gameState.zoomEnabled = settings.zoomEnabled;
                }

                BoardUpdater gameInterface = new BoardUpdater();
                gameInterface.refreshBoard();
            }

            drawingContext.finishUpdate();

            // A pending check takes precedence; otherwise a finished game is reset.
            if (checkCombination) {
                drawingContext.startNextRound();
            } else if (gameState.isFinished()) {
                drawingContext.resetGame();
            }
        }
    }

    // Normalize the tip/input mode selection from GameSettings into MastermindGame.
    public final void syncMode(GameSettings settings) {
        // symbolSet is copied only for a value 0–5 that differs from the game's. Other values
        // leave it unchanged. The peg images are rebuilt only when a copy happened.
        if (settings.symbolSet == 0 && gameState.symbolSet != 0 && gameState.symbolSet != 0) {
            gameState.symbolSet = 0;
        } else if (settings.symbolSet == 1 && gameState.symbolSet != 1 && gameState.symbolSet != 1) {
            gameState.symbolSet = 1;
        } else if (settings.symbolSet == 2 && gameState.symbolSet != 2 && gameState.symbolSet != 2) {
            gameState.symbolSet = 2;
        } else if (settings.symbolSet == 3 && gameState.symbolSet != 3 && gameState.symbolSet != 3) {
            gameState.symbolSet = 3;
        } else if (settings.symbolSet == 4 && gameState.symbolSet != 4 && gameState.symbolSet != 4) {
            gameState.symbolSet = 4;
        } else if (settings.symbolSet == 5 && gameState.symbolSet != 5 && gameState.symbolSet != 5) {
            gameState.symbolSet = 5;
        } else {
            return;
        }

        drawingContext.renderer.refreshCaches(gameState.zoomEnabled);
    }
}
