package rc4812.android.logicthinkercode.admobAdsLib;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/**
 * Network callback that runs its task on the main thread each time a network becomes available.
 */
public final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    public final Runnable task;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public NetworkAvailableCallback(Runnable task) {
        this.task = task;
    }

    @Override
    public void onAvailable(Network network) {
        handler.post(task);
    }
}
