package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.internal.ThreadLocalKey;

/**
 * Context element carrying one value for one ThreadLocal: kotlinx installs the value on the thread
 * while the coroutine runs and puts the previous one back after. Its key is built from that
 * ThreadLocal.
 */
public final class ThreadLocalElement implements ThreadContextElement {
    public final ThreadLocalKey key;
    public final Object value;
    public final ThreadLocal threadLocal;

    public ThreadLocalElement(ThreadLocalKey value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override  // CoroutineContext.Element
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override  // CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        // This is a single-element context, so get, fold and minusKey only ever deal with this one
        // element.
        if (this.key.equals(key)) {
            return this;
        }
        return null;
    }

    @Override  // CoroutineContext
    public final Object fold(Object obj, Function2 operation) {
        return operation.invoke(obj, this);
    }

    @Override  // CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override  // CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        // Removing this element's key leaves the empty context. Any other key leaves this
        // unchanged.
        return this.key.equals(key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ')';
    }
    @Override  // ThreadContextElement
    public final void restoreThreadContext(CoroutineContext coroutineContext, Object obj) {
        this.threadLocal.set(obj);
    }
    // Installs this element's value and returns the previous one
    @Override  // ThreadContextElement
    public final Object updateThreadContext(CoroutineContext coroutineContext) {
        ThreadLocal threadLocal = this.threadLocal;
        Object previous = threadLocal.get();
        threadLocal.set(this.value);
        return previous;
    }
}
