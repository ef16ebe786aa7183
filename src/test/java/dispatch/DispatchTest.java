/*
 * Covers three parts of coroutine dispatch. A LimitedDispatcher over a wider thread pool runs
 * every task but never more than its limit at once. A ThreadLocalElement sets a thread local while
 * the coroutine runs and puts the thread's earlier value back afterwards, on whichever
 * dispatcher's thread it runs. The main dispatcher's handler is bound to the main looper.
 */
package dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.internal.ThreadLocalKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    @Test
    public void limitedDispatcherRunsEveryTaskNeverMoreThanItsLimitAtOnce() throws Exception {
        // Six threads leave room for more than two tasks at once, so any cap observed comes from
        // the dispatcher and not from the pool.
        ExecutorService pool = Executors.newFixedThreadPool(6);
        LimitedDispatcher limited = new LimitedDispatcher(ExecutorsKt.from(pool), 2);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(40);
        for (int i = 0; i < 40; i++) {
            limited.dispatch(limited, () -> {
                // The running count is raised on entry and the peak kept with max; the 1 ms park
                // makes tasks overlap if the dispatcher lets them.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                LockSupport.parkNanos(1_000_000);
                running.decrementAndGet();
                done.countDown();
            });
        }
        // Waits up to 10 s for all 40 tasks; a timeout fails the test before the peak is checked.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        pool.shutdown();
        assertTrue(most.get() <= 2);
    }

    @Test
    public void threadLocalElementHoldsItsValueInsideACoroutineOnEachDispatcher() throws Exception {
        ThreadLocal<Object> local = new ThreadLocal<>();
        local.set("before");
        // The key object is itself the value the element installs in local.
        ThreadLocalKey value = new ThreadLocalKey(new ThreadLocal<>());
        ThreadLocalElement element = new ThreadLocalElement(value, local);
        ExecutorService single = Executors.newSingleThreadExecutor();
        CoroutineDispatcher other = ExecutorsKt.from(single);

        // On runBlocking's own thread, then on the other dispatcher's thread; after, each thread has
        // its previous value back.
        assertSame(value, BuildersKt.runBlocking(element, (scope, continuation) -> local.get()));
        // Once runBlocking returns, the calling thread has its earlier value back.
        assertEquals("before", local.get());
        // Adding other moves the coroutine to the single executor's thread, where it still sees
        // the element's value.
        assertSame(value, BuildersKt.runBlocking(element.plus(other), (scope, continuation) -> local.get()));
        // Without the element that thread's local is unset, so the value set in the previous call
        // was removed there as well.
        assertNull(BuildersKt.runBlocking(other, (scope, continuation) -> local.get()));
        single.shutdown();
    }

    @Test
    public void mainDispatcherPostsToTheMainLooper() {
        // The handler's looper is the main looper, so work dispatched to the main dispatcher runs
        // on the main thread.
        assertSame(Looper.getMainLooper(), MainDispatcherHolder.mainDispatcher.handler.getLooper());
    }
}
