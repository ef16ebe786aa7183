// Stands in for play-services-appset's feature list.
package apifeatures;

import com.google.android.gms.common.Feature;

public final class AppSetFeatures {
    public static final Feature APP_SET = new Feature("app_set", 1L);
}
