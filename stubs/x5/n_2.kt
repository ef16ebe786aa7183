// Stands in for a kotlinx.coroutines.flow.internal symbol holder (R8 x5.n_2); e is a marker value.
package x5

object n_2 {
    @JvmField
    val e: Any = Any()
}
