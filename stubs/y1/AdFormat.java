// Stands in for the ads SDK's AdFormat.
package y1;

public enum AdFormat {
    REWARDED
}
