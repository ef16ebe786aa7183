// Stands in for the ads SDK's AdView.
package banner;

public class BannerView extends BaseBannerView {
}
