// Stands in for play-services-tasks' completion listeners: kind 1 chains a continuation into a result task (continueWithTask); h and g are the on-canceled listener's lock and listener.
package com.google.android.gms.tasks;

import apitasks.CallBuilder;

public final class e_2 implements h_2.Listener {
    public final Object h = new Object();
    public Object g;
    private final androidx.work.impl.utils.taskexecutor.b_2 executor;
    private final CallBuilder continuation;
    private final h_2 result;

    public e_2(androidx.work.impl.utils.taskexecutor.b_2 executor, CallBuilder continuation, h_2 result, int kind) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public void d(h_2 task) {
        executor.execute(() -> {
            h_2 next = (h_2) continuation.then(task);
            next.b.a(done -> {
                if (done.getException() != null) {
                    result.e(done.getException());
                } else {
                    result.f(done.getResult());
                }
            });
            next.i();
        });
    }
}
