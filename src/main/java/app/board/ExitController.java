/*
 * Runs the app's exit sequence once per controller. A touch calls requestExit, which either hands
 * off to a closing overlay shown on the UI thread or, if that cannot start, closes directly.
 * ExitRunnable carries each stage: mode 2 shows the overlay, mode 1 runs closeApp at most once
 * after 500 ms, and mode 0 kills the process after another 500 ms. The stages share activity,
 * exiting, handler and the two atomic flags, and the flags keep each stage from running twice.
 */
package app.board;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;


import java.util.concurrent.atomic.AtomicBoolean;

import app.core.DrawingContext;
import app.ui.widget.Sprite;
import rc4812.android.logicthinkercode.MainActivity;

public final class ExitController extends TouchHandler {
    public final AtomicBoolean exitStarted = new AtomicBoolean(false);
    public MainActivity activity;
    public boolean exiting;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public ExitRunnable exitRunnable;

    public ExitController() {
        super(1);
    }

    @Override
    public final void onTouch(Sprite item, MotionEvent event) {
        requestExit();
    }

    public final void requestExit() {
        // getAndSet lets only the first call through, so repeat touches during the exit return
        // here.
        if (exitStarted.getAndSet(true)) {
            return;
        }

        try {
            showExitScreen();
            // On success, closing continues later through the posted runnables. closeApp runs here
            // only when the overlay could not be started.
            return;
        } catch (Exception ignored) {
        }

        closeApp();
    }

    public final void closeApp() {
        activity = null;
        exiting = false;
        final DrawingContext context = drawingContext;
        if (context != null) {
            activity = context.context;
            // An activity that is already finishing or destroyed is left alone, and nothing more
            // is scheduled.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;

            try {
                context.game.ensureStarted();
                context.boardView.setClickable(false);
                context.boardView.paused = true;
                context.boardView.pauseRendering();

                context.shutdown();
            } catch (Exception ignored) {
            }

            // A null activity is routed into the catch, so both cases set exiting and show the
            // error. Setting exiting later makes the delayed kill unconditional.
            try {
                if (activity != null) activity.finishAffinity();
                else throw new Exception();
            } catch (Exception e) {
                exiting = true;
                context.showError(DrawingContext.EXIT_ERROR);
            }
        }

        try {
            // Without a failure, a missing or destroyed activity ends the sequence here. Otherwise
            // the kill stage is posted on a fresh main-looper Handler, which the
            // removeCallbacksAndMessages call on handler in mode 1 does not clear.
            if (!exiting && (activity == null || activity.isDestroyed())) return;
            new Handler(Looper.getMainLooper()).postDelayed(new ExitRunnable(this, 0), 500L);
        } catch (Throwable ignored) {
            try {
                // If posting fails, the same 500 ms wait and the kill happen on the calling thread
                // instead.
                SystemClock.sleep(500L);
                killApp();
            } catch (Throwable ignored2) {
            }
        }
    }

    public static void killApp() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable ignored) {
        }
        try {
            // This is reached only if killProcess returned or threw.
            System.exit(10);
        } catch (Throwable ignored) {
        }
    }

    public final void showExitScreen() throws Exception {
        final DrawingContext context = drawingContext;
        if (context == null || (activity = context.context) == null || activity.isFinishing()) {
            throw new Exception("showExitScreenAndClose: gameDirector or activity is null or finishing");
        }

        if (exitRunnable == null) exitRunnable = new ExitRunnable(this, 1);
        activity.runOnUiThread(new ExitRunnable(this, 2));
    }
}
