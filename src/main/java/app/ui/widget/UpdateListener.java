package app.ui.widget;

/**
 * Receives the time step of each render-loop pass (RenderThread calls update before drawing).
 */
public interface UpdateListener {
    void update(long elapsedMillis);
}
