// Stands in for kotlinx.coroutines' StackFrameContinuation: the caller's continuation seen under another context.
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Unlike kotlinx.coroutines, this stub is not a CoroutineStackFrame, so it exposes no caller frame
 * to debuggers.
 */
public final class StackFrameContinuation implements Continuation {
    private final Continuation continuation;
    private final CoroutineContext context;

    public StackFrameContinuation(Continuation continuation, CoroutineContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
