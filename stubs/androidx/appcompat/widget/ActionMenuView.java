// Stands in for appcompat's ActionMenuView: x is its presenter.
package androidx.appcompat.widget;

public class ActionMenuView {
    public ActionMenuPresenter x;
}
