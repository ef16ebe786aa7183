package app.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimatorTest {
    @Test
    public void runsTheFramesForwardAndInReverse() {
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.addFrame(new ColorDrawable(1), 10);
        drawable.addFrame(new ColorDrawable(2), 20);
        drawable.addFrame(new ColorDrawable(3), 30);
        FrameAnimator animator = new FrameAnimator(drawable, false, false);

        animator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, drawable.getCurrentIndex());

        animator.reverse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, drawable.getCurrentIndex());
    }
}
