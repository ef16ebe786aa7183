/*
 * Requests user consent through the User Messaging Platform and then starts ads. requestConsent
 * runs once per process: it builds debug settings from the test device id resource, asks for a
 * consent information update with showFormIfRequired as the success handler, and starts ads at
 * once if requesting ads is already allowed. showFormIfRequired clears isChecking and shows the
 * consent form where one is required. initAdmob runs at most once per helper and sets up
 * interstitials and banners on the shared DrawingContext.
 */
package rc4812.android.logicthinkercode.admobAdsLib;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.DrawingContext;
import rc4812.android.logicthinkercode.MainActivity;
import rc4812.android.logicthinkercode.R;

public final class ConsentHelper {
    /**
     * Static, so one flag is shared by every helper in the process, unlike started.
     */
    public static final AtomicBoolean initStarted = new AtomicBoolean(false);
    public final MainActivity activity;
    public ConsentInformation consentInformation;
    public ConsentNetworkWaiter consentCallback;
    public final DrawingContext owner;
    /**
     * Guards initAdmob so it runs once per helper, even when requestConsent and a consent callback
     * both call it.
     */
    public final AtomicBoolean started;
    /**
     * A consent information request is waiting for its answer.
     */
    public final AtomicBoolean isChecking = new AtomicBoolean(false);

    public ConsentHelper(DrawingContext owner) {
        this.activity = owner.context;
        this.owner = owner;
        this.started = new AtomicBoolean(false);
    }

    public final void initAdmob() {
        float unitSize;
        if (this.started.getAndSet(true)) {
            return;
        }
        try {
            final DrawingContext drawingContext = this.owner;
            final AdManager adManager = drawingContext.adManager;
            // adsInitialized also guards helpers that share the same DrawingContext; with a null
            // adManager nothing is started.
            if (adManager != null && !drawingContext.adsInitialized) {
                drawingContext.adsInitialized = true;
                adManager.initInterstitials();
                final AdLoadState adStates = drawingContext.adManager.interstitialAds;
                if (adStates != null) {
                    adStates.state = 1;
                }
                try {
                    // Banner size is 0.3 times the board's cell size, with defaultCellSize used if
                    // this lookup throws; a cell size of 200 gives 60.
                    unitSize = drawingContext.boardView.getPlantilla().getCellSize();
                } catch (final Exception ex) {
                    unitSize = drawingContext.defaultCellSize;
                }
                drawingContext.adManager.loadBannerAds(0.3f * unitSize);
                drawingContext.adManager.initializer.initializeAdmob_MobileAdsWhenConnected();
            }
        }
        catch (final Exception ex) {
            // Any failure during setup drops the ad manager and clears the flag, turning ads off
            // for this context; started stays true, so this helper never retries.
            this.owner.adManager = null;
            this.owner.adsInitialized = false;
        }
    }

    public final void requestConsent() {
        // Consent is requested at most once per process.
        if (!initStarted.compareAndSet(false, true)) {
            return;
        }
        try {
            final ConsentDebugSettings.Builder builder = new ConsentDebugSettings.Builder(this.activity);
            final String[] deviceIds = this.owner.loadStringArray(R.array.testDevicesID);
            if (deviceIds != null) {
                for (final String deviceId : deviceIds) {
                    // Null or empty ids are skipped.
                    if (deviceId != null && !deviceId.isEmpty()) {
                        builder.addTestDeviceHashedId(deviceId);
                    }
                }
            }
            final ConsentDebugSettings debugSettings = builder.build();
            // Set before the request, so it stays true until showFormIfRequired or the catch below
            // clears it.
            this.isChecking.set(true);
            final ConsentRequestParameters paramsBuilder = new ConsentRequestParameters();
            paramsBuilder.debugSettings = debugSettings;
            final ConsentRequestParameters params = new ConsentRequestParameters();
            // The update request below uses these params, with showFormIfRequired as its success
            // handler and a ResultHandler for this helper as its failure handler.
            params.debugSettings = paramsBuilder.debugSettings;
            (this.consentInformation = com.google.android.gms.internal.consent_sdk.c_2.b(this.activity).h.zzb_2()).requestConsentInfoUpdate(this.activity, params, this::showFormIfRequired, new ResultHandler(this));
            // When canRequestAds() already returns true, ads start here without waiting for the handlers.
            if (this.consentInformation.canRequestAds()) {
                this.initAdmob();
            }
        }
        catch (final Exception ex) {
            // If setup throws, isChecking is cleared, but initStarted stays true, so consent is
            // not requested again in this process.
            this.isChecking.set(false);
        }
    }

    /**
     * The consent information is up to date: the consent form is loaded and shown where it is
     * required, and ProviderCallback starts the ads once it is dismissed.
     */
    public final void showFormIfRequired() {
        this.isChecking.set(false);
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, new ProviderCallback(this));
    }
}
