// Stands in for appcompat's ActionMenuPresenter: d() shows the overflow menu, which here only records it.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    public boolean overflowShown;

    public void d() {
        overflowShown = true;
    }
}
