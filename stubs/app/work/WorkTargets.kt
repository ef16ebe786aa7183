// Stands in for the androidx.work/Room objects whose members the R8 suspend lambdas in app/work call.
package app.work

interface Emitter {
    suspend fun run()
}

interface LauncherState {
    val emitter: Emitter
    suspend fun launch()
}

interface Upstream {
    suspend fun collect()
}
