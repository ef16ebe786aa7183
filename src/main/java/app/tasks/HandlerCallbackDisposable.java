package app.tasks;

import kotlinx.coroutines.DisposableHandle;

/**
 * Removes a pending callback from the owner's handler when disposed.
 */
public final class HandlerCallbackDisposable implements DisposableHandle {
    public final HandlerContext owner;
    public final Runnable callback;

    public HandlerCallbackDisposable(HandlerContext owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        // Removes every pending post of this callback; other callbacks on the same handler stay
        // queued.
        owner.handler.removeCallbacks(this.callback);
    }
}
