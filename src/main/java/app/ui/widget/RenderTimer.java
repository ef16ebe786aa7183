package app.ui.widget;

/**
 * Timer of a RenderSurfaceView, created on first use by getTimer.
 */
public final class RenderTimer {
}
