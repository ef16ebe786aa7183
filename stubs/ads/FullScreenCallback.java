// Stands in for the ads SDK's FullScreenContentCallback; its events do nothing unless overridden.
package ads;

public abstract class FullScreenCallback {
    public void onDismissed() {
    }

    public void onShowFailed() {
    }

    public void onShown() {
    }
}
