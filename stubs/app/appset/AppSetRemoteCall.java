// Stands in for play-services-appset's remote call; nothing runs it here.
package app.appset;

public final class AppSetRemoteCall {
}
