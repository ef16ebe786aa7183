// Stands in for the direct executor that R8 placed under this name: runs each task at once on the calling thread.
package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

public final class b_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
