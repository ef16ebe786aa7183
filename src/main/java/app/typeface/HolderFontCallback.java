/*
 * Sends a font result to the CollapsingTextHelper stored in holder.target as its collapsed
 * typeface. On failure the helper gets the typeface passed to the constructor instead.
 */
package app.typeface;

import android.graphics.Typeface;

import app.board2.BitmapTools;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Passes font results to the helper held in holder.target. Once cancelled is true, both callbacks do
 * nothing.
 */
public final class HolderFontCallback extends TextAppearanceFontCallback {
	
	public final BitmapTools holder;
	public final Typeface typeface;
	/**
	 * Starts as false. Nothing in this class sets it, so it can only be set by the code that holds
	 * the callback.
	 */
	public boolean cancelled;
	
	public HolderFontCallback(BitmapTools holder, Typeface typeface) {
		this.typeface = typeface;
		this.holder = holder;
	}

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean changed) {
	  
      if (!cancelled) {
    	  com.google.android.material.internal.CollapsingTextHelper helper = (com.google.android.material.internal.CollapsingTextHelper) this.holder.target;
    	  // The helper recalculates only when setCollapsedTypefaceInternal reports that the
    	  // typeface changed.
    	  if (helper.setCollapsedTypefaceInternal(typeface)) {
    		  helper.recalculate(false);
    	  }
      }
      
  }
  
  @Override
  public final void onFontRetrievalFailed(int reason) {
	  
      if (!cancelled) {
    	  com.google.android.material.internal.CollapsingTextHelper helper = (com.google.android.material.internal.CollapsingTextHelper) this.holder.target;
    	  // On failure the constructor's typeface is used as the fallback.
    	  if (helper.setCollapsedTypefaceInternal(this.typeface)) {
    		  helper.recalculate(false);
    	  }
      }
      
  }

}
