package rc4812.android.logicthinkercode.admobAdsLib;

import android.view.View;

import com.google.android.gms.ads.AdView;

import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.DrawingContext;

/**
 * Two roles. Built on the DrawingContext it is AdManager's id store: director is the context,
 * content the a4.c_2 of ids and isLoaded the KeyManager verifyConfig sets. Built on a unit id it
 * is one banner slot: director is the id, content the AdView (null for an empty id) and
 * isLoaded the AtomicBoolean the slot's BannerAdListener sets.
 */
public final class BannerAd {
    public volatile Object content;
    public volatile Object isLoaded;
    public final Object director;
    /**
     * An AdView; this build never makes one.
     */
    public volatile Object ad;

    public BannerAd(DrawingContext context) {
        this.director = context;
        this.content = new a4.c_2();
    }

    public BannerAd(String unitId) {
        this.director = unitId;
        this.isLoaded = new AtomicBoolean(false);
    }

    /**
     * The string resource id; throws when it is missing.
     */
    public String getText(int id) {
        return ((DrawingContext) director).context.getString(id);
    }

    public static String lastTenChars(String text) {
        return text.length() > 10 ? text.substring(text.length() - 10) : text;
    }

    /**
     * The character at index as a string, or "" past either end.
     */
    public static String safeCharAt(int index, String text) {
        return index >= 0 && index < text.length() ? String.valueOf(text.charAt(index)) : "";
    }

    public static boolean coinFlip() {
        return ThreadLocalRandom.current().nextBoolean();
    }

    public void hide() {
        if (content instanceof AdView) {
            ((AdView) content).setVisibility(View.GONE);
        }
    }

    public void destroy() {
        if (content instanceof AdView) {
            ((AdView) content).destroy();
        }
        ((AtomicBoolean) isLoaded).set(false);
    }

    /**
     * A load of this slot's view is in flight.
     */
    public boolean isReady() {
        return content instanceof AdView && ((AdView) content).isLoading();
    }

    public boolean isLoaded() {
        return ((AtomicBoolean) isLoaded).get();
    }
}
