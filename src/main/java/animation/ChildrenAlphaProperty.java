/*
 * Animates the alpha of all of a ViewGroup's children as one value. set stores the Float in a view
 * tag and copies it to every child present at the time of the call, and get reads that tag back,
 * so an animator can resume from the last value it set.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import rc4812.android.logicthinkercode.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    public ChildrenAlphaProperty(final Class type, final String name) {
        super(type, name);
    }

    @Override // android.util.Property
    public final Object get(final Object obj) {
        // A group never set through this property has no tag, so get falls back to 1, fully
        // opaque.
        final Float alpha = (Float)((ViewGroup)obj).getTag(R.id.mtrl_internal_children_alpha_tag);
        if (alpha != null) {
            return alpha;
        }
        return 1.0f;
    }

    @Override // android.util.Property
    public final void set(final Object obj, final Object newValue) {
        final ViewGroup viewGroup = (ViewGroup)obj;
        final Float value = (Float)newValue;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, (Object)value);
        for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; ++i) {
            viewGroup.getChildAt(i).setAlpha((float)value);
        }
    }
}
