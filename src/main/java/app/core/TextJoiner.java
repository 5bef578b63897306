package app.core;

import java.util.Iterator;

/** Builds text from parts. */
public final class TextJoiner {

    /** Appends the value and the tail to the builder and returns the text. */
    public static String appendTail(Object value, String tail, StringBuilder builder) {
        return builder.append(value).append(tail).toString();
    }

    /** Appends the items, separated by separator. */
    public static StringBuilder appendJoined(StringBuilder builder, Iterator iterator, String separator) {
        boolean first = true;
        while (iterator.hasNext()) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(iterator.next());
            first = false;
        }
        return builder;
    }
}
