// Stands in for the consent SDK's ConsentDebugSettings.Builder.
package consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DebugSettingsBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();

    public DebugSettingsBuilder(Context context) {
    }

    public DebugSettings build() {
        return new DebugSettings(new ArrayList<>(testDeviceIds));
    }
}
