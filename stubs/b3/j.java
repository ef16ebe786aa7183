// Stands in for Play services' Preconditions.
package b3;

public final class j {
    private j() {
    }

    public static void f(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void h(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
