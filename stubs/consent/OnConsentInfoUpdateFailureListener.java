// Stands in for the consent SDK's ConsentInformation.OnConsentInfoUpdateFailureListener.
package consent;

import androidx.core.provider.l_2;

public interface OnConsentInfoUpdateFailureListener {
    void onResult(l_2 error);
}
