// Stands in for Play services' connection callbacks that R8 placed under this name: zae hears a failed connection or sign-in.
package h2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public class k_2 {
    public ConnectionResult failure;
    // For app.tasks.DispatchRunnable: e connected, f the Api.Client, g the api key, h the account
    // accessor, i the scopes, j_2 the GoogleApiManager.
    public boolean e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j_2;

    // The sign-in result: keeps the accessor and scopes and, once connected, asks the client for its service.
    public void zaf(IAccountAccessor accessor, Set scopes) {
        if (accessor == null || scopes == null) {
            zae(new ConnectionResult(4, null, null));
            return;
        }
        h = accessor;
        i = scopes;
        if (e) {
            ((Api.Client) f).getRemoteService(accessor, scopes);
        }
    }

    public void zae(ConnectionResult result) {
        failure = result;
    }
}
