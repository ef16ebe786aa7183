// Stands in for the ads SDK's internal ad request (what an AdRequest carries to the loader).
package app.ads.bridge;

public final class i1_2 {
}
