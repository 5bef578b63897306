/*
 * Comparator over Integer objects that puts -1 first and orders the rest ascending, with equality,
 * hash and text taken from NullIntKey.INSTANCE.
 */
package app.core;

import java.io.Serializable;

/**
 * Orders Integer values ascending, with -1 placed before every other value.
 */
public final class NullableIntComparator extends AbstractIntComparator implements Serializable {

    public NullableIntComparator() {
        super(0);
    }

    @Override
    public final int compare(Object value1, Object value2) {
    	// Null arguments fail on intValue. E.g. compare(-1, 5) returns -1, compare(5, -1) returns
    	// 1 and compare(7, 3) returns 4.
    	final Integer second = (Integer) value2;
    	final Integer first = (Integer) value1;
    	return  first.intValue() == -1 ? (second.intValue() == -1 ? 0 : -1)
    			: second.intValue() == -1 ? 1
    			: first.intValue() - second.intValue();
    }

    @Override
    public final boolean equals(Object value) {
        if (value == this)
            return true;
        // Equality of any two instances depends only on NullIntKey.INSTANCE, matching hashCode
        // below.
        if (value instanceof NullableIntComparator) {
            NullIntKey key = NullIntKey.INSTANCE;
            return key.equals(key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
    	NullIntKey k = NullIntKey.INSTANCE;
    	return k.hashCode();
    }

    @Override
    public final String toString() {
    	return NullIntKey.INSTANCE.toString();
    }
}
