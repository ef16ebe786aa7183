// Stands in for an R8-renamed library class (w0.a_2) whose a_3 holds a task with a suspend g0().
package w0

interface a_2 {
    val a_3: Task

    interface Task {
        suspend fun g0(): Any?
    }
}
