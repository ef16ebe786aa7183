package app.ads.bridge;

/**
 * Layout arithmetic of the board panels.
 */
public final class LayoutMath {

    /**
     * Places an inner length in an outer one: start + (outer - inner) * factor; 0.5 centres it.
     */
    public static float align(float outer, float inner, float factor, float start) {
        return start + (outer - inner) * factor;
    }
}
