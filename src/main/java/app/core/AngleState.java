package app.core;

/** Two-finger rotation state of the map: the last seen finger angle (degrees) and its gesture handler. */
public final class AngleState {

    public float angle;
    public RotationGestureHandler handler;

    public AngleState() {
        angle = 0.0F;
    }

    /** Signed difference newAngle - angle folded into (-180, 180]. */
    public float delta(final float newAngle) {
        float d = (newAngle - angle) % 360.0F;
        if (d > 180.0F) d -= 360.0F;
        if (d <= -180.0F) d += 360.0F;
        return d;
    }
}
