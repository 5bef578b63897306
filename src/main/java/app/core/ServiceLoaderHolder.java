/*
 * Builds the providers list once, during class initialization, from a single PlatformHandler
 * passed through sequence wrappers into a list.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceLoaderHolder {
    public static final List providers = loadProviders();

    private static List loadProviders() {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new PlatformHandler()).iterator();
        } catch (Throwable e) {
            // Any failure while creating the handler surfaces as ServiceConfigurationError,
            // carrying the original cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        ArgChecks.checkNotNullParam("<this>", iterator);
        return SequenceUtils.toList(new OnceSequence(new IteratorSequence(iterator)));
    }
}
