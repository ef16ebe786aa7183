package dispatch;

import contextutil.CoroutineContextKt;
import kotlin.coroutines.CoroutineContext;
import coroutine.CoroutineContextElement;
import coroutine.CoroutineContextKey;
import kotlin.coroutines.EmptyCoroutineContext;
import functions.FoldOperation;
import threadlocal.ThreadLocalKey;

/**
 * Context element carrying one value for one ThreadLocal. Its key is built from that ThreadLocal.
 */
public final class ThreadLocalElement implements CoroutineContextElement {
    public final ThreadLocalKey key;
    public final Object value;
    public final ThreadLocal threadLocal;

    public ThreadLocalElement(ThreadLocalKey value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override  // CoroutineContextElement
    public final CoroutineContextKey getKey() {
        return this.key;
    }

    @Override  // CoroutineContext
    public final CoroutineContextElement get(CoroutineContextKey key) {
        // This is a single-element context, so get, fold and minusKey only ever deal with this one
        // element.
        if (this.key.equals(key)) {
            return this;
        }
        return null;
    }

    @Override  // CoroutineContext
    public final Object fold(Object obj, FoldOperation operation) {
        return operation.invoke(obj, this);
    }

    @Override  // CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContextKt.plus(this, context);
    }

    @Override  // CoroutineContext
    public final CoroutineContext minusKey(CoroutineContextKey key) {
        // Removing this element's key leaves the empty context. Any other key leaves this
        // unchanged.
        return this.key.equals(key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ')';
    }
    public final void set(Object obj) {
        this.threadLocal.set(obj);
    }
    // Installs this element's value and returns the previous one
    public final Object restore(CoroutineContext coroutineContext) {
        ThreadLocal threadLocal = this.threadLocal;
        Object previous = threadLocal.get();
        threadLocal.set(this.value);
        return previous;
    }
}
