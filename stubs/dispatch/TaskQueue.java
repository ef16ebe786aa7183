// Stands in for kotlinx.coroutines.internal.LockFreeTaskQueue: a thread-safe first-in first-out queue of tasks.
package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskQueue {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void addLast(Runnable task) {
        tasks.add(task);
    }

    public Object removeFirstOrNull() {
        return tasks.poll();
    }

    public int getSize() {
        return tasks.size();
    }
}
