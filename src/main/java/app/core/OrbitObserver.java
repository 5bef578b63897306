package app.core;

/**
 * A projection of model coordinates onto the screen: x across (forward), y down the screen
 * (backward).
 */
public abstract class OrbitObserver {
    public abstract double evaluateForward(double x);

    public abstract double evaluateBackward(double y);
}
