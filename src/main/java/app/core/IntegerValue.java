/*
 * Holds an exact long; getValue widens it to double, losing exactness beyond 2^53, while toString
 * prints every digit.
 */
package app.core;

/**
 * An exact integer result.
 */
public final class IntegerValue implements NumericValue {

    public final long value;

    public IntegerValue(long value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
