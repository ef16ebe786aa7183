/*
 * Adds the extra-data hook to the forwarding provider; the hook puts nothing into the node info,
 * and all other calls go through the base class to the VirtualViewHelper.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.virtualview.VirtualViewHelper;

public final class ExtraDataAccessibilityNodeProvider
    extends AccessibilityNodeProviderWrapper {
    public ExtraDataAccessibilityNodeProvider(VirtualViewHelper virtualViewHelper) {
        super(virtualViewHelper);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(
        int virtualViewId,
        AccessibilityNodeInfo accessibilityNodeInfo,
        String extraDataKey,
        Bundle arguments) {
        delegate.getClass();
    }
}
