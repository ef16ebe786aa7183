/*
 * Wraps another font callback. A retrieved typeface is first applied to the given TextPaint
 * through TextAppearance.applyToPaint and then passed on unchanged. A failure is only forwarded,
 * so the paint keeps the fallback typeface that updateMeasureState set before it started the async
 * fetch.
 */
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class ApplyFontCallback extends TextAppearanceFontCallback {
	
	public final TextAppearanceFontCallback delegate;
	public final TextAppearance appearance;
	public final Context context;
	public final TextPaint paint;
	
	public ApplyFontCallback(TextAppearance appearance, Context context, TextPaint paint, TextAppearanceFontCallback delegate) {
		this.appearance = appearance;
		this.context = context;
		this.paint = paint;
		this.delegate = delegate;
	}
	
    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated before the delegate is told, so the delegate already sees the new
        // typeface on the paint.
        appearance.applyToPaint(this.context, this.paint, typeface);
        delegate.onFontRetrieved(typeface, fontResolvedSynchronously);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
    	delegate.onFontRetrievalFailed(reason);
    }
}
