/*
 * Handles touches on the games menu. A tap on an icon opens that game's store page, while a tap on
 * the close button or a leftward swipe calls tryShowGames on the board. A press is remembered from
 * the down until the gesture ends, and a swipe measured from the first move releases it visually.
 * openGameStore maps item ids to store package ids, tries a web URL first and then the Play Store
 * app, or shows an offline message.
 */
package app.board;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import app.games.TextLabel;
import app.menu.MainMenu;
import app.mastermind.view.BoardView;
import app.games.TitledIcon;
import app.tasks.PostedTask;
import app.ui.widget.Sprite;
import rc4812.android.logicthinkercode.MainActivity;
import rc4812.android.logicthinkercode.R;

public final class StoreSwipeHandler extends TouchHandler {
    public final MainActivity activity;
    public final BoardView panel;
    public Sprite pressedItem;
    public boolean touchActive;
    public boolean swipeTriggered;
    public float lastX;

    public StoreSwipeHandler() {
        super(1);
        // The activity and board view are captured once at construction, so drawingContext must be
        // set by then.
        this.activity = drawingContext.context;
        this.panel = drawingContext.boardView;
        this.pressedItem = null;
    }

    @Override
    public final void onTouch(Sprite item, MotionEvent event) {
        final MainMenu gamesMenu = (MainMenu) item;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (pressedItem == null) {
                    final float relX = event.getX() - gamesMenu.getX();
                    final float relY = event.getY() - gamesMenu.getY();
                    Sprite hit = null;
                    if (relX >= 0f && relY >= 0f) {
                        // The close button is tested before the icons, and the first icon
                        // containing the point wins.
                        if (gamesMenu.closeButton.contains(relX, relY)) {
                            hit = gamesMenu.closeButton;
                        } else {
                            for (TitledIcon candidate : gamesMenu.items) {
                                if (candidate.contains(relX, relY)) {
                                    hit = candidate;
                                    break;
                                }
                            }
                        }
                    }
                    pressedItem = hit;
                }
                if (pressedItem != null) {
                    pressedItem.press();
                    drawingContext.playSound(4);
                    gamesMenu.refreshLayout();
                }
                // The first MOVE only records the start X, and no earlier swipe counts.
                touchActive = false;
                swipeTriggered = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                if (!touchActive) {
                    lastX = x;
                    touchActive = true;
                    break;
                }
                // Distance is measured from the first move's X, because lastX is not updated
                // afterwards. With scale 2 the threshold is 40, so moving from 300 to 250 (a
                // distance of 50) counts as a swipe.
                if (lastX - x > 20f * drawingContext.getScale()) {
                    swipeTriggered = true;
                    if (pressedItem != null) {
                        pressedItem.release();
                        gamesMenu.refreshLayout();
                    }
                } else {
                    // Moving back within the threshold clears the swipe, so the later up acts as a
                    // tap on the item still held, even though its pressed look was released.
                    swipeTriggered = false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Every way out clears the press, so the next down hit-tests again.
                if (swipeTriggered) {
                    // A swipe takes precedence over any press, so no store page opens.
                    panel.tryShowGames();
                    pressedItem = null;
                    break;
                }
                if (pressedItem != null) {
                    pressedItem.release();
                    gamesMenu.refreshLayout();
                    if (pressedItem.id == 96) {
                        panel.tryShowGames();
                        pressedItem = null;
                        break;
                    }
                    // Any other pressed icon opens its store page; the result is not used here.
                    openGameStore(pressedItem.id);
                }
                pressedItem = null;
                break;
        }
    }

    // Open a specific game on Google Play.
    public final boolean openGameStore(final int itemShopCode) {
        // Ids outside 111 to 119 leave the name empty, so nothing opens and false is returned.
        String gameName = "";
        if (itemShopCode == 111) gameName = "exampledev.androidsudoku";
        else if (itemShopCode == 112) gameName = "exampledev.android.bubbleLines";
        else if (itemShopCode == 113) gameName = "exampledev.android.rubik2d";
        else if (itemShopCode == 114) gameName = "exampledev.android.solitario";
        else if (itemShopCode == 115) gameName = "exampledev.android.minesweeper";
        else if (itemShopCode == 116) gameName = "exampledev.android.classicSudoku";
        else if (itemShopCode == 117) gameName = "exampledev.android.senku";
        else if (itemShopCode == 118) gameName = "exampledev.android.logicthinkercode&gl=us";
        else if (itemShopCode == 119) gameName = "exampledev.android.classicmasterthinker&gl=us";

        if (!gameName.isEmpty()) {
            // Check Internet connectivity
            if (drawingContext.isOnline()) {
                String urlString = "https://play.google.com/store/apps/details?id=" + gameName;
                final Context context = activity;
                boolean openedInBrowser = false;

                try {
                    // Open directly in browser
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlString));
                    // resolveActivity returns null when no app can handle the intent, so
                    // startActivity is tried only when a handler exists.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                        openedInBrowser = true;    // opened in browser
                    }
                } catch (Exception ignored) {
                }

                // The market URL, limited to the Play Store app package, is the fallback when the
                // web URL found no handler or threw.
                if (!openedInBrowser) {
                    // Open in Play Store app
                    urlString = "market://details?id=" + gameName;
                    boolean openedInPlay = false;

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlString));
                        intent.setPackage("com.android.vending");
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                            openedInPlay = true;
                        }
                    } catch (Exception ignored) {
                    }

                    // The result is true when either intent was started.
                    if (openedInPlay) openedInBrowser = true;
                }

                return openedInBrowser;
            } else {
                // Offline: vibrate and post the message

                final String message = TextLabel.loadStringOrDefault(
                        R.string.noInternet, "Could not connect to Google Play.", drawingContext.context);
                // Haptics are optional. The offline message is posted 100 ms later, and the method
                // still returns false.
                if (drawingContext.haptics != null) {
                    drawingContext.haptics.vibrate(3);
                }
                drawingContext.handler.postDelayed(new PostedTask(
                        drawingContext, message, 15, false), 100L);
            }
        }

        return false;
    }
}
