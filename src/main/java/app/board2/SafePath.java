/*
 * Path whose finalizer runs the Path finalizer and swallows only a TimeoutException; any other
 * Throwable still propagates.
 */
package app.board2;

import android.graphics.Path;

import java.util.concurrent.TimeoutException;

/**
 * Trazo cuya finalización ignora una TimeoutException.
 *
 */
public final class SafePath extends Path {
    @Override
    public final void finalize() throws Throwable
    {
        try {
            super.finalize();
        }
        catch (TimeoutException ignored) { }
    }
}
