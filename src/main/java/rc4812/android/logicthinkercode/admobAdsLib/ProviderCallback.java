package rc4812.android.logicthinkercode.admobAdsLib;

public final class ProviderCallback implements consent.OnConsentFormDismissedListener {
    public final ConsentHelper owner;

    public ProviderCallback(ConsentHelper owner){
        this.owner = owner;
    }

    public final void onProviderResult(androidx.core.provider.l_2 result) {
        ConsentHelper.initStarted.set(false);
        // initStarted is cleared either way; AdMob initialises only for a null result when
        // consentForm.a() is true.
        if (result == null && owner.consentForm.a()) {
            owner.initAdmob();
        }
    }
}
