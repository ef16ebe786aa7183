// Stands in for kotlin's CoroutineContext.plus default body, which R8 moved out of the element.
package contextutil;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextKt {
    public static CoroutineContext plus(CoroutineContext element, CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(element, context);
    }
}
