package rc4812.android.logicthinkercode.admobAdsLib;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ResultHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentHelper owner;

    public ResultHandler(ConsentHelper consentHelper) {
        this.owner = consentHelper;
    }

    /**
     * Clears initStarted for every result. Only an internet error creates the consent callback
     * (once, with the application context) and runs it.
     */
    public void onConsentInfoUpdateFailure(FormError result){
        ConsentHelper.initStarted.set(false);
        owner.isChecking.set(false);
        if (result.getErrorCode() == FormError.ErrorCode.INTERNET_ERROR) {
            if (owner.consentCallback == null) {
                owner.consentCallback = new ConsentNetworkWaiter(owner, owner.activity.getApplicationContext());
            }
            owner.consentCallback.register();
        }
    }
}
