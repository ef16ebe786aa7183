/*
 * Empty SafeParcelReader subtype; all of its behavior comes from the base class.
 */
package app.ads;

import app.parcel.SafeParcelReader;

public final class AdsBanner extends SafeParcelReader {
}
