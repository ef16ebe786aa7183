package app.ads.bridge;

/**
 * Layout arithmetic of the board panels.
 */
public final class f2_2 {

    /**
     * Places an inner length in an outer one: start + (outer - inner) * factor; 0.5 centres it.
     */
    public static float a(float outer, float inner, float factor, float start) {
        return start + (outer - inner) * factor;
    }
}
