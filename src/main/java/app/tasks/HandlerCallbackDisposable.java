package app.tasks;

import kotlinx.coroutines.DisposableHandle;
import t5.j1_2;

import app.tasks.e_2;

/**
 * Removes a pending callback from the owner's handler when disposed.
 */
public final class HandlerCallbackDisposable implements DisposableHandle {
    public final e_2 owner;
    public final j1_2 callback;

    public HandlerCallbackDisposable(e_2 owner, j1_2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        j1_2 callback = this.callback;
        // Removes every pending post of this callback; other callbacks on the same handler stay
        // queued.
        owner.g.removeCallbacks(callback);
    }
}
