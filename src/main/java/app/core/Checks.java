/*
 * Static precondition checks that throw on failure: a false argument flag, a null reference, or a
 * call made off the main thread. The private constructor keeps the class from being instantiated.
 */
package app.core;

import android.os.Looper;

/** Preconditions with the messages the callers give. */
public final class Checks {
    private Checks() {
    }

    public static void requireArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws NullPointerException with a fixed message. notNull delegates here, so both give the
     * same exception.
     */
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static Object checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static Object notNull(Object value) {
        return checkNotNull(value);
    }

    public static void checkMainThread(String message) {
        // A thread with no looper has a null myLooper(), which never equals the main looper, so
        // the check fails there too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static boolean isPresent(Object value) {
        return value != null;
    }
}
