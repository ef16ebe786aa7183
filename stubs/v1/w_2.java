// Stands in for androidx.work's Logger: e() is the shared logger, a(tag, message) logs at debug level.
package v1;

import android.util.Log;

public final class w_2 {
    private static final w_2 LOGGER = new w_2();

    public static w_2 e() {
        return LOGGER;
    }

    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
