/*
 * A text view that takes a line height from its text appearance whenever the theme flag
 * textAppearanceLineHeightEnabled resolves true, which is the default. The constructor wraps the
 * context in a Material theme overlay and reads the view's own line-height attributes. Only when
 * those give no size does it find the text appearance resource and apply the line height from it.
 * resolveDimension is the shared lookup for both steps and for setTextAppearance, which repeats
 * the text-appearance step whenever the appearance is changed later.
 */
package lineheight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import styleable.TextAppearanceStyles;

import rc4812.android.logicthinkercode.R;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(@NonNull final Context context) {
        this(context, null);
    }

    public LineHeightTextView(final Context context, final AttributeSet set) {
        super(MaterialThemeOverlay.wrap(context, set, android.R.attr.textViewStyle, 0), set, android.R.attr.textViewStyle);
        final Context context2 = this.getContext();
        if (MaterialAttributes.resolveBoolean(context2, R.attr.textAppearanceLineHeightEnabled, true)) {
            final Resources.Theme theme = context2.getTheme();
            final TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(set, TextAppearanceStyles.LINE_HEIGHT_STYLEABLE, android.R.attr.textViewStyle, 0);
            // Indices 1 and 2 of the line-height styleable are tried in that order; -1 means
            // neither holds a dimension.
            final int lineHeight = resolveDimension(context2, obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            // Without a line height on the view itself, take it from its text appearance.
            if (lineHeight == -1) {
                final TypedArray obtainStyledAttributes2 = theme.obtainStyledAttributes(set, TextAppearanceStyles.LINE_HEIGHT_STYLEABLE, android.R.attr.textViewStyle, 0);
                // Index 0 holds the text appearance resource id; -1 means none is set and the line
                // height is left alone.
                final int resourceId = obtainStyledAttributes2.getResourceId(0, -1);
                obtainStyledAttributes2.recycle();
                if (resourceId != -1) {
                    final TypedArray obtainStyledAttributes3 = theme.obtainStyledAttributes(resourceId, TextAppearanceStyles.TEXT_APPEARANCE_STYLEABLE);
                    // Within the text appearance, indices 2 and 4 are tried in that order.
                    final int resolveDimension = resolveDimension(this.getContext(), obtainStyledAttributes3, 2, 4);
                    obtainStyledAttributes3.recycle();
                    // Only a non-negative size is applied; a missing attribute leaves the line
                    // height as it was.
                    if (resolveDimension >= 0) {
                        this.setLineHeight(resolveDimension);
                    }
                }
            }
        }
    }

    /**
     * Returns the pixel size of the first listed index that yields one, or -1 if none does. The
     * loop stops as soon as pixelSize is non-negative, so with indices (1, 2) a value at index 1
     * hides any value at index 2.
     */
    public static int resolveDimension(final Context context, final TypedArray typedArray, final int... attributeIndices) {
        int pixelSize = -1;
        for (int i = 0; i < attributeIndices.length && pixelSize < 0; ++i) {
            final int index = attributeIndices[i];
            final TypedValue value = new TypedValue();
            // Type 2 is a theme attribute reference that has to be resolved against the theme.
            if (typedArray.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                // value.data holds the referenced attribute id, which is looked up in the current
                // theme; the result is -1 if the theme doesn't define it.
                final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[] { value.data });
                pixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            }
            else {
                // Plain dimensions are converted to pixels directly; a missing value gives -1 and
                // the loop moves on to the next index.
                pixelSize = typedArray.getDimensionPixelSize(index, -1);
            }
        }
        return pixelSize;
    }

    @Override // androidx.appcompat.widget.AppCompatTextView, android.widget.TextView
    public final void setTextAppearance(final Context context, final int resId) {
        // The line height is set after the superclass has applied the appearance, so it is the
        // value left in place.
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, TextAppearanceStyles.TEXT_APPEARANCE_STYLEABLE);
            final int resolveDimension = resolveDimension(this.getContext(), obtainStyledAttributes, 2, 4);
            obtainStyledAttributes.recycle();
            if (resolveDimension >= 0) {
                this.setLineHeight(resolveDimension);
            }
        }
    }
}
