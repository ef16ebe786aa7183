/*
 * Carries one exit stage, chosen by mode and posted by ExitController. Mode 0 kills the process
 * and mode 1 closes the app at most once. Any other value shows a full-screen overlay over the
 * activity content and schedules stage 1 after 500 ms. Errors while building the overlay fall back
 * to closing at once.
 */
package app.board;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.j0_2;

import app.core.DrawingContext;

public final class ExitRunnable implements Runnable {
    public final int mode;
    public final ExitController owner;

    public ExitRunnable(ExitController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // When exiting is set, finishing failed, so the kill is unconditional. Otherwise
                // the kill happens only while the activity is still alive and not finishing.
                if (!owner.exiting) {
                    if (owner.activity == null || owner.activity.isFinishing() ||
                            owner.activity.isDestroyed()) return;
                }
                ExitController.killApp();
                break;
            case 1:
                // The flag makes a second delivery of this stage a no-op. Clearing handler
                // afterwards drops any stage still queued on it.
                if (owner.finished.compareAndSet(false, true)) {
                    owner.closeApp();
                    owner.handler.removeCallbacksAndMessages(null);
                }
                break;
            default:
                final DrawingContext director = owner.drawingContext;

                try {
                    // Locks rotation to the orientation family now showing, landscape or portrait,
                    // while still letting the sensor flip within that family.
                    if (owner.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    else owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } catch (Exception e) { /* ignore */ }

                try {
                    ViewGroup root =
                            owner.activity.findViewById(android.R.id.content);
                    if (root == null) {
                        owner.closeApp();
                    } else {
                        final j0_2 closingOverlay = director.createOverlay();

                        director.prepareTheme();

                        closingOverlay.setBackgroundResource(director.theme.getBackgroundResId());
                        ViewParent parent = closingOverlay.getParent();
                        // A view can have only one parent, so the overlay is detached before it is
                        // added to the content root.
                        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(closingOverlay);
                        root.addView(closingOverlay, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        closingOverlay.bringToFront();

                        // exitRunnable is the mode 1 stage that showExitScreen created before
                        // posting this one.
                        owner.handler.postDelayed(owner.exitRunnable, 500L);
                    }
                } catch (Exception e) {
                    owner.closeApp();
                }
                break;
        }
    }
}
