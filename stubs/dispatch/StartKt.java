// Stands in for kotlinx.coroutines' resumeCancellableWith: resumes through the continuation's dispatcher.
package dispatch;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class StartKt {
    public static void resumeCancellable(Continuation continuation, Object result) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }
}
