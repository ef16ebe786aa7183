package app.ads.bridge;

import android.content.Context;

public final class RewardedAdBuilder extends androidx.appcompat.app.e0_2 {
    public RewardedAdBuilder(Context context) {
            // The format is fixed to REWARDED; callers supply only the context.
            super(context, y1.AdFormat.REWARDED);
        }
}
