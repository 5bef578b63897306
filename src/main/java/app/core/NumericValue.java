package app.core;

/**
 * A number of a computed result, exact (an integer or a fraction) or a double.
 */
public interface NumericValue {

    double getValue();
}
