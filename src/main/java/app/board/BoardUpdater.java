package app.board;

import android.view.MotionEvent;

import app.mastermind.MastermindGame;
import app.mastermind.view.BoardView;
import app.zoom.PanelZoom;
import app.ui.widget.Sprite;
import app.wheel.SectionsPanel;

/**
 * Updates the board panel sections for the current level when it is touched.
 */
public final class BoardUpdater extends TouchHandler {
    public final MastermindGame state;
    public final BoardView board;
    public final SectionsPanel panel;

    /**
     * Creates the updater for the board of the drawing context.
     */
    public BoardUpdater(){
        super(1);
        // Captured once; panel is the board's panel at construction time, while updateZoomPanel
        // looks it up again on each call.
        this.state = MastermindGame.getInstance();
        this.board = drawingContext.boardView;
        this.panel = this.board.getPanelTablero();
    }

    /**
     * Refreshes the board whenever the component is touched.
     * @param component Reference to the object that raised the event.
     * @param event Details about the event itself.
     */
    @Override
    public void onTouch(Sprite component, MotionEvent event){
        refreshBoard();
    }

    /**
     * Syncs the selection when the zoom strip is on, otherwise disables the current and previous level sections
     * of the board panel.
     */
    public void refreshBoard() {
        if (state.zoomEnabled)
            syncSelection();
        else{
            // Same monitor as syncSelection, so enabling and disabling sections never interleave
            // on one updater.
            synchronized (this)
            {
                int level = state.round;
                panel.redraw = true;
                panel.disableSection(level);
                // Round 0 has no previous section, so index -1 is never passed.
                if (level > 0)
                    panel.disableSection(level - 1);
                //Hide the zoom panel.
                board.clearZoomPanel();
            }
        }
    }

    /**
     * Update the board zoom panel to show the current level section.
     */
    public void updateZoomPanel(){
        PanelZoom zoom = board.getPanelZoom();
        if(zoom != null) {
            int level = state.round;
            zoom.showRow(level);
            // round must be a valid index into sections, else this throws
            // ArrayIndexOutOfBoundsException.
            zoom.setSection(board.getPanelTablero().sections[level]);
            // Flags the zoom panel for repaint.
            zoom.redraw = true;
        }
    }

    /**
     * Enable the current level section over the board panel and show the zoom panel.
     */
    public synchronized void syncSelection(){
        int level = state.round;

        panel.enableSection(level);
        board.showZoomPanel(state.pegCount, level);
    }
}
