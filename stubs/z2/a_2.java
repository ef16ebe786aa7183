// Stands in for Play services' ApiKey, the key of one api in GoogleApiManager.
package z2;

public final class a_2 {
}
