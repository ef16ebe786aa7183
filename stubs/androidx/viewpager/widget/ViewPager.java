// Stands in for androidx's ViewPager: only the scroll state is kept.
package androidx.viewpager.widget;

public class ViewPager {
    public int scrollState;

    public void setScrollState(int state) {
        scrollState = state;
    }
}
