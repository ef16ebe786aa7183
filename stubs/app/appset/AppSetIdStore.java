// Stands in for play-services-appset's local App Set ID store: the shared instance and its "app_set_id_storage" preferences.
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSetIdStore {
    public static AppSetIdStore instance;
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
