// Stands in for Play services' TaskApiCall.Builder (remoteCall) and the App Set manager's continuation, which passes the client task's outcome on as it is.
package apitasks;

import app.appset.AppSetIdManager;

public final class CallBuilder {
    public Object remoteCall;

    public CallBuilder() {
    }

    public CallBuilder(AppSetIdManager manager) {
    }

    public com.google.android.gms.tasks.b_2 then(com.google.android.gms.tasks.b_2 task) {
        return task;
    }
}
