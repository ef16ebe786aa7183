/*
 * Gives one place to reach menu-item, service-start, WebView, scroll-factor and adaptive-icon
 * platform calls, each wrapper forwarding its arguments unchanged and returning the platform's
 * result. The one stateful method, isInstantApp2, shares two static fields that cache the last
 * application context and its instant-app answer under the class lock. mergeColorMode copies
 * colour-mode bit groups from an override configuration into a target configuration.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Holds only static wrappers. Every method except isInstantApp2 calls an API that exists only
 * from API level 26, so callers must check the level first.
 */
public abstract class PlatformCompat {
    /**
     * The application context that cachedInstantApp was computed for; isInstantApp2 compares it by
     * identity, not by equals.
     */
    public static Context cachedAppContext = null;
    /**
     * Boxed so that null can mean "not computed yet", separate from a false answer.
     */
    public static Boolean cachedInstantApp  = null;

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }

    public static void setContentDescription(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    public static void setNumericShortcut(MenuItem item, char shortcut, int modifiers) {
        item.setNumericShortcut(shortcut, modifiers);
    }

    public static void setAlphabeticShortcut(MenuItem item, char shortcut, int modifiers) {
        item.setAlphabeticShortcut(shortcut, modifiers);
    }

    public static void setIconTintList(MenuItem item, ColorStateList colorStateList) {
        item.setIconTintList(colorStateList);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode mode) {
        item.setIconTintMode(mode);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static PackageInfo currentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }

    /**
     * Synchronized on the class so the two static fields are read and written as a pair. The
     * cached answer is reused only when both fields are set and the same application context
     * object is passed in again; any other context forces a new lookup.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedAppContext == null || cachedInstantApp == null || cachedAppContext != applicationContext) {
            // Cleared before the lookup, so if the PackageManager call throws, the cache stays
            // empty and the next call tries again.
            cachedInstantApp = null;
            // From Android O the PackageManager answers directly.
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                // 旧系统上通过 Instant Apps 运行时类是否存在来判断
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = Boolean.TRUE;
                } catch (ClassNotFoundException unused) {
                    cachedInstantApp = Boolean.FALSE;
                }
            }
            // Stored only after an answer exists, so the cached context always matches the cached
            // answer.
            cachedAppContext = applicationContext;
        }
        // Every branch above has set a non-null value, so unboxing here cannot meet null.
        return cachedInstantApp;
    }

    /**
     * For each bit group of colorMode, first the wide colour gamut bits and then the HDR bits, this
     * compares conf and overrideConf. Only when they differ are overrideConf's bits ORed into
     * newConf. Bits already set in newConf are never cleared here.
     */
    public static void mergeColorMode(Configuration conf, Configuration overrideConf, Configuration newConf) {
        int lastColorMode = conf.colorMode;
        int newColorMode = overrideConf.colorMode;
        int mask = Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK;
        if ((newColorMode & mask) != (lastColorMode & mask)) {
            newConf.colorMode = newConf.colorMode | ((overrideConf.colorMode & mask));
        }
        // Read again because newConf may be the same object as conf; in that case the first OR has
        // already changed the value that the HDR comparison uses.
        lastColorMode = conf.colorMode;
        newColorMode = overrideConf.colorMode;
        mask = Configuration.COLOR_MODE_HDR_MASK;
        if ((newColorMode & mask) != (lastColorMode & mask)) {
            newConf.colorMode = newConf.colorMode | ((overrideConf.colorMode & mask));
        }
    }

    /**
     * Returns whatever client is currently set on the view.
     */
    public static WebViewClient webViewClient(WebView webView) {
        return webView.getWebViewClient();
    }

    public static float horizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float verticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * 由位图创建自适应图标
     * @param bitmap 源位图
     * @return Icon 对象
     */
    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }
}
