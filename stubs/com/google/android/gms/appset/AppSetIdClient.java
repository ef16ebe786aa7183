// Stands in for Play services' AppSetIdClient.
package com.google.android.gms.appset;

public interface AppSetIdClient {
    com.google.android.gms.tasks.Task getAppSetIdInfo();
}
