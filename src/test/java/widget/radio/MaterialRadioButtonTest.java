/*
 * Attaches a MaterialRadioButton, themed with the light Material theme, to a started activity and
 * checks the button tint it resolves in the checked and unchecked states. It also checks that a
 * button built with only a context still gets a radio drawable.
 */
package widget.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rc4812.android.logicthinkercode.R;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {
    @Test
    public void attachedButtonTakesItsTintFromTheThemeColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialRadioButton button = new MaterialRadioButton(
                new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light));
        activity.setContentView(button);

        ColorStateList tint = button.getButtonTintList();
        int enabled = android.R.attr.state_enabled;
        // Checked: colorControlActivated; unchecked: colorOnSurface at 54% over colorSurface.
        assertEquals(0xFF018786, tint.getColorForState(new int[] {enabled, android.R.attr.state_checked}, 0));
        // Black at 54% over a white surface gives 255 × 0.46 ≈ 117, or 0x75, in each channel.
        assertEquals(0xFF757575, tint.getColorForState(new int[] {enabled}, 0));
    }

    @Test
    public void buttonBuiltWithoutAStyleAttributeDrawsTheThemesRadioCircle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialRadioButton button = new MaterialRadioButton(
                new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light));
        // No attribute set or style is passed, so the drawable can only come from the theme's
        // defaults.
        assertNotNull(button.getButtonDrawable());
    }
}
