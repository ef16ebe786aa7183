// Stands in for the consent SDK's ConsentForm: its dismissed listener (error null when the form closed normally).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
