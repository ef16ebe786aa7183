package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import app.appset.AppSetIdStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetExpiryTest {
    private static final long DAY = 86_400_000L;

    @Test
    public void case20RemovesAnExpiredAppSetIdAndKeepsARecentOne() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = AppSetIdStore.getPreferences(context);
        preferences.edit().putString("app_set_id", "id").putLong("app_set_id_last_used_time", System.currentTimeMillis() - 389 * DAY).commit();

        new i_2(20, new AppSetIdStore(context)).run();
        assertEquals("id", preferences.getString("app_set_id", null));

        preferences.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391 * DAY).commit();
        new i_2(20, new AppSetIdStore(context)).run();
        assertFalse(preferences.contains("app_set_id"));
        assertFalse(preferences.contains("app_set_id_last_used_time"));
    }
}
