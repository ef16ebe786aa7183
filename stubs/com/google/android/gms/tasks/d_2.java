// Stands in for play-services-tasks' TaskExecutors: a is the executor that runs listeners at once on the calling thread.
package com.google.android.gms.tasks;

public final class d_2 {
    public static final androidx.work.impl.utils.taskexecutor.b_2 a = new androidx.work.impl.utils.taskexecutor.b_2();
}
