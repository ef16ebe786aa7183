package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.TouchController;
import app.mastermind.view.BoardView;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import rc4812.android.logicthinkercode.MainActivity;

/**
 * Base surface view holding sprites in Z layers, per-frame listeners and one pressed sprite, which
 * is drawn last and hit-tested first. The render thread is created and stopped under stateLock.
 */
public abstract class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Boolean flag for global pause state.
     */
    public volatile boolean paused = false;

    /**
     * Custom RenderThread for drawing the game.
     */
    public volatile RenderThread renderThread;

    /**
     * Reference to the TouchController for handling touch events.
     */
    public volatile TouchController inputHandler;

    /**
     * Map for storing Sprites, sorted by their Z-order.
     */
    public final ConcurrentSkipListMap<Integer, CopyOnWriteArrayList<Sprite>> layersByZ;

    /**
     * List for storing objects to be updated each frame.
     */
    public final CopyOnWriteArrayList<UpdateListener> listeners;

    /**
     * An AtomicReference to a Sprite representing the sprite currently pressed by the user.
     */
    public final AtomicReference<Sprite> pressedSprite;

    /**
     * List for storing tasks posted to the main thread handler.
     */
    public CopyOnWriteArrayList<Runnable> pendingTasks;

    /**
     * Handler on the main looper for posting tasks.
     */
    public final Handler handler;

    /**
     * Object used for synchronizing state changes like pausing, resuming, and thread lifecycle.
     */
    public final Object stateLock = new Object();

    /**
     * Reference to the SurfaceHolder for managing the SurfaceView.
     */
    public final SurfaceHolder holder;

    /**
     * Timer, created on first use.
     */
    public RenderTimer timer;

    /**
     * Reference to the main activity to check lifecycle state.
     */
    public final AppCompatActivity activity;

    /**
     * Initializes the SurfaceView, sets up the SurfaceHolder, and prepares internal data structures.
     *
     * @param context The Activity context.
     */
    public RenderSurfaceView(MainActivity context) {
        super(context);
        activity = context;
        holder = this.getHolder();

        // Register callback to manage surface lifecycle events (created, changed, destroyed).
        holder.addCallback(this);
        // Main-looper handler, so posted tasks run on the UI thread whichever thread calls
        // postDelayedTask.
        this.handler = new Handler(Looper.getMainLooper());

        // Take the size from the layout and use a translucent format.
        synchronized (holder) {
            holder.setSizeFromLayout();
        }
        // TRANSLUCENT together with the CLEAR fill in drawFrame lets the window behind the view
        // show through.
        holder.setFormat(android.graphics.PixelFormat.TRANSLUCENT);

        // Initialize collections for rendering management.
        // Sprites are kept by Z-level so they are drawn back-to-front.
        this.layersByZ = new ConcurrentSkipListMap<>();
        this.listeners = new CopyOnWriteArrayList<>();
        // Stays null until the first postDelayedTask. Readers in this class check for null.
        this.pendingTasks = null;
        this.pressedSprite = new AtomicReference<>(null);

    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Lifecycle: Surface created. Ensures the view receives all necessary input events.
        this.setClickable(true);

        // Rendering is not paused once the surface is ready.
        this.paused = false;

        // Make this View a target for focus and touch events.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        // Request the initial focus.
        this.requestFocus();

    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Stop the render thread when the surface goes away
        this.stopRenderThread();
        // Remove the holder callback
        try {
            // After removal this view gets no further surface callbacks from this holder unless it
            // is added again.
            this.getHolder().removeCallback(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Suspends rendering and input on the surface.
     */
    public final void suspend() {
        // Does nothing when no render thread exists. The nested stopRenderThread takes stateLock
        // again, which Java monitors allow.
        synchronized (stateLock) {
            if (renderThread != null) {
                // Disable input while suspended
                this.setClickable(false);

                // Set the master pause flag.
                this.paused = true;

                // Blocks for up to 2 s while the render thread finishes (see stopRenderThread).
                this.stopRenderThread();
                this.setPressed(null);
            }
        }
    }

    /**
     * Closes this SurfaceView.
     */
    public void stop() {
        synchronized (this) {
            // Suspends first so the render thread has stopped before sprites and listeners are
            // emptied.
            this.suspend();
            this.clearAll();
        }
    }

    /**
     * Sends pause command to the RenderThread. This only modifies flags and does not touch locks.
     */
    public final synchronized void pauseRendering() {
        // Only sets the flag on an existing thread. A later startRendering resets it to false.
        if (this.renderThread != null)
            this.renderThread.paused.compareAndSet(false, true);
    }

    /**
     * Sends resume command to the RenderThread. This only modifies flags and does not touch locks.
     */
    public final synchronized void resumeRendering() {
        if (this.renderThread != null) {
            this.renderThread.paused.compareAndSet(true, false);
        }
    }

    /**
     * Clears all sprites, pending tasks and objects to update in the RenderSurface.
     */
    public void clearAll() {
        synchronized (this) {
            if (pendingTasks != null && !pendingTasks.isEmpty()) {
                try {
                    pendingTasks.clear();
                } catch (UnsupportedOperationException | ClassCastException | NullPointerException ignored) {
                }
            }
            if (handler != null) {
                // A null token removes every callback and message on this handler, including tasks
                // posted through postDelayedTask.
                handler.removeCallbacksAndMessages(null);
            }
            try {
                listeners.clear();
            } catch (UnsupportedOperationException | ClassCastException | NullPointerException ignored) {
            }
            try {
                layersByZ.clear();
            } catch (UnsupportedOperationException | ClassCastException | NullPointerException ignored) {
            }

            if (inputHandler != null) {
                inputHandler = null;
            }
        }
    }

    /**
     * Schedules a task to be executed on the UI thread with an optional delay.
     * The task is tracked so it can be cancelled if the board is cleared.
     * A task that is already tracked is not posted again.
     *
     * @param delayMillis The time in milliseconds to wait before execution.
     * @param task        The runnable to execute.
     */
    public final boolean postDelayedTask(long delayMillis, Runnable task) {
        if (pendingTasks == null) {
            pendingTasks = new CopyOnWriteArrayList<>();
        }

        boolean value = false;
        try {
            // addIfAbsent compares with equals, so a Runnable that is still tracked is not posted
            // again. Entries leave the list as the task runs, or through cancelTask or clearAll.
            value = pendingTasks.addIfAbsent(task);
            if (!value) {
                return value;
            }
        } catch (Exception ignored) {
            return value;
        }

        Handler h = this.handler;
        // Untracks the task as it runs; the task is the token that cancelTask removes by.
        Runnable tracked = () -> {
            pendingTasks.remove(task);
            task.run();
        };
        try {
            // A zero or negative delay posts for immediate execution. The handler's own result is
            // returned, which is false if the task could not be queued.
            if (delayMillis > 0) {
                return h.postAtTime(tracked, task, SystemClock.uptimeMillis() + delayMillis);
            }
            else {
                return h.postAtTime(tracked, task, SystemClock.uptimeMillis());
            }
        } catch (Exception ignored) {
        }
        // Reached only when posting threw. The task stays tracked and true is returned.
        return value;
    }

    /**
     * Cancels a previously scheduled delayed task.
     *
     * @param task The runnable to cancel.
     */
    public final void cancelTask(Runnable task) {
        if (pendingTasks != null && task != null) {
            try {
                // Drops every queued post of this Runnable, not just one.
                handler.removeCallbacksAndMessages(task);
                pendingTasks.remove(task);
            } catch (UnsupportedOperationException | ClassCastException | NullPointerException ignored) {
            }
        }
    }

    /**
     * Sets the sprite that is currently being pressed.
     * This method manages internal Sprite state (pressed flag) and the global
     * AtomicReference for rendering order.
     *
     * @param sprite The sprite to press/release.
     */
    public final void setPressed(Sprite sprite) {
        synchronized (this) {
            // 1. Get the currently pressed sprite
            Sprite previous = pressedSprite.get();

            // 2. Unpress previous sprite
            if (previous != null)
                previous.pressed = false;

            // 3. Press the new sprite
            if (sprite != null)
                sprite.pressed = true;

            pressedSprite.set(sprite);
        }
    }

    /**
     * Adds a Sprite to the rendering queue at a specified Z-index.
     * Uses a thread-safe CopyOnWriteArrayList for memory consistency across the game and render threads.
     *
     * @param zIndex The Z-index (layer) for drawing the sprite.
     * @param sprite The Sprite object to add.
     */
    public final void addSprite(int zIndex, Sprite sprite) {
        if (sprite != null) {
            // The view's lock, as in removeSprite, so a layer is not dropped while a sprite joins it.
            synchronized (this) {
                // zIndex is stored before insertion because removeSprite finds the layer by this
                // field. Changing zIndex after adding leaves the sprite in a layer removeSprite
                // will not look in.
                sprite.zIndex = zIndex;
                try {
                    Integer z = sprite.zIndex;
                    // Create the layer if it does not exist yet
                    layersByZ.putIfAbsent(z, new CopyOnWriteArrayList<>());
                    CopyOnWriteArrayList<Sprite> layer = layersByZ.get(z);
                    if (layer != null) {
                        // A sprite appears at most once per layer.
                        layer.addIfAbsent(sprite);
                    }
                } catch (UnsupportedOperationException | ClassCastException | NullPointerException |
                         IllegalArgumentException illegalArgumentException) {
                }
            }
        }
    }

    /**
     * Removes sprite from rendering and from the update listeners.
     *
     * @param sprite The sprite to remove.
     */
    public final void removeSprite(Sprite sprite) {
        if (sprite != null) {
            synchronized (this) {
                sprite.setRemoved(true);
                this.removeListener(sprite);
                try {
                    Integer z = sprite.zIndex;
                    CopyOnWriteArrayList<Sprite> layer = layersByZ.get(z);
                    if (layer != null) {
                        layer.remove(sprite);
                        // Empty layers are dropped so drawing and hit-testing do not walk them.
                        if (layer.isEmpty()) {
                            layersByZ.remove(z);
                        }
                    }
                } catch (UnsupportedOperationException | ClassCastException | NullPointerException ignored) {
                }
            }
        }
    }

    /**
     * Registers a listener that is updated each frame.
     */
    public final void addListener(UpdateListener listeners) {
        try {
            // A listener is registered at most once, so it is updated once per frame.
            this.listeners.addIfAbsent(listeners);
        } catch (UnsupportedOperationException | ClassCastException | NullPointerException ignored) {
        }
    }

    /**
     * Removes a listener if it is registered.
     */
    public final void removeListener(UpdateListener listeners) {
        try {
            this.listeners.remove(listeners);
        } catch (UnsupportedOperationException | ClassCastException | NullPointerException ignored) {
        }
    }

    /**
     * Starts the RenderThread.
     */
    public final void startRendering() {
        synchronized (stateLock) {
            // Initial safety reset: Clear any lingering pressed state
            this.setPressed(null);

            // stopRenderThread clears the field, so each restart builds a new RenderThread; a
            // Thread can be started only once.
            if (renderThread == null) {
                renderThread = new RenderThread((BoardView) this, holder);
            }

            if (renderThread != null) {
                renderThread.paused.compareAndSet(true, false);
                this.paused = false;
                this.setClickable(true);
                // Must be true before start(), or run() leaves its loop at once.
                renderThread.running.set(true);

                try {
                    if (!renderThread.isAlive()) {
                        // start() on a thread that has already run throws
                        // IllegalThreadStateException, which is swallowed here.
                        renderThread.start();
                    }
                } catch (IllegalThreadStateException illegalThreadStateException) {
                }
            }
        }
    }

    /**
     * Stops the RenderThread.
     */
    public final void stopRenderThread() {
        synchronized (stateLock) {
            if (renderThread != null) {
                // Stop the loop and pause it
                renderThread.running.set(false);
                renderThread.paused.compareAndSet(false, true);

                // Capture local reference and nullify field synchronously
                final Thread t = renderThread;
                // Cleared before the join. While the old thread finishes, drawFrame sees null and
                // leaves the canvas unchanged.
                renderThread = null;

                try {
                    // Wait up to two seconds for the thread to finish
                    t.join(2000);
                } catch (InterruptedException e) {
                    try {
                        Thread.currentThread().interrupt();
                    } catch (SecurityException ignored) {
                    }
                }
                if (t.isAlive()) {
                    try {
                        t.interrupt();
                    } catch (SecurityException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Returns the timer, creating it on first use.
     */
    public RenderTimer getTimer() {
        if (this.timer == null) {
            this.timer = new RenderTimer();
        }
        return this.timer;
    }

    /**
     * Checks for collisions and returns the first hit Sprite found at the given point,
     * starting from the last element in the z-order array.
     *
     * @param xPos x position where the MotionEvent detection occurred.
     * @param yPos y position where the MotionEvent detection occurred.
     * @return The Sprite that collides with the event and has the top z position.
     */
    public final Sprite hitTest(float xPos, float yPos) {
        // The pressed sprite wins if it still contains the point
        Sprite pressed = pressedSprite.get();
        // Checked first because the pressed sprite is drawn above every layer.
        if (pressed != null && pressed.contains(xPos, yPos)) {
            return pressed;
        }

        // Iterate layers in reverse order (Z high -> low)
        // layersByZ is sorted by Z (low -> high)
        for (Map.Entry<Integer, CopyOnWriteArrayList<Sprite>> layer : layersByZ.descendingMap().entrySet()) {
            List<Sprite> layers = layer.getValue();
            // Within a layer, later sprites are checked first, matching drawFrame, which draws
            // them later.
            for (final ListIterator<Sprite> it = layers.listIterator(layers.size()); it.hasPrevious(); ) {
                final Sprite sprite = it.previous();
                if (sprite.contains(xPos, yPos)) {
                    // findHit may return null even when contains is true; the search then
                    // continues with lower sprites.
                    final Sprite hit = Sprite.findHit(xPos, yPos, sprite);
                    if (hit != null) {
                        return hit;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Handles touch input for the canvas.
     *
     * @param event The motion event.
     * @return True if handled, false otherwise.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Input is ignored while blocked
        if (this.isInputBlocked()) {
            // Blocked events are reported as handled so nothing else acts on them.
            return true;
        }

        // 1. Ensure standard SurfaceView behavior is executed first.
        boolean handled = super.onTouchEvent(event);

        int action = event.getAction();

        if (this.inputHandler != null) {
            Sprite hitSprite = null;
            try {
                // hitTest checks the currently pressed sprite first, then the sprite under the point
                hitSprite = this.hitTest(event.getX(), event.getY());
            } catch (Exception ignored) {
                // Dispatch without a sprite when hit detection fails
            } finally {
                // Runs in finally, so the controller still receives the event, with a null sprite,
                // when hitTest throws.
                this.inputHandler.dispatchTouch(hitSprite, event);
                // 2. Unpress logic: Always release on Up, Cancel, or Outside
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                    this.setPressed(null);
                }
            }
        }

        // 3. Trigger click on Up if valid and the SurfaceView's own handling, which clicks on lift
        // itself, did not take the event
        if (action == MotionEvent.ACTION_UP && !handled) {
            float x = event.getX();
            float y = event.getY();
            // Clicks only when lifted inside the bounds; e.g. with width 100, x = 100 is outside.
            if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
                performClick();
            }
        }

        // The SurfaceView's own result, not whether the controller acted on the event.
        return handled;
    }

    /**
     * Consumes events without a source and events arriving while input is blocked.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event != null && event.getSource() != 0) {
                if (this.isInputBlocked()) {
                    return true;
                }
                return super.dispatchTouchEvent(event);
            }
            // Null events and events without a source are marked as handled without work
            return true;
        } catch (NullPointerException ignored) {
        }
        return true;
    }

    /**
     * Checks if input should be blocked: paused while the touch controller reports idle.
     * @return True if input is blocked.
     */
    public final synchronized boolean isInputBlocked() {
        // True only when all three hold. With no controller set, input is never blocked.
        return this.paused && this.inputHandler != null && this.inputHandler.isIdle();
    }

    /**
     * The method for a RenderThread to draw a frame onto a SurfaceHolder canvas.
     * called from RenderThread.
     *
     * @param canvas The Canvas object to draw onto.
     */
    public static void drawFrame(RenderSurfaceView view, Canvas canvas) {
        // During stopRenderThread the field is already null. DST mode leaves the pixels as they
        // are.
        if (view.activity.isFinishing() || view.renderThread == null) {
            // Skip drawing if the activity is finishing or no render thread is running
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.DST);
            return;
        }

        // Clear canvas to transparent (ARGB 0) to allow the Activity background to show through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Draw every layer from low to high Z, skipping the pressed sprite
        for (Map.Entry<Integer, CopyOnWriteArrayList<Sprite>> layers : view.layersByZ.entrySet()) {
            for(Sprite sprite : layers.getValue()) {
                // Pressed sprites are skipped here and drawn once after all layers, so the pressed
                // one sits above every layer whatever its Z.
                if(sprite != null && !sprite.pressed) {
                    sprite.render(canvas);
                }
            }
        }

        // Draw the pressed sprite on top
        Sprite pressed = view.pressedSprite.get();
        if (pressed != null) {
            pressed.render(canvas);
        }
    }
}
