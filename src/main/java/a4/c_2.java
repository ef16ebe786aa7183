package a4;

/**
 * The six ad unit ids that AdManager.verifyConfig resolves: e, f and g are the normal, ECPM and
 * high interstitial ids, h, i and j the normal, ECPM and high banner ids. Each starts empty.
 */
public final class c_2 {
    public Object e = "";
    public Object f = "";
    public Object g = "";
    public Object h = "";
    public Object i = "";
    public Object j = "";
}
