/*
 * Compare-and-swap on an object field: returns true on success, retries while the field still
 * equals currentValue, and otherwise returns false.
 */
package app.core;

import sun.misc.Unsafe;

public abstract class UnsafeCompat {
    public static boolean casObjectField(Unsafe u, AtomicStateHolder src, long offset, Object currentValue, Object newValue) {
        do {
            if (u.compareAndSwapObject(src, offset, currentValue, newValue)) return true;
        } while (u.getObject(src, offset) == currentValue);
        return false;
    }
}
