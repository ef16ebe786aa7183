/*
 * Builds the e0_2 superclass from a context, with the format fixed to AdFormat.REWARDED.
 */
package app.ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;

public final class RewardedAdBuilder extends androidx.appcompat.app.e0_2 {
    public RewardedAdBuilder(Context context) {
            super(context, AdFormat.REWARDED);
        }
}
