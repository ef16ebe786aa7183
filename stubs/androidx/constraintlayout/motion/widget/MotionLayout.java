// Stands in for constraintlayout's MotionLayout: v0 is its state cache.
package androidx.constraintlayout.motion.widget;

public class MotionLayout {
    public final StateCache v0 = new StateCache();

    public static class StateCache {
        public boolean applied;

        /** Applies the cached state; here it only records that. */
        public void a() {
            applied = true;
        }
    }
}
