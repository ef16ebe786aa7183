// Stands in for the ads SDK's FullScreenContentCallback; its events do nothing unless overridden.
package y1;

public abstract class FullScreenCallback {
    public void onAdFailedToShow() {
    }

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }
}
