// Stands in for kotlinx-coroutines-android's HandlerContext: a dispatcher and Delay posting to its Handler g.
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import coroutinecore.Delay;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DisposableHandle;
import t5.j1_2;

public final class e_2 extends CoroutineDispatcher implements Delay {
    public final Handler g;
    private final boolean invokeImmediately;

    public e_2(Handler handler, boolean invokeImmediately) {
        this.g = handler;
        this.invokeImmediately = invokeImmediately;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !invokeImmediately || Looper.myLooper() != g.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        g.post(block);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        DispatchRunnable block = new DispatchRunnable(continuation, 0, this);
        g.postDelayed(block, Math.min(timeMillis, Long.MAX_VALUE / 2));
        continuation.invokeOnCancellation(cause -> {
            g.removeCallbacks(block);
            return Unit.INSTANCE;
        });
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, j1_2 block, CoroutineContext context) {
        g.postDelayed(block, Math.min(timeMillis, Long.MAX_VALUE / 2));
        return new HandlerCallbackDisposable(this, block);
    }
}
