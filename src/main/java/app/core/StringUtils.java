/*
 * appendAll appends each part through append(Object), writing null as "null", and returns the same
 * builder for chaining.
 */
package app.core;

/** Appends parts to a StringBuilder. */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
