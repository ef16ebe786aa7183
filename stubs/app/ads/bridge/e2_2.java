// Stands in for the ads SDK's request-parcel builder; with no SDK here the request itself is the parcel.
package app.ads.bridge;

import android.content.Context;

public final class e2_2 {
    public static Object a(Context context, i1_2 request) {
        return request;
    }
}
