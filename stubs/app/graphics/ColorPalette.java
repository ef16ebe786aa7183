// Stands in for androidx's AnimatedVectorDrawableCompat, an animatable drawable.
package app.graphics;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class ColorPalette extends Drawable implements Animatable {
}
