// Stands in for kotlin's "is BaseContinuationImpl" check (R8 a1.e_2.x): a compiled suspend lambda can be invoked directly.
package a1;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class e_2 {
    public static boolean x(Object block) {
        return block instanceof BaseContinuationImpl;
    }
}
