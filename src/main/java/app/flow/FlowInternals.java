/*
 * Holds shared constants: an empty Continuation array and two named r1_2 marker constants. It also
 * provides a helper that runs a two-argument suspend block under a given coroutine context without
 * dispatching. The thread-local context state is switched in before the call and restored in a
 * finally block.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.ads.bridge.r1_2;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class FlowInternals {
    public static final Continuation[] EMPTY_RESUMES = new Continuation[0];
    public static final r1_2 NULL = new r1_2(3, "NULL");
    public static final r1_2 UNINITIALIZED = new r1_2(3, "UNINITIALIZED");

    // Runs the block in the given context without dispatching; the thread state is restored afterwards.
    public static final Object withContextUndispatched(CoroutineContext coroutineContext, Object value, Object threadState, Function2 block, Continuation continuation) {
        // The returned old state is what restoreThreadContext needs. Restoring it in finally keeps
        // the thread clean even when the block throws.
        Object oldState = ThreadContextKt.updateThreadContext(coroutineContext, threadState);
        Object result;
        try {
            StackFrameContinuation frame = new StackFrameContinuation(continuation, coroutineContext);
            // Blocks that are not continuation implementations are adapted through
            // wrapWithContinuationImpl; others are invoked directly with the frame.
            if (!(block instanceof BaseContinuationImpl)) {
                result = IntrinsicsKt.wrapWithContinuationImpl(block, value, frame);
            } else {
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                result = block.invoke(value, frame);
            }
        } finally {
            ThreadContextKt.restoreThreadContext(coroutineContext, oldState);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }
}
