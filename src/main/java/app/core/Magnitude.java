package app.core;

/**
 * A body whose apparent magnitude can be computed for an instant.
 */
public interface Magnitude {
    Double computeMagnitude(BodyContext context);
}
