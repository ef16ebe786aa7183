// Stands in for play-services-appset's client builder; no member is used.
package app.appset;

import com.google.android.gms.common.api.Api;

public final class AppSetClientBuilder extends Api.AbstractClientBuilder {
}
