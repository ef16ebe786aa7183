// Stands in for the consent SDK's ConsentRequestParameters: the debug settings it carries.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public ConsentDebugSettings debugSettings;
}
