package rc4812.android.logicthinkercode;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.bridge.RulesDialogHelper;
import app.board.ExitController;
import app.board2.BitmapTools;
import app.board2.BoardTheme;
import app.board2.PegBoardRenderer;
import app.board2.SoundManager;
import app.core.DrawingContext;
import app.core.TouchController;
import app.escudo.EscudoPanel;
import app.mastermind.MastermindGame;
import app.mastermind.view.BoardView;
import app.mastermind.view.WindowLayout;
import app.mastermind.view.WindowLayoutCalculator;
import app.pegs.PegsPanel;

/**
 * The game's activity: onCreate fills the DrawingContext and puts the board on screen, the
 * lifecycle drives the board's rendering and saves the game.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawingContext context = DrawingContext.getInstance();
        context.context = this;
        WindowLayoutCalculator calculator = new WindowLayoutCalculator(this);
        WindowLayout layout = calculator.calculateLayout();
        context.layout = layout;
        context.bitmapFactory = new BitmapTools();
        context.bitmapFactory.target = this;
        context.haptics = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The game reads its settings and any unfinished game; the theme and the renderer's
        // caches read the game.
        context.game = MastermindGame.getInstance();
        context.renderer = new PegBoardRenderer(context);
        context.theme = new BoardTheme(context);
        context.soundManager = new SoundManager(this);
        context.soundManager.preloadSounds();
        getWindow().setBackgroundDrawableResource(context.theme.getBackgroundResId());

        BoardView board = new BoardView(context, layout.size);
        context.boardView = board;
        FrameLayout root = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layout.size[0], layout.size[1]);
        params.leftMargin = calculator.offset[0];
        params.topMargin = calculator.offset[1];
        root.addView(board, params);
        setContentView(root);
        buildPanels(board);
        board.inputHandler = TouchController.getInstance();
        context.initBoard();
        context.startAds();
        // On the first start the rules dialog offers the two modes, over the board.
        if (getSharedPreferences("RulesGame", MODE_PRIVATE).getBoolean("isFirstRun", true)) {
            RulesDialogHelper rules = new RulesDialogHelper(context);
            rules.buildTexts();
            rules.showDialog();
        }
    }

    /**
     * Builds the panels in BoardView.buildPanels' order; each goes to the place it keeps
     * (resetZoom) before the next one reads it.
     */
    private static void buildPanels(BoardView board) {
        board.createTemplate();
        board.createBoardPanel(0.0F, 0.0F);
        board.createHintsPanel(0.0F, 0.0F);
        board.resetZoom();
        board.panelCodigo = new EscudoPanel(board.plantilla.getRectHeader(), board);
        board.addSprite(2, board.panelCodigo);
        board.createNumbersPanel(0.0F, 0.0F);
        board.createRecordsPanel(0.0F, 0.0F);
        board.panelPegs = new PegsPanel(board.plantilla.getRectColumn4());
        board.addSprite(8, board.panelPegs);
        board.resetZoom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DrawingContext context = DrawingContext.getInstance();
        context.active = true;
        context.boardView.startRendering();
        if (context.adManager != null) {
            context.adManager.resume();
        }
    }

    @Override
    protected void onPause() {
        DrawingContext context = DrawingContext.getInstance();
        context.active = false;
        context.boardView.suspend();
        context.game.saveState();
        if (context.adManager != null) {
            context.adManager.pause();
        }
        super.onPause();
    }

    /**
     * Back on the board leaves the game as the exit button does: overlay, save, finish.
     */
    @Override
    public void onBackPressed() {
        new ExitController().requestExit();
    }

    @Override
    protected void onDestroy() {
        DrawingContext context = DrawingContext.getInstance();
        if (context.boardView != null) {
            context.boardView.stop();
        }
        context.soundManager.stopAll();
        if (context.adManager != null) {
            context.adManager.destroy();
        }
        TouchController.clearInstance();
        MastermindGame.clearInstance();
        super.onDestroy();
    }
}
