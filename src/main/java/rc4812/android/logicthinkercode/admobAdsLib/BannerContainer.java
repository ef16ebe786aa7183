/*
 * Owns the three banner slots (primary, secondary, tertiary) and the ConstraintLayout that shows
 * one loaded AdView on the host. createAd builds each slot's AdView with a listener tagged with
 * the slot number. scheduleLoad posts a delayed load task, and showAd adds a loaded banner to the
 * host or asks for a load. removeAds and clear take the views down; clear also destroys the slots.
 */
package rc4812.android.logicthinkercode.admobAdsLib;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.core.DrawingContext;
import app.mastermind.view.BoardView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BannerContainer{
    public final DrawingContext host;
    public final BoardView handler;
    public final AdManager manager;

    /**
     * Filled by AdManager.loadBannerAds through createAd. scheduleLoad reads all three, so they
     * must be set before any load is scheduled.
     */
    public volatile BannerAd primaryAd;
    public volatile BannerAd secondaryAd;
    public volatile BannerAd tertiaryAd;

    public volatile AdRequest adRequestPrimary;
    public volatile AdRequest adRequestSecondary;

    public volatile boolean isLoading;
    /**
     * Created lazily by showAd and reused afterwards. removeAds detaches it from the host but
     * keeps the instance.
     */
    public volatile ConstraintLayout container;

    /**
     * adLock guards creating and clearing slots, and viewLock guards changes to the views. clear
     * holds adLock and then takes viewLock through removeAds.
     */
    public final Object adLock = new Object();
    public final Object viewLock = new Object();

    public BannerContainer(AdManager adManager, DrawingContext context) {
        this.host = context;
        this.handler = context.boardView;
        this.manager = adManager;

        primaryAd = null;
        secondaryAd = null;
        tertiaryAd = null;
        isLoading = false;
    }

    /**
     * Returns null only if the constructor throws. A failure after construction returns the params
     * as far as they were set.
     */
    public static z.e_2 createLayoutParams(){
        z.e_2 params = null;
        try {
            params = new z.e_2(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.s = 0;
            params.u = 0;
            params.k = 0;
            params.bottomMargin = 0;
            return params;
        }catch (OutOfMemoryError | Exception e){
            return params;
        }
    }

    /**
     * The host removes the container even if removeAllViews throws. With doLoad set, a new load
     * chain starts from the tertiary slot.
     */
    public synchronized void removeAds(boolean doLoad) {
        synchronized (viewLock){
            if (container != null) {
                try {
                    container.removeAllViews();
                }catch (Exception e){

                }finally {
                    host.removeBannerView(container);
                    isLoading = false;
                }
            }

            if (primaryAd != null) primaryAd.hide();
            if (secondaryAd != null) secondaryAd.hide();
            if (tertiaryAd != null) tertiaryAd.hide();
            if (doLoad) scheduleLoad(tertiaryAd);
        }
    }

    /**
     * Always returns a BannerAd. For a null or empty unit id, or when the AdView setup throws, it
     * has no AdView content.
     */
    public BannerAd createAd(String adUnitID, int position, AdSize size){
        synchronized (adLock){
            BannerAd ad = new BannerAd(adUnitID);
            try {
                if (!(adUnitID == null || adUnitID.isEmpty())) {
                    AdView store = new AdView(host.context);
                    store.setAdUnitId(adUnitID);
                    store.setAdSize(size);

                    z.e_2 params = createLayoutParams();
                    if(params != null) store.setLayoutParams(params);

                    BannerAdListener listener = new BannerAdListener(this, position);

                    store.setAdListener(listener);
                    ad.content = store;
                }
            } catch (Exception e) {
            }
            return ad;
        }
    }

    /**
     * removeAds(false) is used so that no reload is scheduled for slots that are about to be
     * destroyed.
     */
    public void clear() {
        synchronized (adLock){
            removeAds(false);
            if (primaryAd != null) primaryAd.destroy();
            if (secondaryAd != null) secondaryAd.destroy();
            if (tertiaryAd != null) tertiaryAd.destroy();

            isLoading = false;
        }
    }

    public synchronized void scheduleLoad(BannerAd ad){
        // Nothing is scheduled while the host is inactive or finishing, for an empty director
        // string, or while any slot is ready. This keeps it to one load chain at a time. Otherwise
        // the load task (code 27) runs after 3000 ms.
        if (!host.isActive() || host.context.isFinishing() || ((String) ad.director).isEmpty() || tertiaryAd.isReady() || secondaryAd.isReady() || primaryAd.isReady()) return;
        handler.postDelayedTask(3000L, new app.tasks.PostedTask(this, ad, 27, false));
    }

    /**
     * Returns whether the slot was loaded, even if adding its view then failed.
     */
    public synchronized boolean showAd(final BannerAd bannerAd) {
        boolean loaded;
        synchronized (viewLock){
            loaded = false;
            if (!host.isActive() || host.context.isFinishing()) return false;
            if (bannerAd != null) {
                loaded = ((AtomicBoolean) bannerAd.isLoaded).get();
                if (loaded) {
                    if (container == null) {
                        container = new ConstraintLayout(host.context);
                        if(createLayoutParams() != null) container.setLayoutParams(createLayoutParams());
                    }

                    try {
                        if (!host.context.isFinishing()) {
                            AdView store = (AdView) bannerAd.content;
                            if (store != null) {
                                // Applies the game's sound setting before the banner becomes
                                // visible.
                                manager.applyMuteState();

                                store.setVisibility(View.VISIBLE);
                                container.addView(store);

                                host.addBannerView(container);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while attaching takes all banners down and starts a new load
                        // chain from the tertiary slot.
                        removeAds(true);
                    }
                }

                else if (!bannerAd.isReady()) scheduleLoad(bannerAd);
            }
        }
        return loaded;
    }
}
