/*
 * Turns incoming version arrays into sets of changed table names for a downstream collector,
 * keeping the previous array in the shared tracker.
 */
package app.work

import kotlin.jvm.internal.Ref

internal class TableInvalidationFlow(
    private val tracker: Ref.ObjectRef<IntArray?>,
    private val collector: kotlinx.coroutines.flow.FlowCollector<Set<String>>,
    private val tableNames: Array<String>,
    private val tableIds: IntArray,
) : kotlinx.coroutines.flow.FlowCollector<IntArray> {

    override suspend fun emit(value: IntArray) {
        val currentVersions = tracker.element
        if (currentVersions == null) {
            // No previous versions yet: report every observed table.
            val tables = tableNames.toSet()
            collector.emit(tables)
        } else {
            val changedTables = ArrayList<String>()
            for ((index, name) in tableNames.withIndex()) {
                // Each name's slot in the version arrays; e.g. ids [0,1], old [3,5], new [3,6]
                // reports only the second name.
                val versionIdx = tableIds[index]
                if (checkNotNull(tracker.element)[versionIdx] != value[versionIdx]) {
                    changedTables.add(name)
                }
            }
            if (changedTables.isNotEmpty()) {
                collector.emit(changedTables.toSet())
            }
        }

        // Stored after emitting, so the next call compares against this array.
        tracker.element = value
    }
}
