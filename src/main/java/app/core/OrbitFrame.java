package app.core;

/**
 * The linear projection about a screen centre: one model unit is scale pixels, y up.
 */
public class OrbitFrame extends OrbitObserver {
    public final double centerX;
    public final double centerY;
    public final double scale;

    public OrbitFrame(double centerX, double centerY, double scale) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
    }

    @Override
    public double evaluateForward(double x) {
        return this.centerX + x * this.scale;
    }

    @Override
    public double evaluateBackward(double y) {
        return this.centerY - y * this.scale;
    }
}
