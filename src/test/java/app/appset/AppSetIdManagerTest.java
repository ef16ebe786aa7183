/*
 * Checks the locally stored app set ID. Repeated queries return the same stored ID and refresh its
 * last-used time. Case 20 removes the ID and its time only once the last use is older than the
 * limit, and the next query then makes a new ID.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.activity.i_2;

import com.google.android.gms.appset.AppSetIdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdManagerTest {
    /**
     * One day in milliseconds, used to backdate the last-used time.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void answersFromTheLocalStoreUntilCase20ExpiresTheId() {
        AppSetIdManager manager = new AppSetIdManager(RuntimeEnvironment.getApplication());
        SharedPreferences preferences = AppSetIdStore.getPreferences(manager.store.context);
        // Taken before the first query, so the stored last-used time must be at or after it.
        long before = System.currentTimeMillis();

        // Play services are missing, so both calls answer from the store with the same ID.
        String id = idOf(manager);
        assertEquals(id, idOf(manager));
        assertEquals(id, preferences.getString("app_set_id", null));
        assertTrue(preferences.getLong("app_set_id_last_used_time", -1L) >= before);

        // Case 20 keeps the ID for 390 days after its last use, then removes it with its time.
        preferences.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 389 * DAY).commit();
        new i_2(20, manager.store).run();
        assertEquals(id, preferences.getString("app_set_id", null));

        preferences.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391 * DAY).commit();
        new i_2(20, manager.store).run();
        assertFalse(preferences.contains("app_set_id"));
        assertFalse(preferences.contains("app_set_id_last_used_time"));
        // With the old ID removed, the next query stores a fresh one that differs from it.
        assertNotEquals(id, idOf(manager));
    }

    private static String idOf(AppSetIdManager manager) {
        return ((AppSetIdInfo) manager.getAppSetIdInfo().getResult()).getId();
    }
}
