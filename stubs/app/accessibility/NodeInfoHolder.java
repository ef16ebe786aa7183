// Stands in for androidx.core's AccessibilityNodeInfoCompat: a holder of the platform node.
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeInfoHolder {
    public final AccessibilityNodeInfo info;

    public NodeInfoHolder(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
