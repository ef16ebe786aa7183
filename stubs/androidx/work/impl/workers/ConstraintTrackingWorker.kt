// Stands in for androidx.work's ConstraintTrackingWorker (an AAR); c is its R8 static that runs the tracked work.
package androidx.work.impl.workers

abstract class ConstraintTrackingWorker {
    abstract suspend fun setupAndRunConstraintTrackingWork(): Any?

    companion object {
        @JvmStatic
        suspend fun c(worker: ConstraintTrackingWorker): Any? = worker.setupAndRunConstraintTrackingWork()
    }
}
