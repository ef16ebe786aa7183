/*
 * Checks that ElevationOverlayColors blends an overlay into a surface colour at 4dp of elevation
 * under the dark Material theme and leaves the colour unchanged under the light one.
 */
package ui.elevation;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rc4812.android.logicthinkercode.R;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayColorsTest {
    @Test
    public void overlaysTheSurfaceByElevationOnlyWhenEnabled() {
        ElevationOverlayColors dark = new ElevationOverlayColors(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents));
        ElevationOverlayColors light = new ElevationOverlayColors(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
        // Four dp in pixels, using the density held by the colours object itself.
        float fourDp = 4 * dark.displayDensity;

        // White at about 9% over the dark surface #121212.
        assertEquals(0xFF282828, dark.compositeOverlayIfNeeded(0xFF121212, fourDp));
        // The light Material theme has the elevation overlay disabled, so white stays white.
        assertEquals(0xFFFFFFFF, light.compositeOverlayIfNeeded(0xFFFFFFFF, fourDp));
    }
}
