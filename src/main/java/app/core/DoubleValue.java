package app.core;

/**
 * A result that is no exact integer or fraction.
 */
public final class DoubleValue implements NumericValue {

    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }
}
