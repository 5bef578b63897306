package app.core;

import sun.misc.Unsafe;

public abstract class UnsafeCas {

    // Retries the swap as long as the field still holds the expected value.
    public static boolean compareAndSetField(Unsafe unsafe, Target casTarget, long offset, Object expected, Object update) {
        for (;;) {
            boolean success = unsafe.compareAndSwapObject(casTarget, offset, expected, update);
            if (success) {
                return true;
            }
            Object actual = unsafe.getObject(casTarget, offset);
            if (actual != expected) {
                return false;
            }
        }
    }

}
