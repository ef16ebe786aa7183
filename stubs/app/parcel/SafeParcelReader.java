// Stands in for Material's MaterialResources helper (named SafeParcelReader here); non-final so app.ads.Ads* can extend it.
package app.parcel;

public class SafeParcelReader {
}
