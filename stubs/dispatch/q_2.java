// Stands in for kotlinx.coroutines.internal.ScopeCoroutine under its R8 name in ChannelFlow; it is ScopedCoroutine.
package dispatch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class q_2 extends ScopedCoroutine {
    public q_2(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
