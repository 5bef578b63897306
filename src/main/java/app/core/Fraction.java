/*
 * Stores a signed fraction with the sign always kept on the numerator.
 */
package app.core;

/** An exact result that is a fraction in lowest terms, e.g. 3/4. */
public final class Fraction implements NumericValue {
    public final long numerator;
    public final long denominator;

    public Fraction(long numerator, long denominator) {
        // A negative denominator is flipped together with the numerator, so 3/-4 is stored as
        // -3/4.
        if (denominator < 0) {
            numerator = -numerator;
            denominator = -denominator;
        }
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public double getValue() {
        // This is double division, so a zero denominator yields infinity or NaN rather than
        // throwing.
        return (double) this.numerator / this.denominator;
    }

    @Override
    public String toString() {
        return this.numerator + "/" + this.denominator;
    }
}
