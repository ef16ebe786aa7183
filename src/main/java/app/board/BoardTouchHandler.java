package app.board;

import android.view.MotionEvent;

import app.mastermind.view.BoardView;
import app.control.ControlPanel;
import app.ui.widget.Sprite;

/**
 * Handles the touch events on the controls of the stars panel (ControlPanel).
 */
public final class BoardTouchHandler extends TouchHandler {
    /**
     * Captured once at construction, so it stays the board view that existed when this handler was
     * created.
     */
    public final BoardView board;
    public Sprite pressedControl = null;
    public float dragStartX;
    public boolean hasStart;
    public boolean scrolling;

    /**
     * Creates the handler for the board of the drawing context.
     */
    public BoardTouchHandler(){
        super(1);
        this.board = drawingContext.boardView;
    }

    /**
     * Presses the touched control on down, releases it on up and drops the press when the user swipes to the left.
     * @param component Reference to the object that raised the event.
     * @param event Details about the event itself.
     */
    @Override
    public void onTouch(Sprite component, MotionEvent event){
        // The component must be a ControlPanel; any other sprite throws ClassCastException here.
        ControlPanel control = (ControlPanel) component;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A press already held is kept on a second down instead of hit-testing again.
                if(pressedControl == null){
                    float boardX = event.getX(),
                            boardY = event.getY(),
                            x = boardX - control.getOffsetX(),
                            y = boardY - control.getOffsetY();
                    // The touch point is made panel-local; negative coordinates hit nothing, and
                    // where controls overlap the first, then second, then third wins.
                    pressedControl = x >= 0 && y >= 0 ?
                            (control.firstControl != null && control.firstControl.contains(x, y) ?
                                    control.firstControl : (control.secondControl != null && control.secondControl.contains(x, y) ?
                                    control.secondControl : (control.thirdControl != null && control.thirdControl.contains(x, y) ?
                                    control.thirdControl : null))) : null;
                }
                if(pressedControl != null) {
                    pressedControl.press();
                    control.refreshLayout();
                }
                // Cleared so the first move after a down records a fresh drag origin and no
                // earlier swipe counts.
                hasStart = false;
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float current = event.getX();
                if(!hasStart){
                    dragStartX = current;
                    hasStart = true;
                    return;
                }
                // Only a leftward drag counts: with swipe scale 2 the finger must be more than 40
                // px left of the origin. It is re-evaluated on every move.
                scrolling = dragStartX - current > 20 * drawingContext.getScale();
                if(scrolling && pressedControl != null){
                    // Only shows the control as unpressed; pressedControl itself stays set.
                    pressedControl.release();
                    control.refreshLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel and outside are handled like up, so they also fire the control's action.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // After a swipe the control's action is skipped entirely. Every way out clears
                // the press, so the next down hit-tests again.
                if(scrolling) {
                    board.tryShowStars();
                    pressedControl = null;
                    return;
                }
                if(pressedControl != null) {
                    pressedControl.release();
                    drawingContext.playSound(4);
                    control.refreshLayout();
                    if(pressedControl.id == 96)
                    {
                        board.tryShowStars();
                        pressedControl = null;
                        return;
                    }
                    if(pressedControl.id == 118)
                    {
                        // The rate prompt stops only when the store call returns true.
                        if(new StoreSwipeHandler().openGameStore(118) )
                            drawingContext.game.ratePromptEnabled = false;
                        pressedControl = null;
                        return;
                    }

                }
                pressedControl = null;
                break;
        }
    }
}
