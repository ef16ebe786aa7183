package app.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;

import apicalls.BuiltApiCall;
import apifeatures.AppSetFeatures;
import apitasks.CallBuilder;

/**
 * Implementation of AppSetIdClient that reads the App Set ID through the Play services API client.
 */
public final class GmsAppSetClient extends GoogleApi
    implements AppSetIdClient {

  /**
   * Single static API descriptor shared by every client and passed to the superclass constructor.
   */
  public static final Api API =
      new Api(
          "AppSet.API",
          new AppSetClientBuilder(),
          new Api.ClientKey<>());

  public final Context context;
  public final GoogleApiAvailabilityLight availability;

  /**
   * Context and availability are kept because getAppSetIdInfo checks Play services on every call,
   * not once at construction.
   */
  public GmsAppSetClient(Context context, GoogleApiAvailabilityLight availability) {
    super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    this.context = context;
    this.availability = availability;
  }

  @Override
  public final com.google.android.gms.tasks.Task getAppSetIdInfo() {
    // Play services is not available at the required version: fail with status code 17.
    if (availability.isGooglePlayServicesAvailable(context, 212800000) != ConnectionResult.SUCCESS) {
      ApiException error = new ApiException(new Status(17));
      com.google.android.gms.tasks.h_2 failed = new com.google.android.gms.tasks.h_2();
      failed.e(error);
      return failed;
    }

    // Reached only when the availability check returned SUCCESS. The remote call is sent with the
    // APP_SET feature as a requirement.
    CallBuilder builder = new CallBuilder();
    Feature[] features = {AppSetFeatures.APP_SET};
    builder.remoteCall = new AppSetRemoteCall();
    return b(0, new BuiltApiCall(builder, features, false, 27601));
  }
}
