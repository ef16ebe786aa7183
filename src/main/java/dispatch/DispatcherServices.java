/*
 * Builds the static list of dispatcher factories once, at class initialization, from a fixed array
 * that holds a single new CoroutineDispatcherFactory.
 */
package dispatch;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import app.tasks.CoroutineDispatcherFactory;
import kotlin.jvm.internal.Intrinsics;
import sequences.IteratorWrapper;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.SequencesKt;

public abstract class DispatcherServices {
    public static final List factories;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new CoroutineDispatcherFactory[]{new CoroutineDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            // Any failure while creating the factory is rethrown as a ServiceConfigurationError
            // that keeps the original cause, so initialization of this class fails.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Intrinsics.checkNotNullParameter(it, "<this>");
        IteratorWrapper iteratorWrapper = new IteratorWrapper(it);
        // A constrained-once sequence may be iterated only a single time; toList makes that one
        // pass and keeps the result.
        factories = SequencesKt.toList(new ConstrainedOnceSequence(iteratorWrapper));
    }
}
