/*
 * Coroutine that ends by resuming the caller's continuation it was given, and reports itself as
 * scoped. afterCompletion resumes that continuation through its interceptor with cancellation
 * support, while afterResume resumes it directly. The continuation is also exposed as the caller
 * frame when it is a stack frame.
 */
package dispatch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import coroutinecore.AbstractCoroutine;
import coroutinecore.CompletionState;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import stackframe.CoroutineStackFrame;

public class ScopedCoroutine extends AbstractCoroutine implements CoroutineStackFrame {
    public final Continuation continuation;

    public ScopedCoroutine(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override  // AbstractCoroutine
    public final boolean isScopedCoroutine() {
        return true;
    }

    @Override  // CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        // Null ends the frame chain when the continuation is not itself a stack frame.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override  // AbstractCoroutine
    public void afterCompletion(Object obj) {
        Continuation continuation = this.continuation;
        // intercepted wraps the continuation with its context's dispatcher, so the caller resumes
        // on that dispatcher and not on the completing thread.
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), CompletionState.toState(obj));
    }

    @Override  // AbstractCoroutine
    public void afterResume(Object obj) {
        // Resumes in place on the current thread, without going through the dispatcher.
        this.continuation.resumeWith(CompletionState.toState(obj));
    }
}
