/*
 * Routes board touches to per-sprite game logic. dispatchTouch copies each MotionEvent and passes
 * it to handleTouch. handleTouch locks onto one tracked sprite for the whole gesture and switches
 * on that sprite's code to the peg, button, panel, zoom-strip or record-slot logic. The handlers
 * share the dragging and pressHeld flags, the stored touch point, the drag offsets and one
 * TouchHandler delegate, which is created on down or after a swipe threshold, fed moves, and
 * handed the release before it is dropped. handleTouch closes up, cancel, outside and scroll
 * events with reset, which cancels any pending long press, removes a floating copy and frees the
 * tracked sprite. getInstance lazily builds a shared instance and clearInstance drops it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import app.board.BoardTouchHandler;
import app.board.PanelActionHandler;
import app.board.PegTouchHandler;
import app.board.StateUpdateHandler;
import app.board.StoreSwipeHandler;
import app.board.TouchHandler;
import app.mastermind.MastermindGame;
import app.mastermind.RecordKey;
import app.mastermind.view.BoardView;
import app.pieces.Piece;
import app.tasks.PostedTask;
import app.ui.widget.Sprite;
import app.util.RecordKeys;
import app.wheel.ColumnItem;
import app.wheel.SectionsPanel;
import app.zoom.PanelZoom;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TouchController {
    /**
     * Becomes true on the first move that turns a press into a drag. The release branches read it
     * to tell a drag from a tap, so each gesture must clear it on down.
     */
    public final AtomicBoolean dragging = new AtomicBoolean(false);
    /**
     * This class only ever clears it. handlePieceDrag returns early while it is true, so a piece
     * taken over by a long press gets no drag handling.
     */
    public final AtomicBoolean longPressPending = new AtomicBoolean(false);
    /**
     * The shared DrawingContext, captured once in the constructor. The game state in state is read
     * from it at the same moment.
     */
    public final DrawingContext app;
    public final MastermindGame state;
    /**
     * Set on down and cleared when a drag ends or on reset. A first move plays sound 3 only when
     * it is false, so a drag that began without a down here still sounds once.
     */
    public final AtomicBoolean pressHeld = new AtomicBoolean(false);
    /**
     * Coordinates of the event now being handled. handleTouch stores them before dispatching, and
     * every handler reads them instead of querying the event again.
     */
    public float touchX;
    public float touchY;
    /**
     * The sprite that owns the current gesture, or null when idle. handlePieceDrag swaps in its
     * floating copy, so later events of that gesture read the copy.
     */
    public AtomicReference<Sprite> trackedSprite = new AtomicReference<>(null);
    /**
     * Delegate for the gesture in progress. Handlers create it on down, or when a swipe passes its
     * threshold, forward moves to it, give it the release, and then null it so no later event
     * reaches it.
     */
    public TouchHandler touchHandler;
    /**
     * X position where a horizontal swipe began. It is compared against touchX to detect left and
     * right swipes.
     */
    public float dragStartX;
    /**
     * Floating copy of a peg shown while dragging from a past row. reset removes it from the view
     * if it is still set.
     */
    public Piece draggedPiece;
    /**
     * Distance from the finger to the sprite's top-left corner. Moves subtract it so the sprite
     * keeps the same grip instead of snapping its corner to the finger.
     */
    public float dragOffsetX, dragOffsetY;
    /**
     * Refreshed from gameView at the start of every handleTouch. The piece handlers read it to
     * find board sections and cells.
     */
    public SectionsPanel boardPanel = null;
    /**
     * Non-null while a long-press task is posted and not yet cleared. handlePieceTouch posts a new
     * one only when this is null, and reset cancels it and nulls it.
     */
    public PostedTask longPressRunnable=null;
    /**
     * Refreshed from app.boardView on every dispatchTouch. Every handler depends on it being
     * non-null.
     */
    public BoardView gameView=null;
    /**
     * Guards creating a new touchHandler on down and, in handleBoardTap, the handoff of the
     * release to it.
     */
    public final Object lock=new Object();

    /**
     * Requires DrawingContext to be set up with its game before the first call, because both
     * fields are read here once and never refreshed.
     */
    public TouchController() {
        app = DrawingContext.getInstance();
        state = app.game;
    }

    /**
     * Double-checked lazy creation: only the first caller that finds no instance under the class
     * monitor builds one, and every later call returns that same controller.
     */
    public static TouchController getInstance() {
        if (TouchControllerHolder.instance == null) {
            synchronized (TouchController.class) {
                if (TouchControllerHolder.instance == null) {
                    TouchControllerHolder.instance = new TouchController();
                }
            }
        }
        return TouchControllerHolder.instance;
    }

    /**
     * After this, the next getInstance builds a fresh controller, which reads DrawingContext and
     * its game again.
     */
    public static void clearInstance() {
        synchronized (TouchControllerHolder.class) {
            TouchControllerHolder.instance = null;
        }
    }

    /**
     * Starts a press on a board button. It clears the current peg selection, stops all sounds when
     * sound is on, plays the press sound, presses the sprite, and marks the press as held without
     * a drag.
     */
    public final void beginGesture(Sprite t) {
        int type = t.id;
        app.clearSelection();
        if (app.game.soundEnabled && app.soundManager != null) {
            app.soundManager.stopAll();
        }
        // Type 91 plays sound 10, and every other type plays sound 4.
        int next = type == 91 ? 10 : 4;
        app.playSound(next);
        t.press();
        dragging.set(false);
        pressHeld.set(true);
        // Only ids 91 and 90 install a handler here. Any other id keeps whatever touchHandler is
        // already set.
        if (type == 91) {
            touchHandler = new StateUpdateHandler();
        } else if (type == 90) {
            touchHandler = new PanelActionHandler();
        }
    }

    /**
     * Schedules the long press for a piece. A down with nothing pending posts a PostedTask to run
     * after 850 ms. Later events matter only while that task is pending: a move that leaves the
     * piece cancels it, and an ending event ends the piece's drag and cancels the task.
     */
    public final void handlePieceTouch(Piece current, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && longPressRunnable==null) {
            longPressPending.set(false);
            longPressRunnable=new PostedTask(this, current, 16, false);
            gameView.postDelayedTask(850L, longPressRunnable);
        } else if (longPressRunnable != null) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Uses the touchX and touchY stored by handleTouch, not the event's own
                // coordinates.
                if (!current.containsPoint(touchX, touchY)) {
                    gameView.cancelTask(longPressRunnable);
                    longPressRunnable = null;
                    longPressPending.set(false);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                // Up, cancel or outside ends the piece's drag and the pending long press; the drop
                // still runs, and handleTouch ends all tracking after it.
                current.endDrag();
                // longPressRunnable stays set here. reset, run by handleTouch after the release,
                // nulls it and clears longPressPending.
                gameView.cancelTask(longPressRunnable);
            }
        }
    }

    /**
     * Idle means no sprite owns a gesture. It is synchronized on the same monitor as reset and
     * finishTouch.
     */
    public final synchronized boolean isIdle() {
        return trackedSprite.get() == null;
    }

    /**
     * Returns without handling the event when no board view exists. Otherwise it works on a copy
     * from MotionEvent.obtain, so the recycle in finally frees only that copy and never the
     * caller's event.
     */
    public final void dispatchTouch(Sprite hitSprite, MotionEvent touch) {
        gameView = app.boardView;
        if (gameView == null) return;
        MotionEvent event = MotionEvent.obtain(touch);
        try {
            // An exception thrown by handleTouch is dropped, so that event ends without running
            // the rest of handleTouch.
            handleTouch(hitSprite, event);
        } catch (Exception ignored) {
        } finally {
            event.recycle();
        }
    }

    /**
     * Each event of a gesture goes to the sprite claimed on its first event, not to the sprite
     * under the finger now. The sprite's code picks the handler, and its id refines the choice
     * inside some cases.
     */
    public final void handleTouch(Sprite sprite, MotionEvent event) {
        boardPanel = gameView.getPanelTablero();
        Sprite current;
        // Take the new sprite only while no other one is being tracked
        while (!trackedSprite.compareAndSet(null, sprite) && trackedSprite.get() == null) ;
        // This may differ from the sprite argument. For example, a move that passes over a button
        // still goes to the peg that was pressed on down.
        current = trackedSprite.get();
        if (current != null) {
            int currentCode = current.code;
            // Once the game has finished, codes 22 and 50 end the gesture at once, so board pegs
            // can no longer be moved.
            if (state.isFinished()) {
                if (currentCode == 22 || currentCode == 50) {
                    reset();
                    return;
                }
            }
            touchX = event.getX();
            touchY = event.getY();
            switch (currentCode) {
                case 22:
                    handlePieceDrag(current, event);
                    break;
                case 40:
                    handleBoardTap(current, event);
                    break;
                case 50:
                    // Only id 36 sprites are cast to Piece. Any other sprite with code 50 ends the
                    // gesture.
                    if (current.id == 36) {
                        handlePieceRelease((Piece) current, event);
                    } else {
                        reset();
                    }
                    break;
                case 55:
                    handleDrag(current, event);
                    break;
                case 57:
                    if (current.id == 36) {
                        Piece p = (Piece) current;
                        // A peg in the row that holds the best round can be dragged off its record
                        // slot only before the first round has been played. Every other peg here
                        // goes to handleDrag.
                        if (p.section.index == state.bestRound && state.round == 0) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    dragging.set(false);
                                    pressHeld.set(true);
                                    app.playSound(3);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if (!dragging.get()) {
                                        if (!pressHeld.get()) app.playSound(3);
                                        // The first move centres the peg under the finger before
                                        // the offset is taken, so the offset is half its size. For
                                        // example, a 40×40 peg touched at (100, 200) moves to (80,
                                        // 180), offset (20, 20), and a later move to (110, 205)
                                        // places it at (90, 185).
                                        float cx = touchX - (p.getWidth() / 2f);
                                        float cy = touchY - (p.getHeight() / 2f);
                                        p.setPosition(cx, cy);
                                        dragging.set(true);
                                        dragOffsetX = touchX - p.getX();
                                        dragOffsetY = touchY - p.getY();
                                        gameView.setPressed(p);
                                    }
                                    float nx = touchX - dragOffsetX;
                                    float ny = touchY - dragOffsetY;
                                    p.setPosition(nx, ny);
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_OUTSIDE:
                                    gameView.setPressed(null);
                                    if (dragging.get()) {
                                        // The slot at the peg's section index is the one the peg
                                        // started from.
                                        Sprite recordSlot = gameView.getPanelRecords().pegs[p.section.index];
                                        // A piece dropped back over its own record slot only plays
                                        // sound 8. Dragging it anywhere else deletes the stored
                                        // record.
                                        boolean backOnSlot = recordSlot.overlaps(p.getX(), p.getY(), p.getHeight());
                                        if (backOnSlot) {
                                            app.playSound(8);
                                        } else {
                                            // bestRound is -1 once the record is gone, so a second
                                            // drag off the slot deletes nothing and plays no
                                            // sound.
                                            if (state.bestRound != -1) {
                                                // The key is built from exactly these four settings,
                                                // so only the record for the current combination of
                                                // peg count, hints, repeated colours and extra colour
                                                // is removed.
                                                SharedPreferences records = DrawingContext.getInstance().context.getSharedPreferences("recordsMastermind", Context.MODE_PRIVATE);
                                                RecordKey key = new RecordKey();
                                                key.pegCount = state.pegCount;
                                                key.hintsEnabled = state.hintsEnabled;
                                                key.repeatedColors = state.repeatedColors;
                                                key.extraColorEnabled = state.extraColorEnabled;
                                                SharedPreferences.Editor editor = records.edit();
                                                if (editor != null) {
                                                    try {
                                                        editor.remove(RecordKeys.toKey(key));
                                                        editor.apply();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                                // Setting -1 and disabling the slot keeps the board
                                                // in step with the deleted preference.
                                                state.bestRound = -1;
                                                recordSlot.enabled = false;
                                                app.playSound(7);
                                            }
                                        }
                                    }
                                    p.endDrag();
                                    dragging.set(false);
                                    pressHeld.set(false);
                                    break;
                            }
                        } else {
                            handleDrag(current, event);
                        }
                    } else {
                        // For a sprite other than a peg, the gesture ends when its top-left corner
                        // lies inside the best row's record slot. Otherwise the sprite is treated
                        // as a swipe through handleDrag.
                        int bestRow = state.bestRound;
                        if (bestRow != -1) {
                            Sprite bestSlot = gameView.getPanelRecords().pegs[bestRow];
                            if (bestSlot.contains(current.getX(), current.getY())) {
                                reset();
                            } else {
                                handleDrag(current, event);
                            }
                        } else {
                            handleDrag(current, event);
                        }
                    }
                    break;
                case 59:
                    PanelZoom px;
                    // The zoom strip is dragged vertically for ids 56 and 59, or for any sprite
                    // once the game has finished. Otherwise an id 36 peg goes to handlePieceDrag,
                    // and any other sprite is left for the closing reset.
                    if (current.id == 56 || current.id == 59 || state.isFinished()) {
                        px = gameView.getPanelZoom();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                dragging.set(false);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (!dragging.get()) {
                                    dragging.set(true);
                                    // The offset is taken from the touched sprite's position, but
                                    // the new y is applied to the zoom panel.
                                    dragOffsetX = touchX - current.getX();
                                    dragOffsetY = touchY - current.getY();
                                    app.playSound(9);
                                }
                                float y0 = touchY - dragOffsetY;
                                Sprite plantilla = gameView.getPlantilla();
                                float[] bounds = {0f, 0f, plantilla.getWidth(), plantilla.getHeight()};
                                // Accepts the new y only if the whole strip stays within the
                                // template's height. For example, with a template 800 high and a
                                // strip 200 high, y0 = 650 gives 850 and is refused, while y0 =
                                // 600 moves the strip. The x position never changes.
                                if (y0 >= bounds[1] && px.getHeight() + y0 <= bounds[3])
                                    px.setPosition(px.getX(), y0);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_OUTSIDE:
                                dragging.set(false);
                                break;
                        }
                    } else if (current.id == 36) {
                        handlePieceDrag(current, event);
                    }
                    break;
                case 60:
                    // A code 60 sprite whose id is also 60 ends the gesture. Other ids there are
                    // settings buttons.
                    if (current.id == currentCode) {
                        reset();
                    } else {
                        handleButtonPress(current, event);
                    }
                    break;
                case 100:
                    handleDragGesture(current, event);
                    break;
                case 102:
                    handleScroll(current, event);
                    break;
                case 103:
                    // Presses on down and, on any ending event, releases and then asks the app to
                    // check the row. Moves are ignored.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            current.press();
                            app.playSound(4);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            current.release();
                            app.checkRow();
                            break;
                    }
                    break;
                case 110:
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            synchronized (lock) {
                                // Same create, forward, release and drop cycle as
                                // handleDragGesture, but with a StoreSwipeHandler.
                                touchHandler = new StoreSwipeHandler();
                                touchHandler.onTouch(current, event);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (touchHandler != null) touchHandler.onTouch(current, event);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            if (touchHandler != null) {
                                synchronized (touchHandler) {
                                    touchHandler.onTouch(current, event);
                                }
                                touchHandler = null;
                            }
                            break;
                    }
                    break;
                default:
                    // A code with no case ends the gesture right away.
                    reset();
                    break;
            }
        }
        // Runs after whichever handler ran. Ending the gesture here frees trackedSprite, so the
        // next down can claim a new sprite.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_SCROLL:
                reset();
                break;
        }
    }

    /**
     * Ends the gesture from outside the event flow. A tracked floating copy is taken off the view,
     * and a real peg just ends its drag. Exceptions are ignored so reset still runs.
     */
    public final synchronized void finishTouch() {
        try {
            Sprite current = trackedSprite.get();
            if (current != null
                    && current.id == 36) {
                Piece p = (Piece) current;
                if (p.floating) {
                    gameView.removeSprite(p);
                } else {
                    p.endDrag();
                }
            }
        } catch (Exception ignored) {
        }
        reset();
    }

    /**
     * Tears down the gesture in order: cancel the long press, clear the pressed highlight, remove
     * the floating copy, release and untrack the sprite, drop the handler, then clear both flags.
     * Holding the instance monitor keeps this from overlapping with isIdle or finishTouch.
     */
    public final void reset() {
        synchronized (this) {
            if (longPressRunnable != null) {
                // The task is cancelled only when the view is known, but the field is cleared
                // either way.
                if (gameView != null) gameView.cancelTask(longPressRunnable);
                longPressRunnable = null;
                longPressPending.set(false);
            }
            if (gameView != null) {
                gameView.setPressed(null);
                if (draggedPiece != null) {
                    gameView.removeSprite(draggedPiece);
                }
            }
            Sprite current = trackedSprite.get();
            if (current != null) {
                current.release();
                trackedSprite.set(null);
            }
            if (touchHandler != null) {
                touchHandler = null;
            }
            dragging.set(false);
            pressHeld.set(false);
        }
    }

    /**
     * Runs a PegTouchHandler over one gesture. Down creates it and passes the down under lock. A
     * move or release without that down finds no handler and does nothing. The release is
     * delivered under the handler's own monitor before the field is cleared.
     */
    public final void handleDragGesture(Sprite current, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                synchronized (lock) {
                    touchHandler = new PegTouchHandler();
                    touchHandler.onTouch(current, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchHandler != null) touchHandler.onTouch(current, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (touchHandler != null) {
                    synchronized (touchHandler) {
                        touchHandler.onTouch(current, event);
                    }
                    touchHandler = null;
                }
                break;
        }
    }

    /**
     * Only ids 90, 91, 97 and 98 are handled. Any other sprite ends the gesture.
     */
    public final void handleBoardTap(final Sprite current, final MotionEvent event) {
        int type = current.id;
        if (type != 90 && type != 91 && type != 97 && type != 98) {
            reset();
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginGesture(current);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves act only while no press is held. A down through beginGesture sets
                // pressHeld, so a gesture that started with a down ignores its moves here.
                if (!pressHeld.get()) {
                    if (!dragging.get()) {
                        dragStartX = touchX;
                        dragging.set(true);
                    } else {
                        boolean openSettings;
                        // Threshold is twice the scale. For example, with a scale of 3 and a start
                        // at x = 100, a move to 107 is a right swipe, which fires when the
                        // settings panel is absent or zoom is off. A move to 93 is a left swipe,
                        // which fires when the panel exists or zoom is on.
                        if (touchX - dragStartX > app.getScale() * 2)
                            openSettings = gameView.getPanelSettings() == null || !gameView.isZoomActive();
                        else if (dragStartX - touchX > app.getScale() * 2)
                            openSettings = gameView.getPanelSettings() != null || gameView.isZoomActive();
                        else openSettings = false;
                        if (openSettings) {
                            // beginGesture sets pressHeld, so a swipe can fire this only once per
                            // gesture.
                            beginGesture(current);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                current.release();
                // Type 97 reveals the code, so no record is kept. Type 98 clears the dirty flag and
                // stops the code animation. Types 90 and 91 pass the release to their handler.
                if (type == 97) {
                    app.revealCode();
                    state.codeRevealed = true;
                } else if (type == 98) {
                    app.game.dirty = false;
                    app.boardView.stopCodeAnimation();
                } else {
                    synchronized (lock) {
                        // The release reaches the handler only if beginGesture created one, which
                        // happens only for ids 90 and 91.
                        if (touchHandler != null) {
                            touchHandler.onTouch(current, event);
                            touchHandler = null;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Turns a horizontal swipe into a PanelActionHandler. Once a handler exists, moves are
     * ignored, and the handler sees only the release.
     */
    public final void handleDrag(final Sprite current, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging.set(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchHandler != null) break;
                if (!dragging.get()) {
                    dragStartX = touchX;
                    dragging.set(true);
                    touchHandler = null;
                } else {
                    boolean openPanel;
                    // Threshold is ten times the scale. For example, with a scale of 2 and a start
                    // at x = 50, a finger at 75 is 25 to the right, past 20, so a handler is made
                    // when the settings panel is absent or zoom is off.
                    if (touchX - dragStartX > app.getScale() * 10)
                        openPanel = gameView.getPanelSettings() == null || !gameView.isZoomActive();
                    else if (dragStartX - touchX > app.getScale() * 10)
                        openPanel = gameView.getPanelSettings() != null || gameView.isZoomActive();
                    else openPanel = false;
                    if (openPanel) {
                        touchHandler = new PanelActionHandler();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // A swipe that never passed the threshold has no handler, so the release does
                // nothing.
                if (touchHandler != null) {
                    synchronized (touchHandler) {
                        touchHandler.onTouch(current, event);
                    }
                    touchHandler = null;
                }
                break;
        }
    }

    /**
     * Handles the settings-panel buttons. Id 61 ends the gesture at once.
     */
    public final void handleButtonPress(final Sprite current, final MotionEvent event) {
        if (current.id == 61) {
            reset();
            return;
        }
        int act = event.getAction();
        int t = current.id;
        // Interactive buttons press on down and act on release through a PanelActionHandler. All
        // other buttons change the hovered settings immediately on down and play sound 5.
        boolean isInteract = t == 92 || t == 91 || t == 94 || t == 93 || t == 95;
        // Only down and release are handled. Moves do nothing.
        if (act == MotionEvent.ACTION_DOWN) {
            // Sound 4 is the default. Id 91 changes it to 10, and every non-interactive button
            // uses 5.
            int next = 4;
            if (isInteract) {
                current.press();
                if (t == 91) {
                    next = 10;
                }
                if (t == 92) {
                    // Id 92 marks the hovered settings invalid before its handler acts on the
                    // release.
                    GameSettings hovered = app.savedSettings.get();
                    if (hovered != null) {
                        hovered.valid = false;
                    }
                }
                synchronized (lock) {
                    touchHandler = new PanelActionHandler();
                }
            } else {
                // When no hovered settings exist, no setting changes, but sound 5 still plays.
                GameSettings hovered = app.savedSettings.get();
                if (hovered != null) {
                    hovered.valid = true;
                    switch (t) {
                        // Ids 62 to 67 set the peg count to 4 through 9 in order.
                        case 62:
                            hovered.pegCount = 4;
                            break;
                        case 63:
                            hovered.pegCount = 5;
                            break;
                        case 64:
                            hovered.pegCount = 6;
                            break;
                        case 65:
                            hovered.pegCount = 7;
                            break;
                        case 66:
                            hovered.pegCount = 8;
                            break;
                        case 67:
                            hovered.pegCount = 9;
                            break;
                        case 68:
                            hovered.hintsEnabled = true;
                            hovered.autocomplete = true;
                            // Turning hints on or off also updates the settings layout. This
                            // requires the settings panel to exist.
                            app.boardView.getPanelSettings().mainLayout.setAutocomplete(true);
                            break;
                        case 69:
                            hovered.hintsEnabled = false;
                            hovered.autocomplete = false;
                            app.boardView.getPanelSettings().mainLayout.setAutocomplete(false);
                            break;
                        case 70:
                            // Type 70 toggles autocomplete only while hintsEnabled is set. Otherwise it
                            // forces autocomplete to false.
                            hovered.autocomplete = hovered.hintsEnabled && !hovered.autocomplete;
                            break;
                        case 71: {
                            // Ids 71 to 76 choose a symbol set and relabel the layout only when
                            // that set is not already chosen. Id 75 selects set 5 and id 76
                            // selects set 4.
                            boolean firstSel = hovered.symbolSet == 0;
                            if (!firstSel) hovered.symbolSet = 0;
                            if (!firstSel) {
                                app.boardView.getPanelSettings().mainLayout.setColorLabels();
                                app.boardView.getPanelSettings().setSelectedIndex(0);
                            }
                            break;
                        }
                        case 72: {
                            boolean secondSel = hovered.symbolSet == 1;
                            if (!secondSel) hovered.symbolSet = 1;
                            if (!secondSel) {
                                app.boardView.getPanelSettings().mainLayout.setNumberLabels();
                                app.boardView.getPanelSettings().setSelectedIndex(1);
                            }
                            break;
                        }
                        case 73: {
                            boolean thirdSel = hovered.symbolSet == 2;
                            if (!thirdSel) hovered.symbolSet = 2;
                            if (!thirdSel) {
                                app.boardView.getPanelSettings().mainLayout.setEmoticonLabels();
                                app.boardView.getPanelSettings().setSelectedIndex(2);
                            }
                            break;
                        }
                        case 74: {
                            boolean fourthSel = hovered.symbolSet == 3;
                            if (!fourthSel) hovered.symbolSet = 3;
                            if (!fourthSel) {
                                app.boardView.getPanelSettings().mainLayout.setAnimalLabels();
                                app.boardView.getPanelSettings().setSelectedIndex(3);
                            }
                            break;
                        }
                        case 75: {
                            boolean fifthSel = hovered.symbolSet == 5;
                            if (!fifthSel) hovered.symbolSet = 5;
                            if (!fifthSel) {
                                app.boardView.getPanelSettings().mainLayout.setShapeLabels();
                                app.boardView.getPanelSettings().setSelectedIndex(5);
                            }
                            break;
                        }
                        case 76: {
                            boolean sixthSel = hovered.symbolSet == 4;
                            if (!sixthSel) hovered.symbolSet = 4;
                            if (!sixthSel) {
                                app.boardView.getPanelSettings().mainLayout.setLetterLabels();
                                app.boardView.getPanelSettings().setSelectedIndex(4);
                            }
                            break;
                        }
                        case 77:
                            hovered.repeatedColors = !hovered.repeatedColors;
                            break;
                        case 78:
                            hovered.extraColorEnabled = !hovered.extraColorEnabled;
                            break;
                        case 79:
                            hovered.zoomEnabled = !hovered.zoomEnabled;
                            break;
                        case 80: {
                            boolean enable = !hovered.soundEnabled;
                            hovered.soundEnabled = enable;
                            // Sound and flash are copied to the live game at once. The other
                            // toggles change only the hovered settings.
                            if (app.game.soundEnabled != hovered.soundEnabled) {
                                app.game.soundEnabled = hovered.soundEnabled;
                            }
                            break;
                        }
                        case 81:
                            // The colour group is stored only when trySelectColor accepts that
                            // index.
                            if (app.trySelectColor(0)) {
                                hovered.colorGroups = 0;
                            }
                            break;
                        case 82:
                            if (app.trySelectColor(1)) {
                                hovered.colorGroups = 1;
                            }
                            break;
                        case 83:
                            if (app.trySelectColor(2)) {
                                hovered.colorGroups = 2;
                            }
                            break;
                        case 84:
                            if (app.trySelectColor(3)) {
                                hovered.colorGroups = 3;
                            }
                            break;
                        case 85:
                            hovered.autoChecked = !hovered.autoChecked;
                            break;
                        case 86: {
                            boolean hintChecked = !hovered.flashEnabled;
                            hovered.flashEnabled = hintChecked;
                            if (app.game.flashEnabled != hovered.flashEnabled) {
                                app.game.flashEnabled = hovered.flashEnabled;
                            }
                            break;
                        }
                        case 87:
                            if (app.trySelectColor(4)) {
                                hovered.colorGroups = 4;
                            }
                            break;
                    }
                }
                next = 5;
            }
            app.playSound(next);
        } else if ((act == MotionEvent.ACTION_UP || act == MotionEvent.ACTION_CANCEL) && isInteract) {
            current.release();
            if (touchHandler != null) {
                synchronized (touchHandler) {
                    touchHandler.onTouch(current, event);
                }
                touchHandler = null;
            }
        }
    }

    /**
     * Runs a BoardTouchHandler over one gesture, with the same down, move and release cycle as
     * handleDragGesture.
     */
    public final void handleScroll(Sprite t, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                synchronized (lock) {
                    touchHandler = new BoardTouchHandler();
                    touchHandler.onTouch(t, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchHandler != null) {
                    touchHandler.onTouch(t, event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (touchHandler != null) {
                    synchronized (touchHandler) {
                        touchHandler.onTouch(t, event);
                    }
                    touchHandler = null;
                }
                break;
        }
    }

    /**
     * Sorts a peg by its row. Filled pegs in past rows are dragged as a floating copy. Pegs in the
     * current row either move themselves through handlePieceRelease or act as the swap target for
     * a selected peg. Pegs in later rows, and sprites other than pegs, end the gesture.
     */
    public final void handlePieceDrag(Sprite current, MotionEvent event) {
        if (current.id == 36) {
            Piece piece = (Piece) current;
            // Read once before the long-press handling, so the branch choice below uses the cell
            // state at the start of this event.
            final boolean empty = state.isEmptyCell(piece.section.index, piece.index);
            if (!empty && piece.section.index >= 0 && piece.section.index < state.round) {
                // === Intercept long press ===
                handlePieceTouch(piece, event);
                if (longPressPending.get()) {
                    return;
                }
                int row = piece.section.index;
                // The cell is checked again because handlePieceTouch may have ended the long press
                // or changed the tracked state.
                if (state.isEmptyCell(row, piece.index) || row < 0 || row > state.round) {
                    return;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dragging.set(false);
                        pressHeld.set(true);
                        app.playSound(3);
                        app.clearSelection();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!dragging.get()) {
                            if (!pressHeld.get()) {
                                app.playSound(3);
                            }
                            // The copy keeps the original's geometry, column and section. floating
                            // marks it so finishTouch removes it from the view rather than ending
                            // a drag.
                            Piece copy = new Piece(
                                    piece.getX(), piece.getY(),
                                    piece.getWidth(), piece.getHeight(),
                                    piece.index, piece.section
                            );
                            copy.floating = true;
                            draggedPiece = copy;
                            dragging.set(true);
                            // From here on, the gesture's events read the copy from trackedSprite.
                            trackedSprite.set(draggedPiece);
                            float cx = touchX - (draggedPiece.getWidth() / 2f);
                            float cy = touchY - (draggedPiece.getHeight() / 2f);
                            draggedPiece.setPosition(cx, cy);
                            gameView.addSprite(7, draggedPiece);
                            gameView.setPressed(draggedPiece);
                            // Only the copy follows the finger. The original peg ends its drag and
                            // stays in its past row.
                            piece.endDrag();
                        }
                        if (draggedPiece != null) {
                            float cx = touchX - (draggedPiece.getWidth() / 2f);
                            float cy = touchY - (draggedPiece.getHeight() / 2f);
                            draggedPiece.setPosition(cx, cy);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (dragging.get()) {
                            gameView.setPressed(null);
                            gameView.removeSprite(draggedPiece);
                            draggedPiece = null;
                            // A drop counts only over the current round's section, or over the
                            // zoom strip when zoomed. Inside it, the cell under the finger, or the
                            // nearest strip item, is passed with the original peg to swapPieces.
                            int section = state.round;
                            boolean overlaps;
                            Piece hit = null;
                            PanelZoom zoom = gameView.getPanelZoom();
                            if (app.isZoomed()) {
                                overlaps = zoom.overlaps(piece.getX(), piece.getY(), piece.getHeight());
                            } else {
                                overlaps = boardPanel.sections[section].overlaps(piece.getX(), piece.getY(), piece.getHeight());
                            }
                            if (overlaps) {
                                if (app.isZoomed()) {
                                    if (zoom.contains(touchX, touchY)) {
                                        // When the finger is outside the strip, hit stays null for
                                        // swapPieces.
                                        hit = zoom.zoomRow.childSection.nearestItem(touchX, touchY);
                                    }
                                } else {
                                    hit = boardPanel.hitTestSection(touchX, touchY, section);
                                }
                                app.swapPieces(piece, hit);
                            } else {
                                // Sound 8 means the drop missed the board.
                                app.playSound(8);
                            }
                            dragging.set(false);
                            pressHeld.set(false);
                        }
                        break;
                }
            }
            // === Current row ===
            else if (piece.section.index == state.round) {
                handlePieceTouch(piece, event);
                if (longPressPending.get()) {
                    return;
                }
                // A pending long press has taken the gesture over, so the event is skipped above.
                if (!empty) {
                    handlePieceRelease(piece, event);
                    return;
                }
                // An empty cell in the current row acts only when some peg is already selected.
                // Without a selection the event does nothing here.
                if (state.isEmptyCell(piece.section.index, piece.index)) {
                    if (piece.section.index == state.round) {
                        Piece selected = app.selectedPiece.get();
                        if (selected != null) {
                            // === Swap logic ===
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    dragging.set(false);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // The gesture counts as a drag once the finger leaves this
                                    // cell.
                                    if (!piece.contains(touchX, touchY)) {
                                        dragging.set(true);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_OUTSIDE:
                                    if (dragging.get()) {
                                        // After a drag, the target becomes the current-round cell
                                        // under the finger, or the nearest zoom-strip item. For
                                        // code 59, a finger outside the strip gives null. A plain
                                        // tap keeps this cell as the target.
                                        if (piece.code == 22) {
                                            piece = boardPanel.hitTestSection(touchX, touchY, state.round);
                                        } else if (piece.code == 59) {
                                            PanelZoom zoom = gameView.getPanelZoom();
                                            piece = null;
                                            if (zoom.contains(touchX, touchY)) {
                                                piece = zoom.zoomRow.childSection.nearestItem(touchX, touchY);
                                            }
                                        }
                                        dragging.set(false);
                                    }
                                    // Runs on every ending event whether or not the finger moved,
                                    // and the selection is always cleared afterwards.
                                    app.swapPieces(selected, piece);
                                    app.clearSelection();
                                    break;
                            }
                            return;
                        }
                    }
                }
            } else {
                reset();
            }
        } else {
            reset();
        }
    }

    /**
     * Moves a peg of the current row, or toggles its selection on a tap. Down hides the selected
     * peg's highlight but keeps app.selectedPiece set until the release decides what happens.
     */
    public final void handlePieceRelease(Piece current, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging.set(false);
                pressHeld.set(true);
                app.playSound(3);
                if (app.selectedPiece.get() != null) {
                    app.selectedPiece.get().setSelected(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging.get()) {
                    if (!pressHeld.get()) {
                        app.playSound(3);
                        if (app.selectedPiece.get() != null) {
                            app.selectedPiece.get().setSelected(false);
                        }
                    }
                    // The offset is half the peg's size, so the peg is centred under the finger.
                    // For example, a 30×30 peg with the finger at (200, 300) is drawn at (185,
                    // 285).
                    dragOffsetX = current.getWidth() * 0.5f;
                    dragOffsetY = current.getHeight() * 0.5f;
                    gameView.setPressed(current);
                    dragging.set(true);
                }
                current.setPosition(
                        touchX - dragOffsetX,
                        touchY - dragOffsetY
                );
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                gameView.setPressed(null);
                int section = state.round;
                Piece dropTarget = null;
                PanelZoom zoom = gameView.getPanelZoom();
                // For code 50, a release still over the peg toggles selection. None selected makes
                // it selected, the same peg clears the selection, and another peg moves the
                // selection here. Clearing dragging means no swap follows.
                if (current.code == 50) {
                    if (current.containsPoint(touchX, touchY)) {
                        if (app.selectedPiece.get() == null) {
                            app.selectedPiece.set(current);
                            app.selectedPiece.get().setSelected(true);
                        } else if (app.selectedPiece.get().equals(current)) {
                            app.selectedPiece.get().setSelected(false);
                            app.selectedPiece.set(null);
                        } else {
                            app.selectedPiece.get().setSelected(false);
                            app.selectedPiece.set(current);
                            app.selectedPiece.get().setSelected(true);
                        }
                        dragging.set(false);
                    } else {
                        app.clearSelection();
                        if (app.isZoomed()) {
                            if (zoom.contains(touchX, touchY)) {
                                dropTarget = zoom.zoomRow.childSection.nearestItem(touchX, touchY);
                            }
                        } else {
                            dropTarget = boardPanel.hitTestSection(touchX, touchY, section);
                        }
                    }
                } else {
                    app.clearSelection();
                    if (current.code == 22) {
                        // Only look up a column inside a visible section of the board
                        boolean validSection = section >= 0 && section < boardPanel.sections.length;
                        // Index checks stop a round past the last section from reading outside the
                        // array.
                        if (validSection && boardPanel.sections[section].enabled) {
                            ColumnItem sectionItem = boardPanel.sections[section];
                            if (sectionItem.contains(touchX, touchY)) {
                                dropTarget = sectionItem.childSection.pieceAt(touchX);
                            }
                        }
                    } else if (current.code == 59) {
                        dropTarget = null;
                        if (zoom.contains(touchX, touchY)) {
                            dropTarget = zoom.zoomRow.childSection.pieceAt(touchX);
                        }
                    }
                }
                // Without a drag, only the selection changes above and no cells are written.
                if (dragging.get()) {
                    if (current.code == 50) {
                        app.swapPieces(current, dropTarget);
                    } else if (current.code == 22 || current.code == 59) {
                        boolean insideAny =
                                app.isZoomed()
                                        ? zoom.overlaps(current.getX(), current.getY(), current.getHeight()) // over the zoom strip
                                        : boardPanel.sections[section].overlaps(current.getX(), current.getY(), current.getHeight()); // over the row's section (no strip)
                        // Dropping a code 22 or 59 peg off the board clears its cell. When
                        // auto-check is off and the row had been full, the OK panel is hidden
                        // because the row no longer is.
                        if (!insideAny) {
                            boolean rowWasFull = app.game.isRowFilled();
                            MastermindGame game = app.game;
                            int row = current.section.index;
                            int column = current.index;
                            if (game.candidates != null && game.isValidPosition(row, column)) {
                                game.setCandidate(row, column, 0);
                                app.playSound(7);
                                if (!app.game.autoChecked && rowWasFull) app.boardView.hideOkPanel();
                            }
                        } else {
                            int round = app.game.round;
                            int soundId = 8;
                            // The peg moves only within the current round, from a filled cell into
                            // a different, empty cell. Any other drop inside the board leaves the
                            // cells unchanged and plays sound 8.
                            if (dropTarget != null
                                    && !current.equals(dropTarget) //not the same peg
                                    && current.section.index == round //current is in the current row
                                    && dropTarget.section.index == round //dropTarget is in the current row too
                                    && !app.game.isEmptyCell(current.section.index, current.index) //current holds a colour
                                    && app.game.isEmptyCell(dropTarget.section.index, dropTarget.index) //dropTarget is empty
                            ) {
                                // Move the value into the empty column of the current round
                                MastermindGame game = app.game;
                                // For example, in a row [0, 5, 0, 0], dragging column 1 onto
                                // column 3 writes 0 at column 1 and 5 at column 3, giving [0, 0,
                                // 0, 5].
                                int from = current.index;
                                int to = dropTarget.index;
                                int[][] cells = game.candidates;
                                if (cells != null) {
                                    int[] cellsRow = cells[game.round];
                                    if (from != to && from >= 0 && from < cellsRow.length && to >= 0 && to < cellsRow.length) {
                                        int value = cellsRow[from];
                                        if (value != 0 && cellsRow[to] == 0) {
                                            game.setCandidate(game.round, from, 0);
                                            game.setCandidate(game.round, to, value);
                                        }
                                    }
                                }
                                // Sound 6 plays whenever the conditions above pass, even if the
                                // bounds or value checks skip the write.
                                soundId = 6;
                            }
                            app.playSound(soundId);
                        }
                    }
                }
                // Every ending event, dragged or not, ends the peg's drag and clears both flags.
                current.endDrag();
                dragging.set(false);
                pressHeld.set(false);
                break;
        }
    }
}
