// Stands in for androidx.core's ResourcesCompat.FontCallback; results are posted to the main thread.
package compat;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class ResourceFontCallback {
    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrievalFailed(int reason);

    public final void successAsync(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(() -> onFontRetrieved(typeface));
    }

    public final void failAsync(int reason) {
        new Handler(Looper.getMainLooper()).post(() -> onFontRetrievalFailed(reason));
    }
}
