// Stands in for Play services' per-API connection in GoogleApiManager: its client and the connected refresh.
package apiclient;

import com.google.android.gms.common.api.Api;

public class ApiConnection {
    public Api.Client client;
    public int refreshes;

    public void refresh() {
        refreshes++;
    }
}
