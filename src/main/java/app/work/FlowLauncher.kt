/*
 * Forwards suspending calls to LauncherState: running its emitter or launching it.
 */
package app.work

class FlowLauncher(
    private val owner: LauncherState
) {
    suspend fun launchEmitter() {
        owner.emitter.run()
    }

    suspend fun launchOwner() {
        owner.launch()
    }
}
