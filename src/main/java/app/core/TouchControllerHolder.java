package app.core;

/**
 * Holds the TouchController singleton (TouchController.getInstance, clearInstance).
 */
public final class TouchControllerHolder {
    public static volatile TouchController instance;
}
