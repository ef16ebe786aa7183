// Stands in for the consent SDK's UserMessagingPlatform.loadAndShowConsentFormIfRequired: no form is required, so the listener hears at once with no error.
package consent;

import android.app.Activity;
import android.util.Log;

public final class ConsentForms {
    private ConsentForms() {
    }

    public static void loadAndShowIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        Log.i("Consent", "Consent form not required (consent SDK stand-in)");
        listener.onProviderResult(null);
    }
}
