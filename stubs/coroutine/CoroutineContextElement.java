// Stands in for kotlin.coroutines.CoroutineContext.Element as the R8 build typed it (renamed key and fold types); it is the real Element too.
package coroutine;

import kotlin.coroutines.CoroutineContext;
import functions.FoldOperation;
import kotlin.jvm.functions.Function2;

public interface CoroutineContextElement extends CoroutineContext.Element {
    @Override
    CoroutineContextKey getKey();

    CoroutineContextElement get(CoroutineContextKey key);

    Object fold(Object initial, FoldOperation operation);

    CoroutineContext minusKey(CoroutineContextKey key);

    @Override
    default CoroutineContext.Element get(CoroutineContext.Key key) {
        return key instanceof CoroutineContextKey ? get((CoroutineContextKey) key) : null;
    }

    @Override
    default Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default CoroutineContext minusKey(CoroutineContext.Key key) {
        return key instanceof CoroutineContextKey ? minusKey((CoroutineContextKey) key) : this;
    }
}
