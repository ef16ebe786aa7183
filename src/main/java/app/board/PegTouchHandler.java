package app.board;

import android.view.MotionEvent;

import androidx.core.app.o_2;

import app.card.CardSprite;
import app.core.DrawingContext;
import app.games.BitmapFlipper;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;

/**
 * Touch handler for a CardSprite: a press on its top or bottom button acts on that button, and a
 * vertical drag elsewhere scrolls its content.
 */
public final class PegTouchHandler extends o_2 {
    public final BoardView panel;
    public BitmapFlipper activeItem;

    public float touchX;
    public float touchY;
    public float lastDragY;
    public boolean dragStarted;

    public PegTouchHandler() {
        super(1);
        this.panel = ((DrawingContext) a).boardView;
        this.activeItem = null;
    }

    @Override
    public final void d(Sprite item, MotionEvent event) {
        final CardSprite flipItem = (CardSprite) item;

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hits are tested in item-local coordinates, so a touch above or left of the item
                // matches nothing.
                if (activeItem == null) {
                    final float relX = touchX - flipItem.getX();
                    final float relY = touchY - flipItem.getY();
                    BitmapFlipper found = null;
                    if (relX >= 0f && relY >= 0f) {
                        if (flipItem.topButton.contains(relX, relY)) found = flipItem.topButton;
                        else if (flipItem.bottomButton.contains(relX, relY)) found = flipItem.bottomButton;
                    }
                    activeItem = found;
                }
                if (activeItem != null) {
                    activeItem.press();
                    if (activeItem.id == 96) {
                        ((DrawingContext) a).playSound(4);
                    }
                    flipItem.refreshLayout();
                }
                // The next MOVE only records where the drag starts, so the first move never
                // scrolls.
                dragStarted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves do not scroll while a button is held.
                if (activeItem != null) break;
                if (!dragStarted) {
                    dragStarted = true;
                    lastDragY = touchY;
                    break;
                }
                final float dy = touchY - lastDragY;
                // Scroll the content within its bounds, playing the scroll sound at most every 340 units
                synchronized (flipItem) {
                    // A zero-delta move stops the scroll sound and sets elapsed to 340, so the
                    // next real scroll plays it at once.
                    if (dy == 0f) {
                        flipItem.manager.stopSound(flipItem.sessionId);
                        flipItem.elapsedTotal = 340L;
                    } else {
                        // Offset stays between viewHeight - content.height and 0. For example, a
                        // 400 view with 1000 of content gives -600..0. Clamped moves play no
                        // sound.
                        if (flipItem.scrollY + dy >= 0f) {
                            flipItem.scrollY = 0f;
                        } else if (flipItem.scrollY + dy + flipItem.layout.frameHeight <= flipItem.getHeight()) {
                            flipItem.scrollY = flipItem.getHeight() - flipItem.layout.frameHeight;
                        } else {
                            if (flipItem.elapsedTotal >= 340L) {
                                flipItem.elapsedTotal = 0L;
                                flipItem.sessionId = flipItem.manager.playSound(9);
                            }
                            flipItem.scrollY += dy;
                        }
                        flipItem.refreshLayout();
                    }
                }
                lastDragY = touchY;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // With no button held the gesture was a scroll, so only its sound is stopped.
                if (activeItem == null) {
                    flipItem.manager.stopSound(flipItem.sessionId);
                    break;
                }
                activeItem.release();
                flipItem.refreshLayout();
                if (activeItem.id == 96) {
                    panel.tryShowHelp();
                }
                // The button is let go, so the next down hit-tests again and drags scroll.
                activeItem = null;
                break;
        }
    }
}
