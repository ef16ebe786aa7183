package app.ui.widget;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import app.mastermind.view.BoardView;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A thread responsible for rendering the game loop.
 * It handles timing, locking, and drawing frames to the SurfaceHolder.
 */
public final class RenderThread extends Thread {

    /**
     * Flag indicating whether the render thread is currently active/running.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Flag indicating whether the rendering loop is paused.
     * When true, the thread skips drawing operations.
     */
    public final AtomicBoolean paused = new AtomicBoolean(false);

    /**
     * The surface view handling the display and input.
     */
    public final RenderSurfaceView surfaceView;

    /**
     * The surface holder used for drawing.
     */
    public final SurfaceHolder holder;

    /**
     * Lock held while a frame is drawn.
     */
    public final ReentrantLock lock;

    /**
     * Creates the render thread for the given view and surface holder.
     *
     * @param sv The BoardView canvas.
     * @param sh The SurfaceHolder for the canvas.
     */
    public RenderThread(BoardView sv, SurfaceHolder sh) {
        this.surfaceView = sv;
        this.holder = sh;
        // Fair lock, so waiting threads acquire it in arrival order. The loop only tries it for up
        // to 5 ms per frame.
        this.lock = new ReentrantLock(true);
        // The thread starts idle. startRendering sets running to true before start(); otherwise
        // run() exits at once.
        this.running.set(false);
    }

    @Override
    public final void run() {
        // Paused iterations leave start unchanged, so the first update after a pause receives the
        // whole paused span.
        long start = System.nanoTime();
        while (this.running.get() && !Thread.currentThread().isInterrupted()) {
            // Wait while there is no valid surface or rendering is paused
            if (this.holder == null || !this.holder.getSurface().isValid() || this.paused.get()) {
                try {
                    // Polls every 10 ms rather than blocking, so a stop or resume is noticed
                    // within about one sleep.
                    SystemClock.sleep(10);
                } catch (Exception | AssertionError ignored) {
                }
                continue;
            }

            if (Thread.currentThread().isInterrupted() || !running.get()) {
                break;
            }

            long now = System.nanoTime();
            // Milliseconds since the previous update, truncated; e.g. 16,700,000 ns gives 16.
            long timeDiff = (now - start) / 1_000_000L;
            start = now;
            // Update logic
            try {
                for (UpdateListener listener : surfaceView.listeners) {
                    if (listener != null)
                        listener.update(timeDiff);
                }
            } catch (Exception ignored) {
            }

            // Wait for lock
            var shouldDraw = false;
            try {
                // If the lock is not obtained within 5 ms, no frame is drawn and no frame sleep
                // runs. Listeners were already updated for this pass.
                shouldDraw = lock.tryLock(5, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the while condition ends the loop.
                Thread.currentThread().interrupt();
            }

            if (shouldDraw) {
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        // Drawing holds the holder's monitor, the same one the view's constructor
                        // takes around setSizeFromLayout.
                        synchronized (surfaceView.holder) {
                            RenderSurfaceView.drawFrame(surfaceView, canvas);
                        }
                    }
                } catch (Exception | AssertionError ignored) {
                } finally {
                    if (canvas != null) {
                        try {
                            // Posted in finally so a canvas locked before an exception is still
                            // released.
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception ignored) {
                        }
                    }
                    try {
                        if (lock.isHeldByCurrentThread()) {
                            lock.unlock();
                        }
                    } catch (IllegalMonitorStateException | IllegalStateException ignored) {
                    }

                    // Sleep for the rest of a 16 ms frame
                    long frameTime = (System.nanoTime() - now) / 1_000_000L;
                    // Pads to a 16 ms frame; e.g. a 6 ms draw sleeps 10 ms, a 20 ms draw does not
                    // sleep.
                    long sleepTime = 16 - frameTime;
                    if (sleepTime > 0) {
                        SystemClock.sleep(sleepTime);
                    }
                }
            }
        }
    }
}
