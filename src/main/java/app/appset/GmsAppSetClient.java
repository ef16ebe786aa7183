package app.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;

import apicalls.BuiltApiCall;
import apifeatures.AppSetFeatures;
import apistatus.ApiSettings;
import apistatus.StatusException;
import apitasks.CallBuilder;
import availability.ServicesAvailability;

/**
 * Implementation of AppSetIdClient that reads the App Set ID through the Play services API client.
 */
public final class GmsAppSetClient extends com.google.android.gms.common.api.b_2
    implements AppSetIdClient {

  /**
   * Single static API descriptor shared by every client and passed to the superclass constructor.
   */
  public static final com.google.android.gms.common.api.a_2 API =
      new com.google.android.gms.common.api.a_2(
          "AppSet.API",
          new AppSetClientBuilder(),
          new Api.ClientKey<>());

  public final Context context;
  public final ServicesAvailability availability;

  /**
   * Context and availability are kept because getAppSetIdInfo checks Play services on every call,
   * not once at construction.
   */
  public GmsAppSetClient(Context context, ServicesAvailability availability) {
    super(context, API, Api.ApiOptions.NO_OPTIONS, ApiSettings.DEFAULT);
    this.context = context;
    this.availability = availability;
  }

  @Override
  public final com.google.android.gms.tasks.b_2 getAppSetIdInfo() {
    // Play services is not available at the required version: fail with status code 17.
    if (availability.checkServices(context, 212800000) != 0) {
      StatusException error = new StatusException(new Status(17));
      com.google.android.gms.tasks.h_2 failed = new com.google.android.gms.tasks.h_2();
      failed.e(error);
      return failed;
    }

    // Reached only when the availability check returned 0. The remote call is sent with the
    // APP_SET feature as a requirement.
    CallBuilder builder = new CallBuilder();
    Feature[] features = {AppSetFeatures.APP_SET};
    builder.remoteCall = new AppSetRemoteCall();
    return b(0, new BuiltApiCall(builder, features, false, 27601));
  }
}
