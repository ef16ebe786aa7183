// Stands in for play-services-tasks' Task: the outcome a caller reads once the task is complete.
package com.google.android.gms.tasks;

public abstract class Task {
    public abstract boolean isComplete();

    public abstract Exception getException();

    public abstract Object getResult();
}
