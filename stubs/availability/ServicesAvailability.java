// Stands in for Play services' GoogleApiAvailabilityLight: Play services are reported missing (1, SERVICE_MISSING).
package availability;

import android.content.Context;

public final class ServicesAvailability {
    public static final ServicesAvailability INSTANCE = new ServicesAvailability();

    public int checkServices(Context context, int minVersion) {
        return 1;
    }
}
