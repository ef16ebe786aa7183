// Stands in for Play services' built TaskApiCall; nothing runs it here.
package apicalls;

import com.google.android.gms.common.Feature;

import apitasks.CallBuilder;

public final class BuiltApiCall {
    public BuiltApiCall(CallBuilder builder, Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
    }
}
