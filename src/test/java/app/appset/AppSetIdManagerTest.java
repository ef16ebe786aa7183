package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.b_2;

import apistatus.StatusException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdManagerTest {
    @Test
    public void failsWithStatus17WhenPlayServicesAreMissing() {
        b_2 task = new AppSetIdManager(RuntimeEnvironment.getApplication()).getAppSetIdInfo();

        assertTrue(task.isComplete());
        assertEquals(17, ((StatusException) task.getException()).status.statusCode);
    }
}
