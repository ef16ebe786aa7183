// Stands in for the ads SDK's VideoController; no member is used.
package app.ads.model;

public class VideoController {
}
