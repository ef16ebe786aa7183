// Stands in for the consent SDK's ConsentForm.OnConsentFormDismissedListener (error null when the form closed normally).
package consent;

import androidx.core.provider.l_2;

public interface OnConsentFormDismissedListener {
    void onProviderResult(l_2 error);
}
