package app.flow;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

/**
 * kotlinx startUndispatchedOrReturn for ChannelFlow's scope coroutine.
 */
public final class UndispatchedKt {

    // Runs block on this thread with coroutine as its completion; returns its result once
    // coroutine has completed, or COROUTINE_SUSPENDED while it or its children still run.
    public static Object startUndispatchedOrReturn(AbstractCoroutine coroutine, Object receiver, Function2 block) {
        Object result;
        try {
            result = block.invoke(receiver, coroutine);
        } catch (Throwable e) {
            result = new CompletedExceptionally(e, false);
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
        if (state == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        if (state instanceof CompletedExceptionally) {
            ResultKt.throwOnFailure(ResultKt.createFailure(((CompletedExceptionally) state).cause));
        }
        return JobSupportKt.unboxState(state);
    }
}
