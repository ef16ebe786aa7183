// Stands in for the ads SDK's AdRequest: a holds its request parameters (none here).
package y1;

public final class h_2 {
    public Object a;
}
