/*
 * Turns the activity's screen, window, display and orientation into a WindowLayout. The result
 * holds a game area kept near a fixed aspect ratio, reduced for multi-window mode, display cutouts
 * or the status bar, plus scale factors against a 550 by 950 reference and the insets used.
 * Portrait flag, window, display and screen sizes and multi-window state are each read once and
 * cached in fields that are never reset, so an instance describes one configuration.
 * calculateLayout also writes the public offset, scale and inset fields, which keep their defaults
 * until it runs.
 */
package app.mastermind.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.appcompat.app.AppCompatActivity;

import rc4812.android.logicthinkercode.MainActivity;

public final class WindowLayoutCalculator {
    public final AppCompatActivity activity;
    /**
     * Null until isPortrait first reads the configuration.
     */
    public Boolean portrait = null;
    public int[] windowSize = null;
    public int[] displaySize = null;
    /**
     * Either given to the constructor or filled lazily from the display size by getScreenSize.
     */
    public int[] screenSize = null;
    /**
     * First set by getScreenSize when it measures the screen, then overwritten by calculateLayout.
     */
    public float widthScale, heightScale;

    public int safeInsetTop, safeInsetBottom, safeInsetLeft, safeInsetRight;

    public int[] layoutSize = null;
    /**
     * Updated in place by calculateLayout to centre the layout on the screen, each coordinate
     * clamped at 0.
     */
    public final int[] offset = new int[] {0,0};
    public Boolean multiWindow = null;
    /**
     * With an explicit size, getScreenSize returns w and h and never measures, and widthScale and
     * heightScale stay 0 until calculateLayout runs.
     */
    public WindowLayoutCalculator(MainActivity activity, int w, int h) {
        this.activity = activity;
        this.screenSize = new int[] {w,h};
    }
    /**
     * Tries Activity.getDisplay on API 30 and later, then the window manager's default display.
     * Exceptions are swallowed, so null comes back when the activity is null or both reads fail.
     */
    public final Display currentDisplay() {
        Display display = null;
        Activity activity = this.activity;
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                try { display = activity.getDisplay(); } catch (Exception e) {/* nothing, will try again below */}
            }
            if (display == null) {
                try {
                    WindowManager windowManager = activity.getWindowManager();
                    if (windowManager != null) {
                        display = windowManager.getDefaultDisplay();
                    }
                } catch (Exception e) {/* nothing */}
            }
        }
        return display;
    }
    /**
     * getScreenSize runs here, so the window, display and screen sizes and the first scale factors
     * are all cached before the instance is used.
     */
    public WindowLayoutCalculator(MainActivity activity) {
        this.activity = activity;
        this.getScreenSize();
    }
    /**
     * Cached on first call; for example, bounds of 1080x2400 with an 80 px top bar and a 130 px
     * bottom bar give 1080x2190.
     */
    public final int[] getWindowSize() {
        if (this.windowSize == null) {
            WindowManager windowManager = this.activity.getWindowManager();
            // On API 30+ the size is the window bounds reduced by the system-bar insets. Below that
            // it comes from Display.getMetrics.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
                Insets systemBarInsets = windowMetrics.getWindowInsets().getInsets(WindowInsets.Type.systemBars());
                int[] result = new int[] {
                        windowMetrics.getBounds().width() - systemBarInsets.left - systemBarInsets.right,
                        windowMetrics.getBounds().height() - systemBarInsets.top - systemBarInsets.bottom
                };
                this.windowSize = result;
            }
            else {
                DisplayMetrics metrics = new DisplayMetrics();
                Display display = windowManager.getDefaultDisplay();
                int[] result;
                display.getMetrics(metrics);
                result = new int[] { metrics.widthPixels, metrics.heightPixels };
                this.windowSize = result;
            }
        }
        // A copy is returned so callers cannot change the cached array.
        return this.windowSize.clone();
    }
    /**
     * Steps run in a fixed order: a ratio-based size, then an orientation and multi-window
     * adjustment, then a 0.95 shrink in multi-window or an inset deduction, then centring offsets
     * and scale factors from the final size.
     */
    public final WindowLayout calculateLayout() {
        final WindowLayout windowLayout = new WindowLayout();
        windowLayout.portrait = null;
        boolean portrait = this.isPortrait();
        windowLayout.portrait = portrait;
        int[] screenSize = this.getScreenSize();
        // Built on each call from the screen by moving one side to the 0.57894737 ratio. For
        // 1080x1920, 1080/1920 = 0.5625 is below the ratio, so max becomes (int)(1080 / 0.57894737)
        // = 1865 and min stays 1080.
        this.layoutSize = null;
        // Always true because of the reset just above, so the ratio size is rebuilt on every call.
        if (this.layoutSize == null) {
            final int[] screenSize2 = this.getScreenSize();
            final int screenWidth = screenSize2[0];
            final int screenHeight = screenSize2[1];
            this.layoutSize = new int[2];
            int min = Math.min(screenWidth, screenHeight);
            int max = Math.max(screenWidth, screenHeight);
            final float minF = min;
            final float maxF = max;
            // 0.57894737 ≈ 11 / 19; one side shrinks to this aspect ratio
            if (minF / maxF > 0.57894737f) {
                // A wide short side, such as 1200x1600 (0.75 above the ratio), shortens min to
                // (int)(1600 * 0.57894737) = 926.
                min = (int)(maxF * 0.57894737f);
            }
            else {
                max = (int)(minF / 0.57894737f);
            }
            // When the portrait flag is set the short side goes to the width, otherwise to the
            // height.
            if (this.isPortrait()) {
                this.layoutSize[0] = min;
                this.layoutSize[1] = max;
            }
            else {
                this.layoutSize[0] = max;
                this.layoutSize[1] = min;
            }
        }
        int[] layoutSize = new int[2];
        layoutSize[0] = this.layoutSize[0];
        layoutSize[1] = this.layoutSize[1];
        int[] layoutSize2 = new int[2];
        // In portrait without multi-window, the ratio width is kept and the height becomes the
        // full screen height. In multi-window both ratio sides are kept.
        final boolean portrait2 = this.isPortrait();
        final boolean inMultiWindowMode = this.isInMultiWindowMode();
        if (portrait2) {
            if (inMultiWindowMode) {
                layoutSize2[0] = layoutSize[0];
                layoutSize2[1] = layoutSize[1];
            }
            else {
                layoutSize2[0] = layoutSize[0];
                layoutSize2[1] = screenSize[1];
            }
        }
        else {
            // Landscape ignores the ratio size: for a 1920x1080 screen the width is (int)(1080 *
            // 0.57894737) = 625, capped at the screen width, and the height is 1080.
            int[] array2 = new int[2];
            array2[1] = screenSize[1];
            array2[0] = (int)(screenSize[1] * 0.57894737f);
            if (array2[0] > screenSize[0]) {
                array2[0] = screenSize[0];
            }
            layoutSize2 = array2;
        }
        // The field now refers to the same array as layoutSize2, so the next two lines shrink one
        // array on both axes.
        this.layoutSize = layoutSize2;
        if (inMultiWindowMode) {
            // For example, 1000 becomes 950.
            layoutSize2[0] = (int)(layoutSize2[0] * 0.95f);
            this.layoutSize[1] = (int)(this.layoutSize[1] * 0.95f);
        }
        else if (Build.VERSION.SDK_INT >= 28) {
            // Insets are reset so values from an earlier call do not stay in place when no cutout
            // is found.
            this.safeInsetLeft = (this.safeInsetRight = (this.safeInsetTop = (this.safeInsetBottom = 0)));
            if (Build.VERSION.SDK_INT >= 28) {
                DisplayCutout displayCutout = null;
                try {
                    // API 30 and later read the cutout from the current window metrics. API 28 and
                    // 29 use the decor view's root insets, which are null until the view is
                    // attached.
                    if (Build.VERSION.SDK_INT >= 30) {
                        final WindowManager windowManager = this.activity.getWindowManager();
                        if (windowManager != null) {
                            final WindowInsets windowInsets = windowManager.getCurrentWindowMetrics().getWindowInsets();
                            if (windowInsets != null) {
                                displayCutout = windowInsets.getDisplayCutout();
                            }
                        }
                    }
                    else {
                        final WindowInsets rootWindowInsets = this.activity.getWindow().getDecorView().getRootWindowInsets();
                        if (rootWindowInsets != null) {
                            displayCutout = rootWindowInsets.getDisplayCutout();
                        }
                    }
                }
                catch (Exception ex) {}
                // Display.getCutout exists only from API 29, so on API 28 a missing window cutout
                // means no insets.
                if (displayCutout == null) {
                    final Display currentDisplay = this.currentDisplay();
                    if (currentDisplay != null) {
                        try {
                            if (Build.VERSION.SDK_INT >= 29) {
                                displayCutout = currentDisplay.getCutout();
                            }
                        }
                        catch (Exception ex2) {}
                    }
                }
                if (displayCutout != null) {
                    this.safeInsetTop = displayCutout.getSafeInsetTop();
                    this.safeInsetBottom = displayCutout.getSafeInsetBottom();
                    this.safeInsetLeft = displayCutout.getSafeInsetLeft();
                    this.safeInsetRight = displayCutout.getSafeInsetRight();
                    // Each axis loses the sum of its two opposite insets; a 100 px top inset and 0
                    // bottom take 100 px off the height.
                    this.layoutSize[0] -= this.safeInsetLeft + this.safeInsetRight;
                    this.layoutSize[1] -= this.safeInsetTop + this.safeInsetBottom;
                }
            }
        }
        else {
            // Below API 28 there is no cutout API, so only the status bar is considered, judged by
            // comparing sizes.
            this.safeInsetLeft = (this.safeInsetRight = (this.safeInsetTop = (this.safeInsetBottom = 0)));
            final int[] windowSize = this.getWindowSize();
            final int[] displaySize = this.getDisplaySize();
            final int statusBarHeight = this.getStatusBarHeight();
            int actionBarHeight = 0;
            if (this.activity != null) {
                final TypedValue typedValue = new TypedValue();
                // The theme's actionBarSize is converted from a complex dimension to pixels; it
                // stays 0 when the attribute does not resolve.
                if (this.activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, this.activity.getResources().getDisplayMetrics());
                }
            }
            // Compares heights when the portrait flag is set and widths otherwise.
            final int index = this.isPortrait() ? 1 : 0;
            // Window and display sizes decide whether the status bar comes off the layout
            if (windowSize[index] + actionBarHeight <= displaySize[index] - statusBarHeight / 2) {
                final int statusBarHeight2 = this.getStatusBarHeight();
                final int rotation2 = this.getDisplayRotation();
                if (this.isPortrait()) {
                    this.layoutSize[1] -= statusBarHeight2;
                    // Rotation 0 records the status bar as a top inset and rotation 2 as a bottom
                    // inset; other rotations change only the height.
                    if (rotation2 == 0) {
                        this.safeInsetTop = statusBarHeight2;
                    }
                    else if (rotation2 == 2) {
                        this.safeInsetBottom = statusBarHeight2;
                    }
                }
            }
        }
        // A 1080x1920 screen with a 1080x1865 layout gives an offset of (0, 27).
        this.offset[0] = (screenSize[0] - this.layoutSize[0]) / 2;
        this.offset[1] = (screenSize[1] - this.layoutSize[1]) / 2;
        if (this.offset[0] < 0) {
            this.offset[0] = 0;
        }
        if (this.offset[1] < 0) {
            this.offset[1] = 0;
        }
        // The reference is 550x950 in portrait and 950x550 in landscape; a 1080 px portrait width
        // gives 1080 / 550 ≈ 1.96.
        this.widthScale = this.layoutSize[0] / (portrait2 ? 550.0f : 950.0f);
        this.heightScale = this.layoutSize[1] / (portrait2 ? 950.0f : 550.0f);
        // These calls only fill the caches; their results are discarded.
        this.getDisplaySize();
        this.getWindowSize();
        this.getScreenSize();
        if (this.layoutSize == null) {
            final int[] screenSize2 = this.getScreenSize();
            final int screenWidth = screenSize2[0];
            final int screenHeight = screenSize2[1];
            this.layoutSize = new int[2];
            if (screenWidth / (float)screenHeight > 0.57894737f) {
                this.layoutSize[1] = screenHeight;
                this.layoutSize[0] = (int)(screenHeight * 0.57894737f);
            }
            else {
                this.layoutSize[0] = screenWidth;
                this.layoutSize[1] = (int)(screenWidth / 0.57894737f);
            }
        }
        int[] layoutSize9 = new int[2];
        layoutSize9[0] = this.layoutSize[0];
        layoutSize9[1] = this.layoutSize[1];
        // A copy, so changes to the returned WindowLayout do not reach this calculator's field.
        windowLayout.size = layoutSize9;
        windowLayout.portrait = this.isPortrait();
        windowLayout.scaleX = this.widthScale;
        // A zero width or height would give a zero scale, so 1 is used in its place.
        if (this.widthScale == 0.0f) {
            windowLayout.scaleX = 1.0f;
        }
        windowLayout.scaleY = this.heightScale;
        if (windowLayout.scaleY == 0.0f) {
            windowLayout.scaleY = 1.0f;
        }
        windowLayout.insetTop = this.safeInsetTop;
        windowLayout.insetBottom = this.safeInsetBottom;
        windowLayout.insetLeft = this.safeInsetLeft;
        windowLayout.insetRight = this.safeInsetRight;
        this.getDisplayRotation();
        windowLayout.inMultiWindow = this.isInMultiWindowMode();
        return windowLayout;
    }
    /**
     * Returns the display rotation 0-3. If the display is null or the read throws, it falls back
     * to 1 when the portrait flag is false and to 0 when it is true.
     */
    public final int getDisplayRotation() {
        final boolean notPortrait = this.isPortrait() ^ true;
        // Without a readable rotation the default follows the orientation flag
        int rotation = notPortrait ? 1 : 0;
        try {
            // A null display raises a NullPointerException that is caught, and values outside 0-3
            // hit the default case; both keep the orientation-based default.
            switch (this.currentDisplay().getRotation()) {
                default:
                    break;
                case 0:
                    rotation = 0;
                    break;
                case 1:
                    rotation = 1;
                    break;
                case 2:
                    rotation = 2;
                    break;
                case 3:
                    rotation = 3;
                    break;
            }
        }
        catch (Exception ex) {}
        return rotation;
    }
    /**
     * On first use, the display size becomes the screen size, and the initial scales divide the
     * short side by 550 and the long side by 950: 1080x2400 gives about 1.96 and 2.53.
     */
    public final int[] getScreenSize() {
        if (this.screenSize == null) {
            this.getWindowSize();
            this.screenSize = this.getDisplaySize();
            final int screenWidth = this.screenSize[0];
            final int screenHeight = this.screenSize[1];
            this.widthScale = screenWidth / (screenWidth <= screenHeight ? 550.0f : 950.0f);
            this.heightScale = screenHeight / (screenWidth > screenHeight ? 550.0f : 950.0f);
        }
        return this.screenSize.clone();
    }
    /**
     * On API 30 and later this is the full window bounds, system bars included; below that it is
     * the display's real metrics. If both fail, it falls back to the window size.
     */
    public final int[] getDisplaySize() {
        if (this.displaySize == null) {
            try {
                final WindowManager windowManager = this.activity.getWindowManager();
                if (Build.VERSION.SDK_INT >= 30) {
                    final Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
                    this.displaySize = new int[] { bounds.width(), bounds.height() };
                }
                else {
                    final Display currentDisplay = this.currentDisplay();
                    if (currentDisplay != null) {
                        final DisplayMetrics displayMetrics = new DisplayMetrics();
                        currentDisplay.getRealMetrics(displayMetrics);
                        this.displaySize = new int[] { displayMetrics.widthPixels, displayMetrics.heightPixels };
                    }
                }
            }
            catch (Exception ex) {}
            if (this.displaySize == null) {
                this.displaySize = this.getWindowSize();
            }
        }
        return this.displaySize.clone();
    }
    /**
     * API 30 and later use the top of the status-bar insets, which is 0 while the decor view has
     * no root insets. Older levels look up the framework's status_bar_height dimension by name.
     * Any failure gives 0.
     */
    public final int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                final WindowInsets rootWindowInsets = this.activity.getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    statusBarHeight = rootWindowInsets.getInsets(WindowInsets.Type.statusBars()).top;
                }
            }
            else {
                final Resources resources = this.activity.getResources();
                final int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (identifier > 0) {
                    return resources.getDimensionPixelSize(identifier);
                }
            }
        }
        catch (Exception ex) {}
        return statusBarHeight;
    }
    /**
     * Cached after the first call. Picture-in-picture counts as multi-window, and before API 24
     * the answer is always false.
     */
    public final boolean isInMultiWindowMode() {
        if (this.multiWindow == null) {
            boolean multiWindow = false;
            if (Build.VERSION.SDK_INT >= 24) {
                final AppCompatActivity activity = this.activity;
                if (!activity.isInMultiWindowMode()) {
                    multiWindow = activity.isInPictureInPictureMode();
                }
                else {
                    multiWindow = true;
                }
            }
            this.multiWindow = multiWindow;
        }
        return this.multiWindow;
    }
    /**
     * Because the flag is cached, a later rotation is not seen by this instance; a new calculator
     * must be created.
     */
    public final boolean isPortrait() {
        // Read once and cached.
        if (this.portrait == null) this.portrait = (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        return this.portrait;
    }
}
