// Stands in for AppCompat's AnimatedStateListDrawableCompat.FrameInterpolator: maps animation time to frames of unequal length.
package app.animation;

import android.animation.TimeInterpolator;

public class GameApp implements TimeInterpolator {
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
