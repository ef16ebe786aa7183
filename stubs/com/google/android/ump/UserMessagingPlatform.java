// Stands in for the consent SDK's UserMessagingPlatform.loadAndShowConsentFormIfRequired: no form is required, so the listener hears at once with no error.
package com.google.android.ump;

import android.app.Activity;
import android.util.Log;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Log.i("Consent", "Consent form not required (consent SDK stand-in)");
        listener.onConsentFormDismissed(null);
    }
}
