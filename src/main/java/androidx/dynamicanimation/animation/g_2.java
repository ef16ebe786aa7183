package androidx.dynamicanimation.animation;

/**
 * A point (a, b): a peg centre of a row layout, in source-image pixels.
 */
public final class g_2 {
    public final float a;
    public final float b;

    public g_2(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
