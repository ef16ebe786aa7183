// Stands in for androidx.work's DelayedWorkTracker: e is its log tag, a the scheduler that runs the delayed work.
package w1;

import androidx.work.impl.model.r_2;

public final class a_2 {
    public static final String e = "WM-DelayedWorkTracker";
    public final Scheduler a;

    public a_2(Scheduler scheduler) {
        this.a = scheduler;
    }

    public interface Scheduler {
        void schedule(r_2... workSpecs);
    }
}
