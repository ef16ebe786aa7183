package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.j0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.atomic.AtomicReference;

import app.board.BoardUpdater;
import app.board.StateUpdateHandler;
import app.board2.BitmapTools;
import app.board2.BoardTheme;
import app.board2.PegBoardRenderer;
import app.board2.SoundManager;
import app.mastermind.MastermindGame;
import app.mastermind.view.BoardView;
import app.mastermind.view.WindowLayout;
import app.pieces.Piece;
import app.wheel.ColumnItem;
import rc4812.android.logicthinkercode.MainActivity;
import rc4812.android.logicthinkercode.admobAdsLib.AdManager;
import rc4812.android.logicthinkercode.admobAdsLib.ConsentHelper;

/**
 * The game's shared objects, one instance (getInstance) that MainActivity fills in onCreate: the
 * activity, the window layout, the bitmap helper, the game, the renderer, the theme, the sounds
 * and the board view. The touch handlers reach them through it, and the feedback (playSound) and
 * the game steps the board calls for go through it.
 */
public final class DrawingContext {
    /**
     * What loadTypeface returns for a missing font.
     */
    public static final Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
    /**
     * The font of the board's texts.
     */
    public static volatile Typeface typeface = Typeface.DEFAULT;
    /**
     * showError's code for a failed exit.
     */
    public static final int EXIT_ERROR = 1;

    private static volatile DrawingContext instance;

    public volatile MainActivity context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Board size, scale and insets from WindowLayoutCalculator.
     */
    public volatile WindowLayout layout;
    public volatile BitmapTools bitmapFactory;
    public volatile MastermindGame game;
    public volatile PegBoardRenderer renderer;
    public volatile BoardTheme theme;
    public volatile SoundManager soundManager;
    public volatile BoardView boardView;
    public volatile Vibrator haptics;
    public volatile AdManager adManager;
    /**
     * The ads were started (ConsentHelper.initAdmob) for the current AdManager.
     */
    public volatile boolean adsInitialized;
    /**
     * The cell size for the banner height when the board cannot give one: a tenth of the screen.
     */
    public volatile float defaultCellSize;
    /**
     * The settings snapshot the settings panel edits; created when settings first open.
     */
    public volatile AtomicReference<GameSettings> savedSettings;
    /**
     * The palette peg picked by a tap, placed by the next tap on an empty cell.
     */
    public final AtomicReference<Piece> selectedPiece = new AtomicReference<>(null);
    /**
     * Between onResume and onPause.
     */
    public volatile boolean active;

    public static DrawingContext getInstance() {
        if (instance == null) {
            synchronized (DrawingContext.class) {
                if (instance == null) {
                    instance = new DrawingContext();
                }
            }
        }
        return instance;
    }

    /**
     * Pixels per design unit of the board (the layout's width scale).
     */
    public float getScale() {
        WindowLayout current = this.layout;
        return current != null ? current.scaleX : 1.0F;
    }

    /**
     * The font in assets, or DEFAULT_TYPEFACE when it cannot be read and fallback is set.
     */
    public Typeface loadTypeface(String asset, boolean fallback) {
        try {
            return Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception e) {
            return fallback ? DEFAULT_TYPEFACE : null;
        }
    }

    /**
     * Makes the theme chosen in the settings the current one.
     */
    public void prepareTheme() {
        if (theme != null) {
            theme.updateTheme();
        }
    }

    /**
     * Plays feedback sound id (SoundManager's ids 1-11) while the sound setting is on; returns
     * the SoundPool stream, or 0.
     */
    public int playSound(int id) {
        SoundManager manager = this.soundManager;
        if (manager == null || game == null || !game.soundEnabled) {
            return 0;
        }
        return manager.playSound(manager.sounds.get(id));
    }

    public void stopSound(int streamId) {
        SoundManager manager = this.soundManager;
        if (manager != null && manager.soundPool != null && streamId != 0) {
            manager.soundPool.stop(streamId);
        }
    }

    public void clearSelection() {
        Piece piece = selectedPiece.getAndSet(null);
        if (piece != null) {
            piece.setSelected(false);
        }
    }

    /**
     * The zoom strip is on: the current row is shown in BoardView's panelZoom, which the zoom
     * branches then use.
     */
    public boolean isZoomed() {
        BoardView view = this.boardView;
        return view != null && view.getPanelZoom() != null;
    }

    /**
     * Opens the current row for pegs, and in the zoom option shows the strip over it.
     */
    public void initBoard() {
        boardView.getPanelTablero().enableSection(game.round);
        if (game.zoomEnabled) {
            new BoardUpdater().syncSelection();
        }
    }

    public boolean isActive() {
        return active;
    }

    public boolean isOnline() {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivity.getActiveNetwork() != null;
        } catch (Exception e) {
            return false;
        }
    }

    public j0_2 createOverlay() {
        return new j0_2(context);
    }

    public void shutdown() {
        if (soundManager != null) {
            soundManager.stopAll();
        }
    }

    /**
     * Builds the AdManager and asks for consent. verifyConfig refusing the ids means no ads: the
     * game goes on with empty ad slots.
     */
    public void startAds() {
        adsInitialized = false;
        defaultCellSize = context.getResources().getDisplayMetrics().heightPixels / 10.0F;
        AdManager manager = new AdManager(this);
        adManager = manager;
        if (!AdManager.verifyConfig(manager)) {
            Log.i("DrawingContext", "Ad ids not verified: no ads");
        }
        manager.consentManager = new ConsentHelper(this);
        manager.consentManager.requestConsent();
    }

    /**
     * verifyConfig accepted the ad ids.
     */
    public boolean areAdsEnabled() {
        AdManager manager = this.adManager;
        return manager != null && manager.adConfig != null;
    }

    /**
     * Shows the banner container at the top of the screen; it is added once.
     */
    public void addBannerView(ConstraintLayout container) {
        if (container.getParent() == null) {
            context.addContentView(container, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    public void removeBannerView(ConstraintLayout container) {
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    public void showError(int code) {
        Log.e("DrawingContext", "error " + code);
    }

    public String[] loadStringArray(int id) {
        return context.getResources().getStringArray(id);
    }

    // The steps below are the game steps the board calls for: the moves and the row check, the
    // settings panel. applyLayout, refreshSprites and updateScore have nothing left to do: the
    // hints and records panels read the game when they are drawn.

    /**
     * Puts source's colour (a palette peg, a copy from a past row, the selected peg) into target,
     * a cell of the current row; any other drop is an error (8). A row this fills is checked at
     * once with auto-check on, else the OK panel offers the check.
     */
    public void swapPieces(Piece source, Piece target) {
        MastermindGame current = this.game;
        if (source == null || target == null || target.section == null || (target.code != 22 && target.code != 59)
                || target.section.index != current.round || current.isFinished()) {
            playSound(8);
            return;
        }
        current.setCandidate(current.round, target.index, source.getColor());
        playSound(6);
        if (current.isRowFilled()) {
            if (current.autoChecked) {
                startNextRound();
            } else {
                boardView.showOkPanel(current.round);
            }
        }
    }

    /**
     * The OK panel (group 103) was tapped: the row is checked.
     */
    public void checkRow() {
        startNextRound();
    }

    /**
     * Reveal (97): the shield slides open on the code during the game.
     */
    public void revealCode() {
        boardView.getPanelCodigo().startSliding();
    }

    /**
     * Checks the full current row: scores it and either ends the game, the shield opening on the
     * code with sound 1 for a win and 2 for a loss, or opens the next row. With autocomplete
     * (initiation mode only, where each marker stands at its peg's position) the pegs that got a
     * black marker are placed in the same holes of the next row.
     */
    public void startNextRound() {
        MastermindGame current = this.game;
        if (current.isFinished() || !current.isRowFilled()) {
            return;
        }
        boardView.hideOkPanel();
        current.scoreRow(current.round);
        current.evaluateRound();
        if (current.isFinished()) {
            boardView.getPanelCodigo().startSliding();
            playSound(current.outcome == 1 ? 1 : 2);
        } else {
            boardView.getPanelTablero().disableSection(current.round);
            current.round++;
            for (int col = 0; current.autocomplete && col < current.pegCount; col++) {
                if (current.markers[current.round - 1][col] == 13) {
                    current.setCandidate(current.round, col, current.getCandidate(current.round - 1, col));
                }
            }
            initBoard();
        }
    }

    /**
     * A new game with the same settings, as the code panel's new button starts it.
     */
    public void resetGame() {
        new StateUpdateHandler().applyState(null);
    }

    /**
     * Makes theme (0-4) the board's colours: frames, panels and the window's background; false
     * when it is the current one already.
     */
    public boolean trySelectColor(int theme) {
        if (game == null || game.colorGroups == theme) {
            return false;
        }
        game.colorGroups = theme;
        prepareTheme();
        boardView.applyTheme();
        context.getWindow().setBackgroundDrawableResource(this.theme.getBackgroundResId());
        return true;
    }

    /**
     * The help card, games menu and rate panel close with the settings panel.
     */
    public void hideMenus() {
        boardView.clearHelpPanel();
        boardView.clearGamesPanel();
        boardView.clearStarsPanel();
    }

    /**
     * A new game's board: the shield covers the code again and no row takes drops until initBoard
     * opens the current one.
     */
    public void resetPanels() {
        boardView.getPanelCodigo().resetEscudo();
        for (ColumnItem section : boardView.getPanelTablero().sections) {
            section.enabled = false;
        }
    }

    public void applyLayout() {
    }

    /**
     * No palette peg stays picked into a new game.
     */
    public void prepareInput() {
        clearSelection();
    }

    public void refreshSprites() {
    }

    public void updateScore() {
    }

    /**
     * After a settings change: the current row takes pegs again where BoardUpdater closed it for
     * the zoom strip that was switched off.
     */
    public void finishUpdate() {
        initBoard();
    }

    /**
     * After the settings panel closed (BoardView.closeSettings): the settings are saved.
     */
    public void update() {
        if (game != null) {
            game.saveState();
        }
    }
}
