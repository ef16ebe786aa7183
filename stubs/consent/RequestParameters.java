// Stands in for the consent SDK's ConsentRequestParameters.
package consent;

public final class RequestParameters {
    public DebugSettings debugSettings;
}
