// Stands in for AppCompat's AnimatedStateListDrawableCompat.Transition (the base of FrameAnimator and AnimatableWrapper).
package app.util;

public abstract class ContinuationKt {
    public abstract void start();

    public abstract void stop();

    public void reverse() {
    }

    public boolean isReversed() {
        return false;
    }
}
