/*
 * Holds an immutable pair of non-negative longs with value equality. The constructor rejects
 * negative values, so every instance, including ZERO and MAX_FIRST, has both parts at zero or
 * above.
 */
package app.core;

public final class LongPair {

    public static final LongPair ZERO;
    public static final LongPair MAX_FIRST;

    static {
        LongPair zero = new LongPair(0, 0);
        new LongPair(Long.MAX_VALUE, Long.MAX_VALUE);
        MAX_FIRST = new LongPair(Long.MAX_VALUE, 0);
        new LongPair(0, Long.MAX_VALUE);
        ZERO = zero;
    }

    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        Checks.requireArgument(first >= 0);
        Checks.requireArgument(second >= 0);

        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals;
        if (this == o) {
            equals = true;
        } else {
            boolean b;
            if (o == null) {
                b = false;
            } else if (LongPair.class != o.getClass()) {
                b = false;
            } else {
                LongPair other = (LongPair) o;
                if (this.first == other.first && this.second == other.second) {
                    b = true;
                } else {
                    b = false;
                }
            }
            equals = b;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        // Each long is truncated to its low 32 bits before combining; for example, (1, 2) gives
        // 1*31 + 2 = 33. Pairs that differ only above bit 31 collide, though equals still tells
        // them apart.
        return (int) this.first * 31 + (int) this.second;
    }

}
