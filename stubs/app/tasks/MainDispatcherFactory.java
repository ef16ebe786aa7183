// Stands in for kotlinx-coroutines-android's AndroidDispatcherFactory, the listed Main dispatcher factory.
package app.tasks;

public final class MainDispatcherFactory {
}
