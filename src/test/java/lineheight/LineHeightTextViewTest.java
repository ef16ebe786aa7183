/*
 * Checks that LineHeightTextView takes its line height both from a lineHeight set in its text
 * appearance style and from a lineHeight attribute set on the view itself.
 */
package lineheight;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rc4812.android.logicthinkercode.R;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {
    @Test
    public void appliesTheLineHeightOfItsTextAppearance() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Placeholder").build();

        LineHeightTextView view = new LineHeightTextView(context, attrs);

        // The style's lineHeight is 24sp.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // getLineHeight reports whole pixels, so the expected value is rounded; at a scaledDensity
        // of 1.5, for example, 24sp expects 36.
        assertEquals(Math.round(24 * scaledDensity), view.getLineHeight());
    }

    @Test
    public void appliesItsOwnLineHeight() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.lineHeight, "40px").build();

        // A px dimension is not scaled by density, so 40px must come back as exactly 40.
        assertEquals(40, new LineHeightTextView(RuntimeEnvironment.getApplication(), attrs).getLineHeight());
    }
}
