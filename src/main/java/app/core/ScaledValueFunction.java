package app.core;

/** A value that changes with a scale, such as a slider position. */
public interface ScaledValueFunction {
    double getScaledValue(double x);
}
