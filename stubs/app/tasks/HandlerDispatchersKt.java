// Stands in for kotlinx-coroutines-android's Looper.asHandler(async = true): an asynchronous Handler on the looper.
package app.tasks;

import android.os.Handler;
import android.os.Looper;

public final class HandlerDispatchersKt {
    public static Handler asHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
