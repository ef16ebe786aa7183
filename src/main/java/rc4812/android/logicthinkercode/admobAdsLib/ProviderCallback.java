package rc4812.android.logicthinkercode.admobAdsLib;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ProviderCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentHelper owner;

    public ProviderCallback(ConsentHelper owner){
        this.owner = owner;
    }

    public final void onConsentFormDismissed(FormError result) {
        ConsentHelper.initStarted.set(false);
        // initStarted is cleared either way; AdMob initialises only for a null result when
        // consentInformation.canRequestAds() is true.
        if (result == null && owner.consentInformation.canRequestAds()) {
            owner.initAdmob();
        }
    }
}
