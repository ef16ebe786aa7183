// Stands in for the ads SDK's BaseAdView: destroy releases the ad; the stand-in holds none.
package banner;

public abstract class BaseBannerView {
    public void destroy() {
    }
}
