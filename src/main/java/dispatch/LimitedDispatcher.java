/*
 * Wraps another CoroutineDispatcher and caps how many of the tasks sent through it run at once at
 * parallelism. Each task first enters a lock-free queue. A caller that wins a worker slot in
 * tryAcquireSlot then takes the head of the queue and hands it, wrapped in a DispatchRunnable, to
 * the wrapped dispatcher. The shared runningWorkers counter is raised and lowered only under lock,
 * which keeps the slot check and the queue check consistent with each other. Delay calls are
 * forwarded unchanged to the delegate.
 */
package dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.tasks.DispatchRunnable;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import coroutinecore.DefaultDelay;
import coroutinecore.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.LockFreeTaskQueue;

public final class LimitedDispatcher extends CoroutineDispatcher implements Delay {
    public final CoroutineDispatcher dispatcher;
    /**
     * Count of claimed worker slots, accessed only through runningWorkersUpdater.
     */
    private volatile int runningWorkers$volatile;
    public final Delay delegate;
    public final LockFreeTaskQueue queue;
    public final Object lock;
    public final int parallelism;
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");

    public LimitedDispatcher(CoroutineDispatcher coroutineDispatcher, int i) {
        Delay delay;
        if (coroutineDispatcher instanceof Delay) {
            delay = (Delay) coroutineDispatcher;
        } else {
            delay = null;
        }
        // Timeouts and delayed resumes go to the wrapped dispatcher when it implements Delay, and
        // to DefaultDelay otherwise.
        this.delegate = delay == null ? DefaultDelay.INSTANCE : delay;
        this.dispatcher = coroutineDispatcher;
        this.parallelism = i;
        this.queue = new LockFreeTaskQueue(false);
        this.lock = new Object();
    }

    @Override  // Delay
    public final DisposableHandle invokeOnTimeout(long j, Runnable timeoutTask, CoroutineContext coroutineContext) {
        return this.delegate.invokeOnTimeout(j, timeoutTask, coroutineContext);
    }

    @Override  // Delay
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation cancellableContinuation) {
        this.delegate.scheduleResumeAfterDelay(timeMillis, cancellableContinuation);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // The task is queued before a slot is claimed, so when every slot is busy it simply stays
        // in the queue. When a slot is won, the task handed on is the head of the queue, not
        // necessarily this one.
        this.queue.addLast(runnable);
        // The unlocked read is a cheap early exit; tryAcquireSlot checks again under the lock.
        // Example: with parallelism 2 and 2 slots taken, nothing is dispatched here.
        if (runningWorkersUpdater.get(this) < this.parallelism && tryAcquireSlot()) {
            Runnable runnableTakeRunnable = takeRunnable();
            // Null means the queue was drained after the slot was claimed; takeRunnable has
            // already given the slot back.
            if (runnableTakeRunnable == null) {
                return;
            }
            this.dispatcher.dispatch(this, new DispatchRunnable(this, runnableTakeRunnable, 4, false));
        }
    }

    /**
     * Extract next Runnable from the queue.
     * The bound on the number of running workers must be already received.
     */
    public final Runnable takeRunnable() {
        // Loops so that a task queued while the slot was being released is still picked up and not
        // left stranded.
        while (true) {
            Runnable runnable = (Runnable) this.queue.removeFirstOrNull();
            if (runnable != null) {
                return runnable;
            }
            // Releasing the slot and checking the queue size happen under the same lock as
            // tryAcquireSlot. If a task arrived in between, the slot is claimed again and the loop
            // retries.
            synchronized (this.lock) {
                runningWorkersUpdater.decrementAndGet(this);
                if (this.queue.getSize() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        this.queue.addLast(runnable);
        // Follows the same path as dispatch, but passes the worker on through the wrapped
        // dispatcher's dispatchYield.
        if (runningWorkersUpdater.get(this) < this.parallelism && tryAcquireSlot()) {
            Runnable runnableTakeRunnable = takeRunnable();
            if (runnableTakeRunnable == null) {
                return;
            }
            this.dispatcher.dispatchYield(this, new DispatchRunnable(this, runnableTakeRunnable, 4, false));
        }
    }

    /**
     * Bounds the number of running workers, returns `false` if the bound is already reached.
     */
    public final boolean tryAcquireSlot() {
        synchronized (this.lock) {
            // The check and the increment happen together under the lock, so concurrent callers
            // cannot push the count past parallelism.
            if (runningWorkersUpdater.get(this) >= this.parallelism) {
                return false;
            }
            runningWorkersUpdater.incrementAndGet(this);
            return true;
        }
    }

    public final String toString() {
        // Example: a wrapped dispatcher printing as D with parallelism 4 gives
        // "D.limitedParallelism(4)".
        return this.dispatcher + ".limitedParallelism(" + this.parallelism + ')';
    }
}
