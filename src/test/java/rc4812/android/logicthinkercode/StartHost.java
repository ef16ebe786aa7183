package rc4812.android.logicthinkercode;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host for the start: does what a device does for the app and nothing more. It starts
 * MainActivity, gives its SurfaceView a surface whose canvas is a bitmap, so that the app's own
 * render thread draws the frames, delivers the steps of -Dscript (separated by ';': down x y,
 * move x y, up x y, wait ms, back, pause, resume, restart) to the window, and after each step
 * writes the frame, with any dialog the app shows over it, to target/start/NN.png and prints the app's log lines and started activities.
 * When the activity is finishing after a step, it is taken through pause, stop and destroy; touch steps are then skipped until restart.
 * Run by `mvn -B test -Pstart -Dscript="..."`; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {StartHost.HostSurfaceView.class, StartHost.HostClock.class})
public class StartHost {

    /** A surface backed by a bitmap, in place of the display's. */
    public static class HostHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        Bitmap frame;
        Bitmap shown;
        final Surface surface = new Surface() {
            @Override public boolean isValid() { return frame != null; }
        };

        @Override public Surface getSurface() { return surface; }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, frame.getWidth(), frame.getHeight()); }
        @Override public Canvas lockCanvas() { return new Canvas(frame); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        /** The posted frame is drawn into the one shown bitmap, so that memory stays flat. */
        @Override public synchronized void unlockCanvasAndPost(Canvas canvas) {
            if (shown == null) shown = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            shown.eraseColor(0);
            new Canvas(shown).drawBitmap(frame, 0, 0, null);
        }
        synchronized Bitmap shown() { return shown != null ? shown : frame; }
    }

    @Implements(SurfaceView.class)
    public static class HostSurfaceView extends ShadowSurfaceView {
        final HostHolder holder = new HostHolder();
        @Implementation @Override protected SurfaceHolder getHolder() { return holder; }
    }

    /** Sleeps take real time, as on a device; the clock moves only as the host lets time pass. */
    @Implements(SystemClock.class)
    public static class HostClock extends ShadowPausedSystemClock {
        @Implementation protected static void sleep(long ms) {
            try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    private ActivityController<? extends Activity> controller;
    private HostHolder holder;
    private Bitmap shot;
    private int frameNo;
    private long downTime;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        start();
        snap("start");
        String script = System.getProperty("script", "");
        for (String step : script.split(";")) {
            String[] w = step.trim().split("\\s+");
            if (w[0].isEmpty()) continue;
            if (controller == null && !w[0].equals("wait") && !w[0].equals("restart")) {
                System.out.println("== skipped, the activity has finished: " + step.trim());
                continue;
            }
            switch (w[0]) {
                case "down": touch(MotionEvent.ACTION_DOWN, w); break;
                case "move": touch(MotionEvent.ACTION_MOVE, w); break;
                case "up": touch(MotionEvent.ACTION_UP, w); break;
                case "wait": pass(Long.parseLong(w[1])); break;
                case "back": back(); break;
                case "pause": controller.pause(); pass(100); break;
                case "resume": controller.resume(); pass(100); break;
                case "restart": stop(); start(); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            snap(step.trim());
        }
        stop();
    }

    private void start() throws Exception {
        // A device has a browser for the app's store links.
        ComponentName browser = new ComponentName("host.browser", "host.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, links);
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName("rc4812.android.logicthinkercode.MainActivity");
        controller = Robolectric.buildActivity(main).setup();
        pass(50);
        View root = controller.get().getWindow().getDecorView();
        SurfaceView view = find(root);
        if (view == null) return;
        holder = ((HostSurfaceView) Shadows.shadowOf(view)).holder;
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        holder.frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
            cb.surfaceCreated(holder);
            cb.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, w, h);
        }
        pass(300);
    }

    private void stop() {
        if (controller == null) return;
        controller.pause().stop();
        if (holder != null)
            for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) cb.surfaceDestroyed(holder);
        controller.destroy();
        pass(50);
        controller = null;
    }

    private static SurfaceView find(View v) {
        if (v instanceof SurfaceView) return (SurfaceView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SurfaceView s = find(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        return null;
    }

    private void touch(int action, String[] w) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent ev = MotionEvent.obtain(downTime, now, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            // The top window takes the touch, in its own coordinates.
            View v = dialog.getWindow().getDecorView();
            ev.offsetLocation(-(holder.frame.getWidth() - v.getWidth()) / 2f, -(holder.frame.getHeight() - v.getHeight()) / 2f);
            v.dispatchTouchEvent(ev);
        } else {
            controller.get().getWindow().getDecorView().dispatchTouchEvent(ev);
        }
        ev.recycle();
        pass(50);
    }

    private void back() {
        Dialog dialog = shownDialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) dialog.dispatchKeyEvent(key); else controller.get().dispatchKeyEvent(key);
        }
        pass(100);
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Lets time pass on the main looper and for the render thread. */
    private void pass(long ms) {
        for (long t = 0; t < ms; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        ShadowLooper.idleMainLooper();
    }

    private void snap(String step) throws Exception {
        pass(100);
        System.out.println("== step " + frameNo + ": " + step);
        if (controller != null && controller.get().isFinishing()) {
            // A device closes the window of a finishing activity.
            stop();
            System.out.println("activity finished (paused, stopped, destroyed); restart starts it again");
        }
        if (controller != null) {
            Intent started;
            while ((started = Shadows.shadowOf(controller.get()).getNextStartedActivity()) != null)
                System.out.println("started activity: " + started);
        }
        if (controller == null || holder == null || holder.frame == null) return;
        File dir = new File(System.getProperty("start.dir", "target/start"));
        dir.mkdirs();
        File out = new File(dir, String.format("%02d.png", frameNo++));
        if (shot == null) shot = Bitmap.createBitmap(holder.frame.getWidth(), holder.frame.getHeight(), Bitmap.Config.ARGB_8888);
        shot.eraseColor(0);
        Canvas c = new Canvas(shot);
        synchronized (holder) { c.drawBitmap(holder.shown(), 0, 0, null); }
        Dialog dialog = shownDialog();
        if (dialog != null) {
            // A dialog is a window of its own over the board: drawn on top, centred, as a device shows it.
            View v = dialog.getWindow().getDecorView();
            if (v.getWidth() == 0) {
                v.measure(View.MeasureSpec.makeMeasureSpec(shot.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(shot.getHeight(), View.MeasureSpec.AT_MOST));
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            }
            c.drawColor(0x99000000);
            c.translate((shot.getWidth() - v.getWidth()) / 2f, (shot.getHeight() - v.getHeight()) / 2f);
            v.draw(c);
        }
        try (FileOutputStream f = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("frame: " + out.getPath());
    }
}
