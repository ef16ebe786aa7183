// Stands in for androidx.core's AutoScrollHelper: the scroller and the animation flags; ClampedScroller holds the ramp times and the scroll value at a time.
package androidx.core.widget;

public abstract class AutoScrollHelper {
    public final ClampedScroller mScroller = new ClampedScroller();
    /** Reset the ramp on the next frame. */
    public boolean mNeedsReset;
    /** Send a cancel event to the target on the next frame. */
    public boolean mNeedsCancel;
    /** Animation running. */
    public boolean mAnimating;

    public static class ClampedScroller {
        /** Target velocity in pixels per millisecond. */
        public float mTargetVelocityY;
        /** Start, last delta and stop times; mStopTime is -1 while running. */
        public long mStartTime;
        public long mDeltaTime;
        public long mStopTime;
        /** Value at the stop time. */
        public float mStopValue;
        /** Ramp-down time in milliseconds. */
        public int mEffectiveRampDown;

        public float getValueAt(long time) {
            if (time < mStartTime) {
                return 0.0f;
            }
            if (mStopTime < 0 || time < mStopTime) {
                return 0.5f * Math.min(Math.max((time - mStartTime) / 500.0f, 0.0f), 1.0f);
            }
            return (1.0f - mStopValue) + mStopValue * Math.min(Math.max((time - mStopTime) / (float) mEffectiveRampDown, 0.0f), 1.0f);
        }
    }
}
