/*
 * Checks that TextAppearance resolves the font named in a text appearance style, sets it on a
 * TextPaint through updateMeasureState, and reports it to a TextAppearanceFontCallback. A style
 * that names no font gets the sans-serif family type instead.
 */
package app.typeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rc4812.android.logicthinkercode.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    /**
     * Set only by onFontRetrieved; a failed retrieval is ignored and leaves it unchanged.
     */
    Typeface retrieved;

    final TextAppearanceFontCallback callback = new TextAppearanceFontCallback() {
        @Override public void onFontRetrieved(Typeface typeface, boolean sync) { retrieved = typeface; }
        @Override public void onFontRetrievalFailed(int reason) { }
    };

    @Test
    public void appliesTheResFontOrFallsBackToTheFamilyType() {
        Context context = RuntimeEnvironment.getApplication();
        TextPaint paint = new TextPaint();

        new TextAppearance(context, R.style.TextAppearance_Placeholder).updateMeasureState(context, paint, callback);
        // Idling the main looper lets a callback that was posted rather than called directly run
        // before retrieved is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getResources().getFont(R.font.placeholder_font), retrieved);
        assertNotEquals(Typeface.DEFAULT, retrieved);
        assertSame(retrieved, paint.getTypeface());

        // No font named: the sans-serif family type is used.
        new TextAppearance(context, android.R.style.TextAppearance).updateMeasureState(context, paint, callback);
        assertEquals(Typeface.SANS_SERIF, paint.getTypeface());
    }
}
