// Stands in for the ads SDK's query/preload builder (R8 placed it under this name): takes a context and an ad format.
package androidx.appcompat.app;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;

public class e0_2 {
    public e0_2(Context context, AdFormat format) {
    }
}
