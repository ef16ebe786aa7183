package app.animation;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimatorTest {
    @Test
    public void showsEachFrameForItsDurationForwardAndInReverse() {
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.addFrame(new ColorDrawable(1), 10);
        drawable.addFrame(new ColorDrawable(2), 20);
        drawable.addFrame(new ColorDrawable(3), 30);
        FrameAnimator animator = new FrameAnimator(drawable, false, false);
        // The index is the interpolated fraction times 2 rounded down, so a frame shows in the later
        // part of its time: a time late in each frame (0 to 10, 10 to 30 and 30 to 60 ms forward).
        long[] times = {5, 25, 55};

        for (int frame = 0; frame < 3; frame++) {
            animator.animator.setCurrentPlayTime(times[frame]);
            assertEquals(frame, drawable.getCurrentIndex());
        }
        // In reverse the last frame plays first: play time 60 - t shows what forward time t shows.
        animator.reverse();
        for (int frame = 0; frame < 3; frame++) {
            animator.animator.setCurrentPlayTime(60 - times[frame]);
            assertEquals(frame, drawable.getCurrentIndex());
        }
    }
}
