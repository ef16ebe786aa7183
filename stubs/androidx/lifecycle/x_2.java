// Stands in for androidx.lifecycle's LiveData: a lock, the pending posted value f (k when none) and setValue h.
package androidx.lifecycle;

public class x_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public Object f = k;
    public Object value;

    public void h(Object newValue) {
        value = newValue;
    }
}
