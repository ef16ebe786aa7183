/*
 * Checks that an ExtraDataAccessibilityNodeProvider, used as an AccessibilityNodeProviderWrapper,
 * passes node and action requests to its VirtualViewHelper and returns the helper's answers
 * unchanged.
 */
package app.accessibility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.virtualview.VirtualViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityNodeProviderWrapperTest {
    @Test
    public void handsNodeRequestsToItsHelper() {
        AccessibilityNodeInfo info = new AccessibilityNodeInfo();
        AccessibilityNodeProviderWrapper provider = new ExtraDataAccessibilityNodeProvider(new VirtualViewHelper() {
            // Only virtual view 3 exists: any other id gets no holder, and every action on it is
            // refused.
            @Override public NodeInfoHolder nodeFor(int id) { return id == 3 ? new NodeInfoHolder(info) : null; }
            @Override public boolean performActionOn(int id, int action, Bundle args) { return id == 3; }
        });

        assertSame(info, provider.createAccessibilityNodeInfo(3));
        // A null holder from the helper comes back as a null node.
        assertNull(provider.createAccessibilityNodeInfo(4));
        assertTrue(provider.performAction(3, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertFalse(provider.performAction(4, AccessibilityNodeInfo.ACTION_CLICK, null));
    }
}
