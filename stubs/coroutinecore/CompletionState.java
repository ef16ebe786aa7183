// Stands in for kotlinx.coroutines' CompletionState helpers: a job's final state as the Result a continuation resumes with.
package coroutinecore;

import kotlin.ResultKt;
import kotlinx.coroutines.CompletedExceptionally;

public final class CompletionState {
    public static Object toState(Object state) {
        return state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }
}
