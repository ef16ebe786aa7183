// Stands in for androidx.core's ViewCompat: a is its view-animator map.
package androidx.core.view;

import java.util.WeakHashMap;

public final class o0 {
    public static WeakHashMap a;
}
