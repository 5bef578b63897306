package app.core;

import java.util.Collection;

/** Helpers on collections. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, or 10 for an iterable whose size is not known. */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    /**
     * Joins the elements' texts with the separator between prefix and postfix. A transform, if
     * given, makes each element's text; flags are unused.
     */
    public static String joinToString(Iterable elements, String separator, String prefix, String postfix,
                                      java.util.function.Function transform, int flags) {
        StringBuilder builder = new StringBuilder(prefix);
        boolean first = true;
        for (Object element : elements) {
            if (!first) {
                builder.append(separator);
            }
            first = false;
            builder.append(transform != null ? transform.apply(element) : String.valueOf(element));
        }
        return builder.append(postfix).toString();
    }
}
