/*
 * Returns the result of a resource font load to a TextAppearance. On success it stores the loaded
 * font with textStyle applied, marks it resolved and forwards it to the Material callback as not
 * loaded synchronously.
 */
package app.typeface;

import android.graphics.Typeface;

import compat.ResourceFontCallback;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class AppearanceFontCallback extends ResourceFontCallback {
	
	public final TextAppearance appearance;
	public final TextAppearanceFontCallback callback;
	
	public AppearanceFontCallback(TextAppearance appearance, TextAppearanceFontCallback callback) {
		this.appearance = appearance;
		this.callback = callback;
	}
	
	@Override
	public final void onFontRetrieved(Typeface font) {
        appearance.font = Typeface.create(font, appearance.textStyle);
        appearance.fontResolved = true;
        callback.onFontRetrieved(appearance.font, false);
	}

	@Override
	public final void onFontRetrievalFailed(int reason) {
        // Marking the font resolved on failure as well makes later loadFontSynchronously calls
        // return true, so no new load is started.
        appearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
	}
}
