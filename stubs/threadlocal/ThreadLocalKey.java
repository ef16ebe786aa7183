// Stands in for kotlinx.coroutines.internal.ThreadLocalKey: the context key of one ThreadLocal, equal for the same ThreadLocal.
package threadlocal;

import coroutine.CoroutineContextKey;

public final class ThreadLocalKey implements CoroutineContextKey {
    private final ThreadLocal threadLocal;

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ThreadLocalKey && ((ThreadLocalKey) other).threadLocal == threadLocal;
    }

    @Override
    public int hashCode() {
        return threadLocal.hashCode();
    }
}
