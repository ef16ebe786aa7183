// Stands in for kotlinx-coroutines-android's AndroidExceptionPreHandler, the listed platform exception handler (a no-op on API 28+).
package app.tasks;

public final class CoroutineDispatcherFactory {
}
