// Stands in for androidx.core's AccessibilityNodeProviderCompat: subclasses supply the virtual view nodes.
package app.virtualview;

import android.os.Bundle;

import app.accessibility.NodeInfoHolder;

public class VirtualViewHelper {
    public NodeInfoHolder nodeFor(int virtualViewId) {
        return null;
    }

    public NodeInfoHolder focusFor(int focus) {
        return null;
    }

    public boolean performActionOn(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
