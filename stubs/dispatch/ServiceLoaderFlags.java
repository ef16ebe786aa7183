// Stands in for the kotlinx.coroutines service-loader flag that MainDispatcherHolder reads (and then ignores).
package dispatch;

public final class ServiceLoaderFlags {
    public static int value;
}
