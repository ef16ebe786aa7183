package app.animation;

import android.graphics.drawable.Animatable;

import app.graphics.ColorPalette;
import app.util.ContinuationKt;

/**
 * Wraps either a plain Animatable or a ColorPalette; kind selects which one start and stop drive.
 */
public final class AnimatableWrapper extends ContinuationKt {
  public final Animatable drawable;
  // 0 drives the Animatable directly, anything else goes through ColorPalette
  public final int kind;

  public AnimatableWrapper(Animatable drawable, int kind) {
    this.kind = kind;
    this.drawable = drawable;
  }

  @Override
  public final void start() {
    switch (this.kind) {
      case 0 -> drawable.start();
      // Any non-zero kind casts to ColorPalette, so the drawable passed in must be one or this
      // throws ClassCastException.
      default -> ((ColorPalette)this.drawable).start();
    }
  }

  @Override
  public final void stop() {
    switch (this.kind) {
      case 0 -> drawable.stop();
      default -> ((ColorPalette) this.drawable).stop();
    }
  }
}
