package rc4812.android.logicthinkercode.admobAdsLib;

import androidx.core.app.u_2;

public final class ResultHandler implements consent.OnConsentInfoUpdateFailureListener {
    public final ConsentHelper owner;

    public ResultHandler(ConsentHelper consentHelper) {
        this.owner = consentHelper;
    }

    /**
     * Clears initStarted for every result. Only result.e == 2 creates the consent callback (once,
     * with the application context) and runs it.
     */
    public void onResult(androidx.core.provider.l_2 result){
        ConsentHelper.initStarted.set(false);
        owner.isChecking.set(false);
        if (result.e == 2) {
            if (owner.consentCallback == null) {
                owner.consentCallback = new u_2(owner, owner.activity.getApplicationContext());
            }
            owner.consentCallback.q();
        }
    }
}
