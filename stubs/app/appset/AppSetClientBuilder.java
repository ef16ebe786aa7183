// Stands in for play-services-appset's client builder; no member is used.
package app.appset;

public final class AppSetClientBuilder {
}
