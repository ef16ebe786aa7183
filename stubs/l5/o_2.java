// Stands in for kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity (R8 l5.o_2.a, arguments swapped).
package l5;

import kotlin.jvm.internal.TypeIntrinsics;

public final class o_2 {
    public static Object a(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
