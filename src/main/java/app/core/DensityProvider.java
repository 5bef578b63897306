package app.core;

/** Gives the screen density that drawings are scaled with. */
public interface DensityProvider {
    double getDensity();
}
