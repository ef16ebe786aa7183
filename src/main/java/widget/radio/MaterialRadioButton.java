/*
 * A radio button that can tint itself from the Material theme. The constructor wraps the context
 * in a theme overlay and reads an explicit button tint (attribute index 0) and the
 * use-theme-colors flag (index 1). onAttachedToWindow applies the theme tint only when the flag is
 * set and no tint exists yet, and setUseMaterialThemeColors turns it on or off. The theme tint
 * list is built on first use and cached in tintList.
 */
package widget.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import rc4812.android.logicthinkercode.R;

import app.res.Styleables;

public class MaterialRadioButton extends AppCompatRadioButton {
  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  /**
   * Row order must match the colors array built in getMaterialThemeColorsTintList; a negative
   * entry means that state must be absent.
   */
  public static final int[][] ENABLED_CHECKED_STATES = new int[][]{
      new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
      new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };

  public MaterialRadioButton(@NonNull Context context) {
    this(context, null);
  }

  public MaterialRadioButton(Context context, AttributeSet attributeSet) {
    super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attributeSet, R.attr.radioButtonStyle);
    Context themedContext = getContext();
    TypedArray typedArray = ThemeEnforcement
        .obtainStyledAttributes(themedContext, attributeSet, Styleables.MATERIAL_RADIO_BUTTON,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton,
            new int[0]);
    if (typedArray.hasValue(0)) {
      setButtonTintList(MaterialResources.getColorStateList(themedContext, typedArray, 0));
    }
    this.useMaterialThemeColors = typedArray.getBoolean(1, false);
    typedArray.recycle();
  }

  /**
   * Each color is a theme color layered over colorSurface. Enabled and checked uses
   * colorControlActivated at full strength, enabled and unchecked uses colorOnSurface at 0.54, and
   * both disabled rows use colorOnSurface at 0.38. The list is built once and reused on later
   * calls.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (this.tintList == null) {
      int[] colors = new int[ENABLED_CHECKED_STATES.length];
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      this.tintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
    }
    return this.tintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A tint that is already present, from attributes or code, takes precedence over the theme
    // tint.
    if (this.useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Turning the flag off clears any button tint, including one read from attributes.
      setButtonTintList(null);
    }
  }
}
