/*
 * A stateless value type. It equals any instance of exactly this class, and its hash of 0 stays
 * consistent with that.
 */
package app.core;

public final class EmptyValue {

    public static final EmptyValue INSTANCE = new EmptyValue();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && EmptyValue.class == o.getClass()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

}
