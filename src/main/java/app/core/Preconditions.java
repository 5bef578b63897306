/*
 * Throws NullPointerException on null arguments and compares values null-safely.
 */
package app.core;

import java.util.Objects;

/**
 * Null and equality checks of the code translated from Kotlin.
 */
public final class Preconditions {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * The message names the parameter, so a crash report shows which argument was null.
     */
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * isEqual and areEqual both use Objects.equals, so two nulls count as equal and a single null
     * never equals anything.
     */
    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
