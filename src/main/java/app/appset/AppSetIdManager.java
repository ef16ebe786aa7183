package app.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import apitasks.CallBuilder;

/**
 * Implementation of AppSetIdClient that combines the Play services API client for App Set ID
 * with a shared store.
 */
public final class AppSetIdManager implements AppSetIdClient {
  public final GmsAppSetClient client;
  public final AppSetIdStore store;

  /** Construct an Id manager for the given Context */
  public AppSetIdManager(Context context) {
    // Every manager gets its own client but shares one process-wide store.
    this.client = new GmsAppSetClient(context, GoogleApiAvailabilityLight.getInstance());
    AppSetIdStore shared;
    // Locking on the class means two managers built at the same time on different threads cannot
    // each create a store. The store keeps the application context, so the singleton does not hold
    // the caller's context.
    synchronized (AppSetIdStore.class) {
      if (AppSetIdStore.instance == null) {
        AppSetIdStore.instance = new AppSetIdStore(context.getApplicationContext());
      }
      shared = AppSetIdStore.instance;
    }
    this.store = shared;
  }

  @Override
  public final com.google.android.gms.tasks.Task getAppSetIdInfo() {
    com.google.android.gms.tasks.Task clientTask = client.getAppSetIdInfo();
    CallBuilder continuation = new CallBuilder(this);
    com.google.android.gms.tasks.h_2 source = (com.google.android.gms.tasks.h_2) clientTask;
    androidx.work.impl.utils.taskexecutor.b_2 executor = com.google.android.gms.tasks.d_2.a;
    // The caller receives this new task, not the client task, so it only sees the result produced
    // by the continuation.
    com.google.android.gms.tasks.h_2 result = new com.google.android.gms.tasks.h_2();

    // Chain the continuation onto the client task; it completes the returned task.
    source.b.a(new com.google.android.gms.tasks.e_2(executor, continuation, result, 1));
    source.i();
    return result;
  }
}
