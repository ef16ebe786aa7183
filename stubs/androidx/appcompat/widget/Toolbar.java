// Stands in for appcompat's Toolbar: e is its menu view.
package androidx.appcompat.widget;

public class Toolbar {
    public ActionMenuView e;
}
