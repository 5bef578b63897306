package app.core;

import java.util.Collection;
import java.util.function.Predicate;

public final class CollectionCompat {
    /** Removes the elements the filter (a Predicate) accepts. */
    public static boolean removeIf(Collection collection, Object filter) {
        return collection.removeIf((Predicate) filter);
    }
}
