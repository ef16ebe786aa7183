// Stands in for constraintlayout's ConstraintLayout.LayoutParams: s, u and k are the start, end and bottom anchors (0 = parent).
package z;

import android.view.ViewGroup;

public class e_2 extends ViewGroup.MarginLayoutParams {
    public int s = -1;
    public int u = -1;
    public int k = -1;

    public e_2(int width, int height) {
        super(width, height);
    }
}
