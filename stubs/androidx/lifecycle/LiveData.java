// Stands in for androidx.lifecycle's LiveData: a lock, the pending posted value (NOT_SET when none) and setValue.
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public Object mPendingData = NOT_SET;
    public Object value;

    public void setValue(Object newValue) {
        value = newValue;
    }
}
