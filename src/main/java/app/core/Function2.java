package app.core;

/**
 * A real function of one variable. Implementations define evaluate or valueAt; each defaults to
 * the other.
 */
public interface Function2 {
    default double evaluate(double t) {
        return valueAt(t);
    }

    default double valueAt(double t) {
        return evaluate(t);
    }
}
