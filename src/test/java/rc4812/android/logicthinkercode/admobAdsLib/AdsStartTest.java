/*
 * Tests how ads start up, with the shared DrawingContext pointed at an activity that has not been
 * set up and at a fresh AdManager. The config check must refuse the shipped resources and leave
 * adConfig null. A failed consent update must register the helper's network callback. A consent
 * request must start Mobile Ads and log the start exactly once.
 */
package rc4812.android.logicthinkercode.admobAdsLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.ump.FormError;

import app.core.DrawingContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import rc4812.android.logicthinkercode.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsStartTest {
    private DrawingContext context;

    @Before
    public void setUp() {
        context = DrawingContext.getInstance();
        // The activity is only built, not set up, so it serves as a context without running
        // onCreate; adsInitialized is reset because the singleton keeps it from one test to the
        // next.
        context.context = Robolectric.buildActivity(MainActivity.class).get();
        context.adManager = new AdManager(context);
        context.adsInitialized = false;
    }

    @Test
    public void theCheckRefusesWithTheShippedResources() {
        assertFalse(AdManager.verifyConfig(context.adManager));
        assertNull(context.adManager.adConfig);
    }

    @Test
    public void aConsentErrorWaitsForTheNetwork() {
        ConsentHelper helper = new ConsentHelper(context);
        new ResultHandler(helper).onConsentInfoUpdateFailure(new FormError(2, "offline"));
        ConnectivityManager connectivity = (ConnectivityManager) context.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(helper.consentCallback.networkCallback));
    }

    @Test
    public void theConsentAnswerStartsTheAdsOnce() {
        context.adManager.consentManager = new ConsentHelper(context);
        context.adManager.consentManager.requestConsent();
        assertTrue(context.adsInitialized);
        assertTrue(context.adManager.initializer.isMobileAdsInitialized());
        // Only log lines tagged Ads that begin with the initialisation message are counted, and
        // exactly one is required.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("Mobile Ads initialised")).count());
    }
}
