/*
 * Invoking the object suspends on a single collect call of its upstream.
 */
package app.work

class RetryCollector(
    private val upstream: Upstream
) {
    suspend operator fun invoke() {
        upstream.collect()
    }
}
