// Stands in for the ads SDK's AdSize: width and height in dp; anchoredAdaptive marks an anchored adaptive size, inlineAdaptive an inline adaptive one with maximum height inlineMaxHeight.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean anchoredAdaptive;
    public boolean inlineAdaptive;
    public int inlineMaxHeight;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
