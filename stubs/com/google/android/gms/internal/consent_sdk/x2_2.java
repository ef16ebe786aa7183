// Stands in for the consent SDK's ConsentInformation implementation: an update request is answered at once as "consent not required", after which ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class x2_2 implements ConsentInformation {
    private volatile boolean canRequestAds;

    @Override
    public boolean canRequestAds() {
        return canRequestAds;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        Log.i("Consent", "Consent info requested (consent SDK stand-in): consent not required");
        canRequestAds = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
