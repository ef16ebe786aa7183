// Stands in for play-services-tasks' task implementation: completes once, then runs its queued listeners in order.
package com.google.android.gms.tasks;

import java.util.ArrayDeque;

public class h_2 extends Task {
    /** Listeners waiting for completion. */
    public final Queue b = new Queue();
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** Completes the task with a failure. */
    public final void e(Exception error) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        b.b(this);
    }

    /** Completes the task with a result. */
    public final void f(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        b.b(this);
    }

    /** Runs the queued listeners if the task is already complete. */
    public final void i() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.b(this);
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Returns the stored value, or null, even if incomplete or failed; the real Task throws
     * IllegalStateException or RuntimeExecutionException there.
     */
    @Override
    public final Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public interface Listener {
        void d(h_2 task);
    }

    public static final class Queue {
        private final ArrayDeque<Listener> listeners = new ArrayDeque<>();

        /**
         * Adding never runs a listener, even on a complete task; only e(), f() or i() drain the
         * queue.
         */
        public void a(Listener listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        void b(h_2 task) {
            while (true) {
                Listener next;
                synchronized (listeners) {
                    next = listeners.poll();
                }
                if (next == null) {
                    return;
                }
                next.d(task);
            }
        }
    }
}
