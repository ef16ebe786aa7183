// Stands in for androidx.core's AutoScrollHelper.ClampedScroller: ramp times and the scroll value at a time.
package androidx.core.widget;

public class a_2 {
    /** Target velocity in pixels per millisecond. */
    public float d;
    /** Start, last delta and stop times; g is -1 while running. */
    public long e;
    public long f;
    public long g;
    /** Value at the stop time. */
    public float h;
    /** Ramp-down time in milliseconds. */
    public int i;

    public float a(long time) {
        if (time < e) {
            return 0.0f;
        }
        if (g < 0 || time < g) {
            return 0.5f * Math.min(Math.max((time - e) / 500.0f, 0.0f), 1.0f);
        }
        return (1.0f - h) + h * Math.min(Math.max((time - g) / (float) i, 0.0f), 1.0f);
    }
}
