package app.typeface;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import appstyles.AppStyleables;
import compat.ResourceFontCallback;
import compat.ResourceFonts;
import extrastyles.ExtraStyleables;
import fontstyles.FontStyleables;

import org.xmlpull.v1.XmlPullParser;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

/**
 * Text styling read from a text appearance style. The font can be resolved after construction, so
 * font, fontResolved and fontLookupAttempted change later.
 */
public final class TextAppearance {

  public final ColorStateList textColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public float textSize;
  public final boolean hasLetterSpacing;
  public final float letterSpacing;
  public final int textStyle;
  public final int fontFamilyType;
  public final int fontResId;
  public final String fontFamilyName;
  public Typeface font;
  public String fontVariationSettings;
  public final ColorStateList shadowColor;

  public boolean fontResolved = false;
  public boolean fontLookupAttempted = false;


  public TextAppearance(Context context, int id) {

	TypedArray a = context.obtainStyledAttributes(id, AppStyleables.TEXT_APPEARANCE);
	  
	this.textSize = a.getDimension(0, 0);

    this.textColor = MaterialResources.getColorStateList(context, a, 3);
    MaterialResources.getColorStateList(context, a, 4);
    MaterialResources.getColorStateList(context, a, 5);

    this.textStyle = a.getInt(2, 0);
    // The family type defaults to 1, which ensureTypeface maps to SANS_SERIF.
    this.fontFamilyType = a.getInt(1, 1);

    // If index 12 has a value, it takes precedence over index 10 for both the font resource id and
    // the family name.
    int index = 10;
    if (a.hasValue(12)) {
      index = 12;
    }

    this.fontResId = a.getResourceId(index, 0);
    this.fontFamilyName = a.getString(index);
    a.getBoolean(14, false);
	  
    this.shadowColor = MaterialResources.getColorStateList(context, a, 6);
    this.shadowDx = a.getFloat(7, 0);
    this.shadowDy = a.getFloat(8, 0);
    this.shadowRadius = a.getFloat(9, 0);
	  
    // Recycled before the second array is obtained, so the first array must not be read after this
    // line.
    a.recycle();

    TypedArray j = context.obtainStyledAttributes(id, ExtraStyleables.TEXT_APPEARANCE_EXTRAS);
    this.hasLetterSpacing = j.hasValue(0);
    this.letterSpacing = j.getFloat(0, 0);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Index 3 takes precedence over index 1. Below API 26 fontVariationSettings stays null, and
      // applyToPaint never reads it there.
      this.fontVariationSettings = j.getString(!j.hasValue(3) ? 1 : 3);
    }
    j.recycle();

  }

  /** Ensures that a typeface is set, falling back to the font family type. */
  public final void ensureTypeface() {

    // A family name is tried first. The fontFamilyType fallback is used only while font is still
    // null.
    if (this.font == null && this.fontFamilyName != null) {
      this.font = Typeface.create(this.fontFamilyName, this.textStyle);
    }

    if (this.font == null) {

      switch (this.fontFamilyType) {
        case 1:
          this.font = Typeface.SANS_SERIF;
          break;
        case 2:
          this.font = Typeface.SERIF;
          break;
        case 3:
          this.font = Typeface.MONOSPACE;
          break;
        case 0:
        default:
          this.font = Typeface.DEFAULT;
          break;
      }

      // Re-created so the generic family carries textStyle. For example, textStyle 1 (BOLD) with
      // type 2 gives a bold serif.
      this.font = Typeface.create(this.font, this.textStyle);
    }

  }

  /**
   * Loads the font for this TextAppearance asynchronously and executes the given callback upon
   * completion.
   *
   * @param context The {@link Context} to use
   * @param callback The {@link TextAppearanceFontCallback} to run when the font is ready
   */
  public final void fetchFontAsync(Context context, TextAppearanceFontCallback callback) {

	  // A synchronous load wins. Otherwise a fallback font is set first, so the callback always
	  // has a non-null font to pass.
	  if (!loadFontSynchronously(context)) {
		  ensureTypeface();
	  }
      
	  int resourceID = this.fontResId;
	  
	  // With no font resource there is nothing to load, so the font chosen above is final.
	  if (resourceID == 0) {
		  fontResolved = true;
	  }

      if (fontResolved) {
        callback.onFontRetrieved(this.font, true);
        return;
      }

      try {
    	ResourceFontCallback fc = new AppearanceFontCallback(this, callback);
    	
    	// A restricted context cannot load the resource, so the failure is reported to the
    	// callback with reason -4.
    	if (context.isRestricted()) {
    		fc.failAsync(-4);
    	} else {
    		// The result arrives later through AppearanceFontCallback, which sets font and
    		// fontResolved.
    		ResourceFonts.loadFont(context, resourceID, new TypedValue(), 0, fc, false, false);
    	}

      } catch (Resources.NotFoundException e) {
    	  
        // Both catch paths mark the font resolved, so later calls report the fallback at once
        // instead of retrying.
        this.fontResolved = true;
        callback.onFontRetrievalFailed(1);
        
      } catch (Exception e) {
    	  
        Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
        this.fontResolved = true;
        callback.onFontRetrievalFailed(-3);
      }
  }

  /**
   * Loads font synchronously if possible and returns whether or not the font was loaded
   * synchronously.
   *
   * @return {@code true} if the font was loaded synchronously without any errors
   */
  public final boolean loadFontSynchronously(Context context) {
	  
    // Once resolved, this returns true without touching resources again.
    if (this.fontResolved) {
      return true;
    }

    if (this.fontResId == 0) {
      return false;
    }

    // A restricted context skips the resource load and goes straight to the family-name lookup.
    Typeface typeface = null;
    if (!context.isRestricted()) {
      typeface = ResourceFonts.loadFont(context, this.fontResId, new TypedValue(), 0, null, false, true);
    }

    if (typeface != null) {
      this.font = typeface;
      fontResolved = true;
      return true;
    }

    // Try once to resolve the family name declared in the font XML.
    if (!fontLookupAttempted) {
      Typeface fallbackTypeface = null;
      // Set before parsing, so a failing or unnamed font XML is parsed at most once per
      // TextAppearance.
      fontLookupAttempted = true;
      Resources resources = context.getResources();
      int id = this.fontResId;

      String fontName = null;
      // Only a resource of type "font" is parsed. The first font-family tag decides, and its
      // attribute 7 is taken as the family name.
      if (id != 0 && resources.getResourceTypeName(id).equals("font")) {
        XmlResourceParser parser = null;
        try {
          for (parser = resources.getXml(id);
              parser.getEventType() != XmlPullParser.END_DOCUMENT;
              parser.next()) {
            if (parser.getEventType() == XmlPullParser.START_TAG
                && parser.getName().equals("font-family")) {
              TypedArray a = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY);
              String name = a.getString(/* index= */ 7);
              a.recycle();
              fontName = name;
              break;
            }
          }
        } catch (Throwable ignored) {
            // No family name is used when the XML cannot be read.
        } finally {
          if (parser != null) parser.close();
        }
      }

      if (fontName != null) {
        Typeface namedTypeface = Typeface.create(fontName, Typeface.NORMAL);
        // A result equal to Typeface.DEFAULT counts as no match, which leaves the font unresolved.
        if (namedTypeface != Typeface.DEFAULT) {
          fallbackTypeface = Typeface.create(namedTypeface, this.textStyle);
        }
      }

      if (fallbackTypeface != null) {
        this.font = fallbackTypeface;
        this.fontResolved = true;

        return true;
      }

    }

    // False tells the caller to fall back to ensureTypeface and the asynchronous path.
    return false;
  }

  /**
   * Updates {@code drawState} as per this {@link TextAppearance}. {@code context} is used
   * to {@link #fetchFontAsync(Context, TextAppearanceFontCallback) resolve the typeface}
   *
   * @param context The Context to use to resolve a Typeface as needed
   * @param drawState the {@link TextPaint} that should receive the properties of this {@link
   *     TextAppearance}
   * @param callback The {@link TextAppearanceFontCallback font callback}
   */
  public final void updateDrawState(Context context, TextPaint drawState, TextAppearanceFontCallback callback) {

	  // Measure state comes first, so typeface, size and spacing are set before color and shadow.
	  updateMeasureState(context, drawState, callback);
	  
	  int color;
      if (this.textColor != null) {
        color = this.textColor.getColorForState(drawState.drawableState, this.textColor.getDefaultColor());
      } else {
        // Opaque black (0xFF000000) is used when no text color is set.
        color = Color.BLACK;
      }

      drawState.setColor(color);
      
      if (this.shadowColor != null) {
        color = this.shadowColor.getColorForState(drawState.drawableState, this.shadowColor.getDefaultColor());
      } else {
        // A zero shadow color is fully transparent, so no shadow is visible.
        color = 0;
      }

      drawState.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, color);
      
  }

  /**
   * Updates {@code textPaint} as per this {@link TextAppearance}. {@code context} is used to
   * {@link #fetchFontAsync(Context, TextAppearanceFontCallback) resolve the typeface}
   *
   * @param textPaint The TextPaint to use for text measurement.
   * @param context The Context to use to resolve a Typeface as needed
   * @param callback The {@link TextAppearanceFontCallback font callback}
   */
  public final void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
	  
      // A font that is ready now is applied once. Otherwise the fallback is applied at once, and
      // ApplyFontCallback applies the paint again when the load ends.
      if (loadFontSynchronously(context) && this.fontResolved && this.font != null) {
        applyToPaint(context, textPaint, this.font);
      } else {
    	this.ensureTypeface();
        applyToPaint(context, textPaint, this.font);
        this.fetchFontAsync(context, new ApplyFontCallback(this, context, textPaint, callback));
      }
  }

  /** Applies the information from this {@link TextAppearance} to the given paint. */
  public final void applyToPaint(Context context, TextPaint paint, Typeface baseTypeface) {

	  // A non-null result from the configuration-based lookup replaces the base typeface.
	  Typeface typeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), baseTypeface);

      if (typeface != null) {
        baseTypeface = typeface;
      }
      
      paint.setTypeface(baseTypeface);

      // Make sure we subtract off the existing style from the valid style flags
      // we define when the typeface was loaded.
      int fake = textStyle & ~baseTypeface.getStyle();

      // Styles the typeface lacks are faked. For example, textStyle 3 (bold italic) on a typeface
      // of style 0 gives fake 3, so fake bold plus a -0.25 skew.
      paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
      paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25F : 0.0F);
      
      paint.setTextSize(this.textSize);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        paint.setFontVariationSettings(this.fontVariationSettings);
      }
      
      // Letter spacing is set only when the style declared it; otherwise the paint keeps its
      // current spacing.
      if (this.hasLetterSpacing) {
        paint.setLetterSpacing(this.letterSpacing);
      }
  }
}
