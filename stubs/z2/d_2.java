// Stands in for Play services' GoogleApiManager: n maps each api key to its connection holder.
package z2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class d_2 {
    public final Map n = new ConcurrentHashMap();
}
