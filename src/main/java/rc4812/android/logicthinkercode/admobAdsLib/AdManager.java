/*
 * Reads the ad unit ids from string resources, checks them against encrypted copies and the
 * package name, and keeps the chosen ids in adConfig for the banner and interstitial loaders.
 * verifyConfig has to succeed before initInterstitials or loadBannerAds create any units;
 * otherwise both return early. After that, loadAds, reloadInterstitials and scheduleInterstitials
 * start loads under the shared lock, and resume, pause and destroy pass the activity lifecycle on
 * to the consent network callback, the initializer, the three banners and the interstitial units.
 */
package rc4812.android.logicthinkercode.admobAdsLib;

import android.os.RemoteException;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.internal.client.zzdb;
import com.google.android.gms.common.internal.Preconditions;

import app.core.DrawingContext;
import app.ads.bridge.o1_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rc4812.android.logicthinkercode.R;

public final class AdManager{
    
    public final DrawingContext host;
    public final AdInitializer initializer;
    /**
     * Built from the context: verifyConfig uses its content as the config object, its director as
     * the DrawingContext, and its isLoaded field to hold the KeyManager.
     */
    public final BannerAd secretStore;
    
    /**
     * Created lazily by loadBannerAds; stays null until then, and every lifecycle method checks
     * for that.
     */
    public BannerContainer bannerAds;
    /**
     * Created by initInterstitials even when adConfig is null, so it can exist with no units set.
     */
    public AdLoadState interstitialAds;
    /**
     * Set only at the end of a successful verifyConfig; while it is null no ad units are created.
     */
    public a4.c_2 adConfig;
    /**
     * Not assigned in this class; resume, pause and destroy all skip the consent steps when it is
     * null.
     */
    public ConsentHelper consentManager;

    /**
     * Serialises loadAds, reloadInterstitials and scheduleInterstitials, so two of them never
     * start interstitial loads at the same time.
     */
    public final Object lock = new Object();
    
    public AdManager(DrawingContext context) {
        this.host = context;
        this.initializer = new AdInitializer(this, context);
        this.secretStore = new BannerAd(context);
    }
    
    public static boolean verifyConfig(AdManager adManager){
        BannerAd storedKeys = adManager.secretStore;
        a4.c_2 instance = (a4.c_2) storedKeys.content;

        // The key material comes from the last ten characters of seven ids, read in this fixed
        // order; reordering the adds changes the key.
        ArrayList<String> adUnits = new ArrayList<>();

        adUnits.add(BannerAd.lastTenChars(storedKeys.getText(R.string.admob_app_id)));
        adUnits.add(BannerAd.lastTenChars(storedKeys.getText(R.string.admob_interNormal_id)));
        adUnits.add(BannerAd.lastTenChars(storedKeys.getText(R.string.admob_interECPM_id)));
        adUnits.add(BannerAd.lastTenChars(storedKeys.getText(R.string.admob_interECPM_HIGH_id)));
        adUnits.add(BannerAd.lastTenChars(storedKeys.getText(R.string.admob_bannerNormal_id)));
        adUnits.add(BannerAd.lastTenChars(storedKeys.getText(R.string.admob_bannerECPM_id)));
        adUnits.add(BannerAd.lastTenChars(storedKeys.getText(R.string.admob_bannerECPM_HIGH_id)));

        final String spChar = "ñ";
        final String spBChar = "Ñ";

        // From each id up to three characters are taken, at indexes pos, posA and posB. pos and
        // posA move forward by one per id and posB moves back, so the first id gives 1, 2, 9 and
        // the second gives 2, 3, 8.
        String rem = spChar;
        int pos = 1;
        int posA = 2;
        int posB = 9;

        for(String s : adUnits) {
            String s2A = BannerAd.safeCharAt(pos, s);
            String s2B = BannerAd.safeCharAt(posA, s);
            String s2C = BannerAd.safeCharAt(posB, s);

            rem = rem.concat(s2A).concat(s2B).concat(s2C);

            // posA is 4 only for the third id, so one Ñ goes after that id's characters.
            if(posA == 4){
                rem = rem.concat(spBChar);
            }
            pos++;
            posA++;
            posB--;
        }
        rem = rem.concat(spChar).concat(spBChar);

        // Because the key comes from the ids themselves, changing any of the seven ids changes
        // every decryption below.
        storedKeys.isLoaded = new KeyManager(rem);
        String authKeyName = "";
        String expectedPkg = "";

        DrawingContext ctx = (DrawingContext) storedKeys.director;
        String pkgNameChecksum = ctx.context.getPackageName();

        // Sums the character codes of the package name and subtracts 2882. The single char from
        // that sum, written twice, becomes sigKey.
        int checksum = 0;
        for (int i = 0; i < pkgNameChecksum.length(); i++) {
            checksum += pkgNameChecksum.charAt(i);
        }
        checksum -= 2882;

        String calculatedSig = "" + ((char) checksum);
        String sigKey = (calculatedSig + calculatedSig);

        // A failed decryption leaves the value as an empty string, and the checks below then fail.
        try {
            String encryptedAuth = storedKeys.getText(R.string.user_inma);
            encryptedAuth += sigKey;
            // The first value gets sigKey appended before decryption. The package value is
            // decrypted as stored.
            authKeyName = ((KeyManager) storedKeys.isLoaded).decrypt(encryptedAuth);

            String encryptedPkg = storedKeys.getText(R.string.user_rafa);
            expectedPkg = ((KeyManager) storedKeys.isLoaded).decrypt(encryptedPkg);
        } catch (Exception e) {
        }

        // Integrity Verification
        boolean keyValid = !authKeyName.isEmpty() && authKeyName.equals(storedKeys.getText(R.string.admob_app_id));
        // True only when the package-name sum reduces to the '=' character.
        boolean sigValid = sigKey.equals("==");
        boolean pkgValid = expectedPkg.equals(ctx.context.getPackageName());

        // On any failed check adConfig stays unset.
        if (!keyValid || !sigValid || !pkgValid) return false;

        // Each of the six blocks works the same way. On a coin flip it decrypts an alternative id.
        // If the flip is off or decryption throws, the field keeps its current value, and finally
        // puts the plain resource id in place when the value is empty. The fields map as g/f/e for
        // the interstitial high/eCPM/normal ids and j/i/h for the banner ids.
        try {
            if (BannerAd.coinFlip()) {
                String encryptedVal = storedKeys.getText(R.string.user_moscale);
                encryptedVal += sigKey;
                instance.g = ((KeyManager) storedKeys.isLoaded).decrypt(encryptedVal);
            }
        } catch (Exception e) {

        } finally {
            if (((String) instance.g).isEmpty()){
                instance.g = storedKeys.getText(R.string.admob_interECPM_HIGH_id);
            }
        }

        try {
            if (BannerAd.coinFlip()) {
                String encryptedVal = storedKeys.getText(R.string.user_mamen);
                encryptedVal += sigKey;
                instance.f = ((KeyManager) storedKeys.isLoaded).decrypt(encryptedVal);
            }
        } catch (Exception e) {

        } finally {
            if (((String) instance.f).isEmpty()){
                instance.f = storedKeys.getText(R.string.admob_interECPM_id);
            }
        }

        try {
            if (BannerAd.coinFlip()) {
                String encryptedVal = storedKeys.getText(R.string.user_sofi);
                encryptedVal += sigKey;
                instance.e = ((KeyManager) storedKeys.isLoaded).decrypt(encryptedVal);
            }
        } catch (Exception e) {

        } finally {
            if (((String) instance.e).isEmpty()){
                instance.e = storedKeys.getText(R.string.admob_interNormal_id);
            }
        }

        try {
            if (BannerAd.coinFlip()) {
                String encryptedVal = storedKeys.getText(R.string.user_ka);
                encryptedVal += sigKey;
                instance.j = ((KeyManager) storedKeys.isLoaded).decrypt(encryptedVal);
            }
        } catch (Exception e) {

        } finally {
            if (((String) instance.j).isEmpty()){
                instance.j = storedKeys.getText(R.string.admob_bannerECPM_HIGH_id);
            }
        }

        try {
            if (BannerAd.coinFlip()) {
                String encryptedVal = storedKeys.getText(R.string.user_frisby);
                encryptedVal += sigKey;
                instance.i = ((KeyManager) storedKeys.isLoaded).decrypt(encryptedVal);
            }
        } catch (Exception e) {

        } finally {
            if (((String) instance.i).isEmpty()){
                instance.i = storedKeys.getText(R.string.admob_bannerECPM_id);
            }
        }

        try {
            if (BannerAd.coinFlip()) {
                String encryptedVal = storedKeys.getText(R.string.user_ale);
                encryptedVal += sigKey;
                instance.h = ((KeyManager) storedKeys.isLoaded).decrypt(encryptedVal);
            }
        } catch (Exception e) {

        } finally {
            if (((String) instance.h).isEmpty()){
                instance.h = storedKeys.getText(R.string.admob_bannerNormal_id);
            }
        }

        ((KeyManager) storedKeys.isLoaded).clearKey();

        // Keeps only the part before the first '~': "AAA~BBB" becomes "AAA". Without a '~' the
        // whole value is used.
        int separatorIndex = authKeyName.indexOf('~');
        if (separatorIndex != -1) {
            authKeyName = authKeyName.substring(0, separatorIndex);
        }

        // Each of the six chosen ids must begin with that prefix. One mismatch returns false with
        // adConfig unset.
        if (!((String) instance.g).startsWith(authKeyName) || !((String) instance.f).startsWith(authKeyName) || !((String) instance.e).startsWith(authKeyName) ||
            !((String) instance.j).startsWith(authKeyName) || !((String) instance.i).startsWith(authKeyName) || !((String) instance.h).startsWith(authKeyName)) return false;

        adManager.adConfig = instance;
        return true;
    }
    
    /**
     * The units are tagged 1 (normal), 2 (eCPM) and 3 (high), matching the e, f and g fields of
     * the config. Any exception leaves the units as they were.
     */
    public void initInterstitials(){
        try {
            if (interstitialAds == null){
                interstitialAds = new AdLoadState(this, host);
            }
            a4.c_2 instance = adConfig;
            if (instance == null) return;
            AdLoadState loader = interstitialAds;
            String adIdNormal = (String) instance.e;
            String adIdECPM = (String) instance.f;
            String adIdHigh = (String) instance.g;
            loader.normalUnit = new InterstitialUnit(loader, adIdNormal, 1);
            loader.ecpmUnit = new InterstitialUnit(loader, adIdECPM, 2);
            loader.highUnit = new InterstitialUnit(loader, adIdHigh, 3);
        }catch (Exception e){

        }
    }
    
    /**
     * Each successful call clears the existing banners before creating three new ones. A null
     * size, or AdSize.INVALID, returns with no banners.
     */
    public void loadBannerAds(float availableHeight){
        AdSize adSize = new AdaptiveSizeCalculator(host.context).computeAdaptiveSize(availableHeight);

        a4.c_2 instance = adConfig;
        if (instance == null) return;

        String adIdNormal = (String) instance.h;
        String adIdECPM = (String) instance.i;
        String adIdHigh = (String) instance.j;

        try {
            if(bannerAds == null) bannerAds = new BannerContainer(this, host);

            if (adSize == null || adSize.equals(AdSize.INVALID)) return;
            BannerContainer bannerContainer = bannerAds;
            bannerContainer.clear();
            bannerContainer.primaryAd = bannerContainer.createAd(adIdNormal, 1, adSize);
            bannerContainer.secondaryAd = bannerContainer.createAd(adIdECPM, 2, adSize);
            bannerContainer.tertiaryAd = bannerContainer.createAd(adIdHigh, 3, adSize);
        }catch (Exception e){

        }
    }

    /**
     * Posts the banner task straight away (code 21). It then loads the tag-3 interstitial only if
     * the loader is not busy and that unit is not already loading. highUnit has to be set by
     * initInterstitials first.
     */
    public void loadAds(){
        synchronized (lock){
            if(bannerAds == null || !initializer.isMobileAdsInitialized()) return;
            BannerContainer banners = bannerAds;
            banners.handler.postDelayedTask(0L, new androidx.activity.i_2(21, banners));

            AdLoadState localStore = interstitialAds;
            if(localStore == null || localStore.isBusy() || interstitialAds == null || !initializer.isMobileAdsInitialized()) return;

            AdLoadState loader = interstitialAds;
            if (!loader.highUnit.isLoading()) {
                loader.load(loader.highUnit);
            }
        }
    }

    /**
     * The consent network callback is registered again only when no consent check is running.
     * After that, the initializer and each banner that has an AdView are resumed.
     */
    public void resume(){
        ConsentHelper consent = consentManager;
        if(consent != null && !consent.isChecking.get()) {
            ConsentNetworkWaiter callback = consent.consentCallback;
            if (callback != null) callback.register();
        }
        if(initializer != null) initializer.resume();
        BannerContainer bAds = bannerAds;
        if(bAds != null){
            if (bAds.primaryAd != null){
                AdView banner = (AdView) bAds.primaryAd.content;
                if (banner != null) banner.resume();
            }
            if (bAds.secondaryAd != null){
                AdView banner = (AdView) bAds.secondaryAd.content;
                if (banner != null) banner.resume();
            }
            if (bAds.tertiaryAd != null){
                AdView banner = (AdView) bAds.tertiaryAd.content;
                if (banner != null) banner.resume();
            }
        }
    }

    /**
     * Unregisters the consent network callback only if it is registered. The flag is cleared only
     * when unregistering succeeds, so a failed attempt is tried again on the next pause or
     * destroy.
     */
    public void pause(){
        ConsentHelper consent = consentManager;
        if(consent != null && !consent.isChecking.get()) {
            ConsentNetworkWaiter callback = consent.consentCallback;
            if (callback != null) {
                AtomicBoolean registered = callback.registered;
                if (registered.get()) {
                    try {
                        callback.connectivityManager.unregisterNetworkCallback(callback.networkCallback);
                        registered.set(false);
                    } catch (Exception e) {}
                }
            }
        }
        if(initializer != null) initializer.pause();
        BannerContainer bAds = bannerAds;
        if(bAds != null){
            if (bAds.primaryAd != null){
                AdView banner = (AdView) bAds.primaryAd.content;
                if (banner != null) banner.pause();
            }
            if (bAds.secondaryAd != null){
                AdView banner = (AdView) bAds.secondaryAd.content;
                if (banner != null) banner.pause();
            }
            if (bAds.tertiaryAd != null){
                AdView banner = (AdView) bAds.tertiaryAd.content;
                if (banner != null) banner.pause();
            }
        }
    }

    /**
     * Clearing the static initStarted flag lets a later consent flow start again. Banners are
     * cleared before the interstitial units, and a failure while clearing an interstitial unit is
     * swallowed.
     */
    public void destroy() {
        ConsentHelper consent = consentManager;
        if (consent != null) {
            ConsentHelper.initStarted.set(false);
            if (!consent.isChecking.get()) {
                ConsentNetworkWaiter callback = consent.consentCallback;
                if (callback != null) {
                    AtomicBoolean registered = callback.registered;
                    if (registered.get()) {
                        try {
                            callback.connectivityManager.unregisterNetworkCallback(callback.networkCallback);
                            registered.set(false);
                        } catch (Exception e) {}
                    }
                }
            }
        }
        if (initializer != null){
            initializer.destroy();
        }
        BannerContainer bAds = bannerAds;
        if(bAds != null){
            bAds.clear();
        }

        AdLoadState localStore = interstitialAds;
        if(localStore != null) {
            try {
                if (localStore.normalUnit != null) {
                    localStore.normalUnit.clear();
                }
                if (localStore.ecpmUnit != null) {
                    localStore.ecpmUnit.clear();
                }
                if (localStore.highUnit != null) {
                    localStore.highUnit.clear();
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Mutes ads when the game's sound is off and sets the app volume to 0 or 0.75. If the SDK is
     * not initialised, checkState throws, the outer catch swallows it, and the volume call is
     * skipped as well.
     */
    public void applyMuteState() {
        try {
            boolean soundOn = host.game.soundEnabled;
            boolean shouldMute = !soundOn;
            o1_2 settingManager = o1_2.d();
            synchronized (settingManager.h) {
                Preconditions.checkState(settingManager.i != null, "MobileAds.initialize() must be called prior to setting app muted state.");
                zzdb delegate = settingManager.i;
                if (delegate != null) {
                    try {
                        delegate.zzh(shouldMute);
                    } catch (RemoteException e) {
                        com.google.android.gms.ads.internal.util.client.k_2.f("Unable to set app mute state.", e);
                    }
                }
            }
            MobileAds.setAppVolume(shouldMute ? 0.0f : 0.75f);
        } catch (Exception e) {}
    }

    /**
     * Runs before an interstitial is shown: the ad plays with the game's sound setting.
     */
    public void onBeforeShow() {
        applyMuteState();
    }

    /**
     * Loads the tag-3 interstitial unless it is loading or loaded. Nothing happens while the
     * units are unset (verifyConfig refused) or the SDK is not initialised.
     */
    public void reloadInterstitials() {
        synchronized (lock) {
            AdLoadState loader = interstitialAds;
            if (loader == null || loader.highUnit == null || !initializer.isMobileAdsInitialized()) return;
            loader.load(loader.highUnit);
        }
    }

    /**
     * Posts task code 22 with no delay to the loader's scheduler. Nothing happens before
     * initInterstitials has run or while the SDK is uninitialised.
     */
    public void scheduleInterstitials() {
        synchronized (lock) {
            if (interstitialAds != null && initializer.isMobileAdsInitialized()) {
                AdLoadState loader = interstitialAds;
                loader.scheduler.postDelayedTask(0L, new androidx.activity.i_2(22, loader));
            }
        }
    }
}
