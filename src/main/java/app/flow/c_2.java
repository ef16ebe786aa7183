package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.ads.bridge.r1_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import l5.o_2;

public abstract class c_2 {
    public static final Continuation[] a = new Continuation[0];
    public static final r1_2 b = new r1_2(3, "NULL");
    public static final r1_2 c = new r1_2(3, "UNINITIALIZED");

    // Runs the block in the given context without dispatching; the thread state is restored afterwards.
    public static final Object withContextUndispatched(CoroutineContext coroutineContext, Object value, Object threadState, Function2 block, Continuation continuation) {
        // Enter the context's thread state first; the old state is kept so the finally block can
        // put it back.
        Object oldState = y5.a_2.l(coroutineContext, threadState);
        Object result;
        try {
            s_2 frame = new s_2(continuation, coroutineContext);
            if (!a1.e_2.x(block)) {
                result = IntrinsicsKt.wrapWithContinuationImpl(block, value, frame);
            } else {
                o_2.a(2, block);
                result = block.invoke(value, frame);
            }
        } finally {
            // This runs even when the block throws, so the thread state never stays switched.
            y5.a_2.g(coroutineContext, oldState);
        }
        // A suspended result is returned unchanged, so the caller resumes later through the
        // continuation.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }
}
