/*
 * Resolves the main-thread dispatcher once, at class initialization. It takes the first factory
 * from a fixed one-element list and stops with an IllegalStateException when no factory or no main
 * looper is available. It then stores a HandlerContext built on a Handler for the main looper.
 */
package dispatch;

import android.os.Looper;

import app.tasks.HandlerContext;
import app.tasks.HandlerDispatchersKt;
import app.tasks.MainDispatcherFactory;
import kotlin.jvm.internal.Intrinsics;
import sequences.IteratorWrapper;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.SequencesKt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherHolder {
    public static final HandlerContext mainDispatcher;

    static {
        String property = null;
        try {
            // A security manager may refuse the read; the exception is swallowed and property
            // stays null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Object obj = null;
        Iterator it;
        try {
            it = Arrays.asList(new MainDispatcherFactory[]{new MainDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Intrinsics.checkNotNullParameter(it, "<this>");
        IteratorWrapper iteratorWrapper = new IteratorWrapper(it);
        Iterator it2 = SequencesKt.toList(new ConstrainedOnceSequence(iteratorWrapper)).iterator();
        // The first element of the list is the factory that is used.
        if (it2.hasNext()) {
            obj = it2.next();
            if (it2.hasNext()) {
                ((MainDispatcherFactory) obj).getClass();
                do {
                    ((MainDispatcherFactory) it2.next()).getClass();
                } while (it2.hasNext());
            }
        }
        MainDispatcherFactory mainDispatcherFactory = (MainDispatcherFactory) obj;
        // Reached only when the list yields no element.
        if (mainDispatcherFactory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }

        Looper looper = Looper.getMainLooper();
        // On Android, getMainLooper returns null until the main looper has been prepared.
        if (looper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        // The Handler for the HandlerContext is created from the main looper through
        // HandlerDispatchersKt.asHandler.
        mainDispatcher = new HandlerContext(HandlerDispatchersKt.asHandler(looper), false);
    }
}
