/*
 * Plays an AnimationDrawable by animating its currentIndex with an ObjectAnimator. The animator's
 * interpolator maps elapsed time onto per-frame durations. The constructor fills the duration
 * table in playback order and sets the total length, and start, stop and reverse only drive that
 * animator.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat.FrameInterpolator;
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat.Transition;

public final class FrameAnimator extends Transition {
  public final boolean reversed;
  public final ObjectAnimator animator;

  public FrameAnimator(AnimationDrawable drawable, boolean playBackwards, boolean reversed) {
    int frameCount = drawable.getNumberOfFrames();
    // Backwards playback over 4 frames animates index 3 down to 0.
    int start = playBackwards ? frameCount - 1 : 0;
    int end = playBackwards ? 0 : frameCount - 1;
    FrameInterpolator interpolator = new FrameInterpolator();
    int length = drawable.getNumberOfFrames();
    interpolator.frameCount = length;
    // The durations array is reused only when it already exists and holds at least one slot per
    // frame.
    if (interpolator.durations == null || interpolator.durations.length < length) {
      interpolator.durations = new int[length];
    }
    int[] durations = interpolator.durations;
    int totalDuration = 0;
    // Frame durations in playback order
    for (int i = 0; i < length; i++) {
      // Backwards, slot i takes frame length-1-i, so frame durations 100, 200, 300 are stored as
      // 300, 200, 100.
      int durationIndex = playBackwards ? (length - i - 1) : i;
      totalDuration += (durations[i] = drawable.getDuration(durationIndex));
    }
    interpolator.totalDuration = totalDuration;
    ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", start, end);
    // When this animator starts, other running ObjectAnimators on the same target and property are
    // canceled.
    animator.setAutoCancel(true);
    // The animator runs for the summed frame durations, 600 ms in the example above.
    animator.setDuration(interpolator.totalDuration);
    animator.setInterpolator(interpolator);
    // The reversed flag is only reported by canReverse; playback direction comes from
    // playBackwards.
    this.reversed = reversed;
    this.animator = animator;
  }

  @Override
  public final void reverse() {
    animator.reverse();
  }

  @Override
  public final void start() {
    animator.start();
  }

  @Override
  public final void stop() {
    animator.cancel();
  }

  @Override
  public final boolean canReverse() {
    return this.reversed;
  }
}
