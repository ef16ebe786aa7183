// Stands in for the ads SDK's AdSize: width and height in dp; d marks an anchored adaptive size, e an inline adaptive one with maximum height f.
package y1;

public final class i_2 {
    /** Placeholder start of the anchored-adaptive computation (same as INVALID). */
    public static final i_2 i = new i_2(0, 0);
    /** BANNER. */
    public static final i_2 j = new i_2(320, 50);
    /** INVALID. */
    public static final i_2 l = new i_2(0, 0);

    public final int width;
    public final int height;
    public boolean d;
    public boolean e;
    public int f;

    public i_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && ((i_2) other).width == width && ((i_2) other).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
