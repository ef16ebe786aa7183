// Stands in for kotlin.coroutines.CoroutineContext.Key under the top-level name the R8 build gave it.
package coroutine;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContextKey extends CoroutineContext.Key {
}
