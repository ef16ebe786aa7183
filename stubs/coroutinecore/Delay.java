// Stands in for kotlinx.coroutines.Delay as the R8 build typed it (timeout tasks are t5.j1_2); it is the real Delay too.
package coroutinecore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;
import t5.j1_2;

public interface Delay extends kotlinx.coroutines.Delay {
    DisposableHandle invokeOnTimeout(long timeMillis, j1_2 block, CoroutineContext context);

    @Override
    default Object delay(long time, Continuation continuation) {
        return kotlinx.coroutines.Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    default DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return invokeOnTimeout(timeMillis, (j1_2) block::run, context);
    }
}
