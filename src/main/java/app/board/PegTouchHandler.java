/*
 * Handles touches on a card sprite that has two buttons over scrollable content. A down that lands
 * on a button holds it until the gesture ends, and releasing the button with id 96 asks the board
 * to show help. A gesture that starts elsewhere scrolls the content vertically with the finger,
 * clamped to the content height, and plays a throttled scroll sound.
 */
package app.board;

import android.view.MotionEvent;

import app.card.CardSprite;
import app.games.BitmapFlipper;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;

public final class PegTouchHandler extends TouchHandler {
    public final BoardView panel;
    public BitmapFlipper activeItem;

    public float touchX;
    public float touchY;
    public float lastDragY;
    public boolean dragStarted;

    public PegTouchHandler() {
        super(1);
        this.panel = drawingContext.boardView;
        this.activeItem = null;
    }

    @Override
    public final void onTouch(Sprite item, MotionEvent event) {
        // The touched sprite must be a CardSprite; otherwise the cast throws.
        final CardSprite helpCard = (CardSprite) item;

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (activeItem == null) {
                    final float relX = touchX - helpCard.getX();
                    // Coordinates are made relative to the card so they can be tested against the
                    // button bounds. Negative values lie outside the card and hit nothing.
                    final float relY = touchY - helpCard.getY();
                    BitmapFlipper found = null;
                    if (relX >= 0f && relY >= 0f) {
                        if (helpCard.topButton.contains(relX, relY)) found = helpCard.topButton;
                        else if (helpCard.bottomButton.contains(relX, relY)) found = helpCard.bottomButton;
                    }
                    activeItem = found;
                }
                if (activeItem != null) {
                    activeItem.press();
                    if (activeItem.id == 96) {
                        drawingContext.playSound(4);
                    }
                    helpCard.refreshLayout();
                }
                // Resetting this makes the first move of each gesture record a baseline, instead
                // of scrolling from the previous gesture's last Y.
                dragStarted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // While a button is held, moves never scroll.
                if (activeItem != null) break;
                if (!dragStarted) {
                    dragStarted = true;
                    lastDragY = touchY;
                    break;
                }
                final float dy = touchY - lastDragY;
                // Scroll the content within its bounds, playing the scroll sound at most every 340 units
                synchronized (helpCard) {
                    // A move with no vertical change stops the scroll sound. It also primes the
                    // timer so the next real scroll plays the sound at once.
                    if (dy == 0f) {
                        helpCard.manager.stopSound(helpCard.scrollStreamId);
                        helpCard.elapsedTotal = 340L;
                    } else {
                        // scrollY stays between getHeight minus frameHeight and 0. For example,
                        // with height 800 and frame 2000, scrollY -100 with dy 150 clamps to 0,
                        // and scrollY -100 with dy -1200 clamps to -1200.
                        if (helpCard.scrollY + dy >= 0f) {
                            helpCard.scrollY = 0f;
                        } else if (helpCard.scrollY + dy + helpCard.layout.frameHeight <= helpCard.getHeight()) {
                            helpCard.scrollY = helpCard.getHeight() - helpCard.layout.frameHeight;
                        } else {
                            if (helpCard.elapsedTotal >= 340L) {
                                helpCard.elapsedTotal = 0L;
                                helpCard.scrollStreamId = helpCard.manager.playSound(9);
                            }
                            helpCard.scrollY += dy;
                        }
                        helpCard.refreshLayout();
                    }
                }
                lastDragY = touchY;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (activeItem == null) {
                    // Ending a scroll gesture silences the scroll stream.
                    helpCard.manager.stopSound(helpCard.scrollStreamId);
                    break;
                }
                activeItem.release();
                helpCard.refreshLayout();
                if (activeItem.id == 96) {
                    panel.tryShowHelp();
                }
                // The button is let go, so the next down hit-tests again and drags scroll.
                activeItem = null;
                break;
        }
    }
}
