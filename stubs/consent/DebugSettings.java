// Stands in for the consent SDK's ConsentDebugSettings: the test device ids.
package consent;

import java.util.List;

public final class DebugSettings {
    public final List<String> testDeviceIds;

    DebugSettings(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
