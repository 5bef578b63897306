/*
 * Builds the process-wide main coroutine dispatcher once, when the class is first loaded. A list
 * holding one MainDispatcherFactory is run through a sequence, and the first factory found leads
 * to a HandlerDispatcher bound to Android's main Looper. Any exception here is thrown from the
 * static initializer, so the class fails to initialize and MAIN_DISPATCHER never becomes
 * available.
 */
package app.core;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {

    public static final HandlerDispatcher MAIN_DISPATCHER;

    static {
        int debugFlags = DebugFlags.enabled;
        MainDispatcherFactory mainDispatcherFactory = null;
        Iterator iterator;
        try {
            String property = System.getProperty("kotlinx.coroutines.fast.service.loader");
            Boolean.parseBoolean(property);
        } catch (SecurityException unused) {
        }
        try {
            iterator = Arrays.asList(new MainDispatcherFactory[]{new MainDispatcherFactory()}).iterator();
        } catch (Throwable th2) {
            // A failure while building the factory list surfaces as a ServiceConfigurationError
            // that keeps the original cause.
            throw new ServiceConfigurationError(th2.getMessage(), th2);
        }
        ArgChecks.checkNotNullParameter("<this>", iterator);
        IteratorAdapter iteratorAdapter = new IteratorAdapter(iterator);
        Iterator it = SequenceOps.constrainOnce(new IteratorSequence(iteratorAdapter)).iterator();
        if (it.hasNext()) {
            // The first factory is kept, and any later ones are only dereferenced through
            // getClass(), which throws on a null entry. With the one-element list, the inner loop
            // never runs.
            mainDispatcherFactory = (MainDispatcherFactory)it.next();
            if (it.hasNext()) {
                mainDispatcherFactory.getClass();
                do {
                    ((MainDispatcherFactory)it.next()).getClass();
                } while (it.hasNext());
            }
        }
        MainDispatcherFactory mainDispatcherFactory2 = mainDispatcherFactory;
        if (mainDispatcherFactory2 != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                HandlerDispatcher handlerDispatcher = new HandlerDispatcher(HandlerProvider.create(mainLooper), false);
                MAIN_DISPATCHER = handlerDispatcher;
            } else {
                // Without a main Looper there is no thread to dispatch onto, so initialization
                // stops.
                throw new IllegalStateException("The main looper is not available");
            }
        } else {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
