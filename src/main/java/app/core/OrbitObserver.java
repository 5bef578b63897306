package app.core;

/**
 * A projection of model coordinates onto the screen: x across (forward), y down the screen
 * (backward).
 */
public abstract class OrbitObserver {
    public abstract double evaluateForward(double x);

    public abstract double evaluateBackward(double y);

    /**
     * The model distance from the centre to the nearest edge of the drawing, taking the centre
     * to be where the origin is drawn (half the width and height).
     */
    public Double getMaxDistance() {
        double cx = evaluateForward(0.0);
        double ux = Math.abs(evaluateForward(1.0) - cx);
        double cy = evaluateBackward(0.0);
        double uy = Math.abs(evaluateBackward(1.0) - cy);
        if (ux <= 0.0 || uy <= 0.0) {
            return Double.NaN;
        }
        return Math.min(Math.abs(cx) / ux, Math.abs(cy) / uy);
    }
}
