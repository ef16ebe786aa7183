package androidx.work.impl.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/**
 * Network callback that runs its task on the main thread each time a network becomes available.
 */
public final class e_2 extends ConnectivityManager.NetworkCallback {
    public final Runnable task;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public e_2(Runnable task) {
        this.task = task;
    }

    @Override
    public void onAvailable(Network network) {
        handler.post(task);
    }
}
