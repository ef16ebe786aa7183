// Stands in for the consent SDK's ConsentInformation: an update request is answered at once as "consent not required", after which ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.util.Log;

import consent.OnConsentInfoUpdateFailureListener;
import consent.OnConsentInfoUpdateSuccessListener;
import consent.RequestParameters;

public final class x2_2 {
    private volatile boolean canRequestAds;

    /** canRequestAds. */
    public boolean a() {
        return canRequestAds;
    }

    /** requestConsentInfoUpdate. */
    public void b(Activity activity, RequestParameters parameters, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        Log.i("Consent", "Consent info requested (consent SDK stand-in): consent not required");
        canRequestAds = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
