package app.core;

/**
 * Smooths the sensor orientation so that the compass does not jitter. Kind 0 uses a low-pass
 * filter; angles are averaged on the circle, so the step from +π to -π does not swing round.
 */
public final class OrientationCallback implements Orientation {
    public static final float SMOOTHING = 0.15F;

    public final int kind;
    public final float[] sines = new float[3];
    public final float[] cosines = new float[3];
    public boolean initialized;

    public OrientationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final synchronized void onOrientationChanged(float[] angles) {
        for (int i = 0; i < 3; i++) {
            float sin = (float) Math.sin(angles[i]);
            float cos = (float) Math.cos(angles[i]);
            if (!this.initialized) {
                this.sines[i] = sin;
                this.cosines[i] = cos;
            } else {
                this.sines[i] += SMOOTHING * (sin - this.sines[i]);
                this.cosines[i] += SMOOTHING * (cos - this.cosines[i]);
            }
        }
        this.initialized = true;
    }

    @Override
    public final synchronized void adjust(float[] out) {
        for (int i = 0; i < 3; i++) {
            out[i] = this.initialized ? (float) Math.atan2(this.sines[i], this.cosines[i]) : Float.NaN;
        }
    }
}
