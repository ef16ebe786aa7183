// Stands in for AppCompat's AnimatedStateListDrawableCompat, only its Transition (the base of FrameAnimator and AnimatableWrapper) and FrameInterpolator.
package androidx.appcompat.graphics.drawable;

import android.animation.TimeInterpolator;

public final class AnimatedStateListDrawableCompat {
    public abstract static class Transition {
        public abstract void start();

        public abstract void stop();

        public void reverse() {
        }

        public boolean canReverse() {
            return false;
        }
    }

    /** Maps animation time to frames of unequal length. */
    public static class FrameInterpolator implements TimeInterpolator {
        public int[] durations;
        public int frameCount;
        public int totalDuration;

        @Override
        public float getInterpolation(float input) {
            int remaining = (int) (input * totalDuration + 0.5f);
            int i = 0;
            while (i < frameCount && remaining >= durations[i]) {
                remaining -= durations[i];
                i++;
            }
            float frameElapsed = i < frameCount ? remaining / (float) totalDuration : 0;
            return i / (float) frameCount + frameElapsed;
        }
    }
}
