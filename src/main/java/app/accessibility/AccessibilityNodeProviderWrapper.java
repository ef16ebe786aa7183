/*
 * Adapts a VirtualViewHelper to the platform AccessibilityNodeProvider API. Node lookups, focus
 * lookups and actions are forwarded to the helper, and each returned holder is unwrapped to its
 * AccessibilityNodeInfo. Text search returns null.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.virtualview.VirtualViewHelper;

import java.util.List;

public class AccessibilityNodeProviderWrapper extends AccessibilityNodeProvider {
  public final VirtualViewHelper delegate;

  public AccessibilityNodeProviderWrapper(VirtualViewHelper virtualViewHelper) {
    this.delegate = virtualViewHelper;
  }

  @Override
  public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
    NodeInfoHolder nodeInfoHolder = delegate.nodeFor(virtualViewId);
    // A helper with no holder for this id yields null, meaning there is no node for it.
    if (nodeInfoHolder == null) {
      return null;
    }
    return nodeInfoHolder.info;
  }

  @Override
  public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
    // The call only dereferences delegate, so a null delegate throws NullPointerException;
    // otherwise every text query gets null.
    delegate.getClass();
    return null;
  }

  @Override
  public final AccessibilityNodeInfo findFocus(int focus) {
    NodeInfoHolder focusFor = delegate.focusFor(focus);
    if (focusFor == null) {
      return null;
    }
    return focusFor.info;
  }

  @Override
  public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
    // The helper's boolean is passed back unchanged as the handled result.
    return delegate.performActionOn(virtualViewId, action, arguments);
  }
}
