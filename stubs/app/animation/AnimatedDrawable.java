// Stands in for a library drawable that i_2 case 18 animates (origin not identified).
package app.animation;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable {
    public abstract void animate(boolean start);
}
