// Stands in for the fold operation of kotlin.coroutines.CoroutineContext.fold, a kotlin Function2.
package functions;

import kotlin.jvm.functions.Function2;

public interface FoldOperation extends Function2 {
}
