// Stands in for a kotlinx.coroutines.flow internal (R8 w5.m_2) taking a value through its suspend b().
package w5

interface m_2 {
    suspend fun b(value: Any?)
}
