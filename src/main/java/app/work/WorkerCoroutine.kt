package app.work

import androidx.work.impl.workers.ConstraintTrackingWorker

class WorkerCoroutine(
    private val captured: Any,
    private val kind: Int
) {
    // Each kind expects a different captured type; kinds 1, 2 and 4 return the callee's result.
    suspend operator fun invoke(): Any? = when (kind) {
        // Kinds 0 and 3 return Unit; any other unmatched kind, even negative, reaches the
        // ConstraintTrackingWorker branch.
        0 -> {
            (captured as Emitter).run()
            Unit
        }
        1 -> (captured as t5.m_2).Z()
        2 -> (captured as w0.a_2).a_3.g0()
        3 -> {
            (captured as w5.m_2).b(x5.n_2.e)
            Unit
        }
        else -> ConstraintTrackingWorker.c(captured as ConstraintTrackingWorker)
    }
}
