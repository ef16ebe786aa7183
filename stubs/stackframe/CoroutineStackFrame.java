// Stands in for kotlin.coroutines.jvm.internal.CoroutineStackFrame as far as the R8 build kept it (getCallerFrame).
package stackframe;

public interface CoroutineStackFrame {
    CoroutineStackFrame getCallerFrame();
}
