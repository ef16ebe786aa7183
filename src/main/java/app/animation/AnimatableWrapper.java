package app.animation;

import android.graphics.drawable.Animatable;

import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat.Transition;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Wraps either a plain Animatable or an AnimatedVectorDrawableCompat; kind selects which one start
 * and stop drive.
 */
public final class AnimatableWrapper extends Transition {
  public final Animatable drawable;
  // 0 drives the Animatable directly, anything else goes through AnimatedVectorDrawableCompat
  public final int kind;

  public AnimatableWrapper(Animatable drawable, int kind) {
    this.kind = kind;
    this.drawable = drawable;
  }

  @Override
  public final void start() {
    switch (this.kind) {
      case 0 -> drawable.start();
      // Any non-zero kind casts to AnimatedVectorDrawableCompat, so the drawable passed in must be
      // one or this throws ClassCastException.
      default -> ((AnimatedVectorDrawableCompat)this.drawable).start();
    }
  }

  @Override
  public final void stop() {
    switch (this.kind) {
      case 0 -> drawable.stop();
      default -> ((AnimatedVectorDrawableCompat) this.drawable).stop();
    }
  }
}
