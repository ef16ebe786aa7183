// Stands in for androidx.core's ListViewAutoScrollHelper: scroller e, target g, list u and the animation flags.
package androidx.core.widget;

import android.widget.ListView;

import androidx.appcompat.widget.x1_2;

public class e_2 {
    public final a_2 e = new a_2();
    public x1_2 g;
    public ListView u;
    /** Reset the ramp on the next frame. */
    public boolean q;
    /** Send a cancel event to the target on the next frame. */
    public boolean r;
    /** Animation running. */
    public boolean s;

    /** Whether the list can still scroll in the current direction. */
    public boolean e() {
        return u != null && (e.d > 0 ? u.canScrollList(1) : u.canScrollList(-1));
    }
}
