// Stands in for kotlinx.coroutines.AbstractCoroutine with the R8 two-argument constructor (it always joins the parent job).
package coroutinecore;

import kotlin.coroutines.CoroutineContext;

public abstract class AbstractCoroutine extends kotlinx.coroutines.AbstractCoroutine<Object> {
    public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }
}
