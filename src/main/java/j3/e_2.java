package j3;

import app.mastermind.RecordKey;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

/**
 * Record keys of "recordsMastermind".
 */
public final class e_2 {

    /**
     * The key of the record for these settings. round is left out: evaluateRound sets it, while
     * loadRecord and the delete by drag build the key with round 0.
     */
    public static String j(RecordKey key) {
        return "R" + key.pegCount + (key.uniqueColors ? "U" : "u") + (key.hintsEnabled ? "H" : "h")
                + (key.extraColorEnabled ? "X" : "x");
    }

    // Added for app.flow.ChannelFlow (kotlinx startUndispatchedOrReturn): runs block on this thread
    // with coroutine as its completion; returns its result once coroutine has completed, or
    // COROUTINE_SUSPENDED while it or its children still run.
    public static Object D(AbstractCoroutine coroutine, Object receiver, Function2 block) {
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
