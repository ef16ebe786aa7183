/*
 * Checks that the HandlerContext main dispatcher schedules its work on the main looper. A 100 ms
 * delay completes only once 100 ms of looper time has passed, and disposing the handle from
 * invokeOnTimeout cancels a task that has not run yet.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import dispatch.MainDispatcherHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerDispatchTest {
    @Test
    public void delayResumesOnTheLooperAndDisposeCancelsAPendingTask() {
        HandlerContext main = MainDispatcherHolder.mainDispatcher;
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(main), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> DelayKt.delay(100, continuation));
        // 99 ms stops just short of the delay; the 1 ms after it reaches the full 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertFalse(job.isCompleted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(job.isCompleted());

        List<String> ran = new ArrayList<>();
        main.invokeOnTimeout(50, () -> ran.add("kept"), EmptyCoroutineContext.INSTANCE);
        // The handle is disposed at once, before any looper time passes.
        main.invokeOnTimeout(50, () -> ran.add("disposed"), EmptyCoroutineContext.INSTANCE).dispose();
        // 50 ms reaches both deadlines, but only the task that was kept runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(Collections.singletonList("kept"), ran);
    }
}
