package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import androidx.appcompat.widget.j0_2;
import androidx.webkit.internal.h_2;

import java.util.concurrent.atomic.AtomicReference;

import app.board2.BoardTheme;
import app.board2.PegBoardRenderer;
import app.board2.SoundManager;
import app.mastermind.MastermindGame;
import app.mastermind.view.BoardView;
import app.mastermind.view.WindowLayout;
import app.pieces.Piece;
import rc4812.android.logicthinkercode.MainActivity;
import rc4812.android.logicthinkercode.admobAdsLib.AdManager;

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
    public volatile h_2 bitmapFactory;
    public volatile MastermindGame game;
    public volatile PegBoardRenderer renderer;
    public volatile BoardTheme theme;
    public volatile SoundManager soundManager;
    public volatile BoardView boardView;
    public volatile Vibrator haptics;
    public volatile AdManager adManager;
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

    public float getStrokeWidth() {
        return getScale();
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
     * Zoom mode: the current row is shown in the zoom strip.
     */
    public boolean isZoomed() {
        MastermindGame current = this.game;
        return current != null && current.coloredPegs;
    }

    /**
     * Opens the current row for pegs.
     */
    public void initBoard() {
        boardView.getPanelTablero().enableSection(game.round);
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

    public void showError(int code) {
        Log.e("DrawingContext", "error " + code);
    }

    // The steps below are placeholders of the issues that join them: the moves and the row check
    // (4), the settings panel (6).

    public void swapPieces(Piece source, Piece target) {
    }

    public void releaseAll() {
    }

    public void startNewRound() {
    }

    public void startNextRound() {
    }

    public void resetGame() {
    }

    public boolean trySelectColor(int theme) {
        return false;
    }

    public void hideMenus() {
    }

    public void resetPanels() {
    }

    public void applyLayout() {
    }

    public void prepareInput() {
    }

    public void refreshSprites() {
    }

    public void updateScore() {
    }

    public void finishUpdate() {
    }

    public void update() {
    }
}
