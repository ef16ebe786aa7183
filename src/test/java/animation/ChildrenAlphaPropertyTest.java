/*
 * Checks under Robolectric that CHILDREN_ALPHA.set gives each child of a group the same alpha, and
 * that get reads that value back.
 */
package animation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChildrenAlphaPropertyTest {
    @Test
    public void setsTheAlphaOfEveryChild() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout group = new FrameLayout(context);
        group.addView(new View(context));
        group.addView(new View(context));

        // 0.25 is exact in float, so the zero deltas below can hold.
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.25f);

        assertEquals(0.25f, group.getChildAt(0).getAlpha(), 0f);
        assertEquals(0.25f, group.getChildAt(1).getAlpha(), 0f);
        // get returns a boxed value, hence the cast to Float.
        assertEquals(0.25f, (Float) ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
    }
}
