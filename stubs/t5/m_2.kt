// Stands in for a kotlinx.coroutines internal (R8 t5.m_2) whose suspend Z() awaits and returns a result.
package t5

interface m_2 {
    suspend fun Z(): Any?
}
