// Stands in for Play services' TaskApiCall.Builder (remoteCall) and the App Set manager's continuation: when the client task fails with status 17 (services unavailable), it answers from the local store.
package apitasks;

import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.ApiException;

import java.util.UUID;

import app.appset.AppSetIdManager;
import app.appset.AppSetIdStore;

public final class CallBuilder {
    public Object remoteCall;
    private AppSetIdManager manager;

    public CallBuilder() {
    }

    public CallBuilder(AppSetIdManager manager) {
        this.manager = manager;
    }

    public com.google.android.gms.tasks.Task then(com.google.android.gms.tasks.Task task) {
        // A successful task, or any other failure, passes on as it is.
        if (!(task.getException() instanceof ApiException) || ((ApiException) task.getException()).getStatusCode() != 17) {
            return task;
        }
        // The stored ID, or a new random one stored in its place; either way its use is recorded now.
        SharedPreferences preferences = AppSetIdStore.getPreferences(manager.store.context);
        String id = preferences.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        preferences.edit().putString("app_set_id", id).putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit();
        com.google.android.gms.tasks.h_2 answer = new com.google.android.gms.tasks.h_2();
        answer.f(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
        return answer;
    }
}
