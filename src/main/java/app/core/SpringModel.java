/*
 * Steps a damped spring analytically from a value and velocity over a time interval, using the
 * closed-form solution for overdamped, critically damped or underdamped motion as the damping
 * ratio selects. Stiffness and damping ratio set the motion, and the value threshold also fixes
 * the velocity threshold. Each step writes its result into one shared SpringState that is reused
 * on every call.
 */
package app.core;

/**
 * A damped spring pulling a value towards finalPosition. The spring rests once both the velocity
 * and the distance to the final position are below their thresholds.
 */
public final class SpringModel {
    public static final double STIFFNESS_MEDIUM = 1500.0;
    public static final double DAMPING_RATIO_MEDIUM_BOUNCY = 0.5;
    public static final double VELOCITY_THRESHOLD_MULTIPLIER = 62.5;

    /**
     * Natural frequency in rad/s is the square root of stiffness, with unit mass: stiffness 1500
     * gives about 38.73.
     */
    public double naturalFrequency = Math.sqrt(STIFFNESS_MEDIUM);
    public double dampingRatio = DAMPING_RATIO_MEDIUM_BOUNCY;
    /**
     * Double.MAX_VALUE until a final position is given.
     */
    public double finalPosition = Double.MAX_VALUE;
    public double valueThreshold;
    public double velocityThreshold;
    public final SpringState state = new SpringState();

    public SpringModel() {
        setValueThreshold(1.0);
    }

    public SpringModel(float finalPosition) {
        this();
        this.finalPosition = finalPosition;
    }

    public final SpringModel setStiffness(double stiffness) {
        this.naturalFrequency = Math.sqrt(stiffness);
        return this;
    }

    public final SpringModel setDampingRatio(double dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }

    public final void setValueThreshold(double threshold) {
        // Negative thresholds are taken as positive, and the velocity threshold follows at 62.5
        // times: a value threshold of 1.0 gives 62.5.
        this.valueThreshold = Math.abs(threshold);
        this.velocityThreshold = this.valueThreshold * VELOCITY_THRESHOLD_MULTIPLIER;
    }

    /** Moves the spring on by deltaMs milliseconds from the given value and velocity. */
    public final SpringState updateValues(double lastValue, double lastVelocity, long deltaMs) {
        // Milliseconds to seconds: a 16 ms frame gives t = 0.016.
        double t = deltaMs / 1000.0;
        double w = this.naturalFrequency;
        double zeta = this.dampingRatio;
        // Displacement from the rest point; the equations solve for this and the final position is
        // added back at the end.
        double x0 = lastValue - this.finalPosition;
        double displacement;
        double velocity;
        // Overdamped: two real decay rates, with coefficients chosen so that the displacement at t
        // = 0 is x0 and the velocity is lastVelocity.
        if (zeta > 1.0) {
            double root = Math.sqrt(zeta * zeta - 1.0);
            double gammaPlus = -zeta * w + w * root;
            double gammaMinus = -zeta * w - w * root;
            double coeffA = x0 - (gammaMinus * x0 - lastVelocity) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * x0 - lastVelocity) / (gammaMinus - gammaPlus);
            displacement = coeffA * Math.exp(gammaMinus * t) + coeffB * Math.exp(gammaPlus * t);
            velocity = coeffA * gammaMinus * Math.exp(gammaMinus * t) + coeffB * gammaPlus * Math.exp(gammaPlus * t);
        } else if (zeta == 1.0) {
            double coeffA = x0;
            double coeffB = lastVelocity + w * x0;
            displacement = (coeffA + coeffB * t) * Math.exp(-w * t);
            velocity = (coeffA + coeffB * t) * Math.exp(-w * t) * -w + coeffB * Math.exp(-w * t);
        } else {
            double dampedFrequency = w * Math.sqrt(1.0 - zeta * zeta);
            double cosCoeff = x0;
            double sinCoeff = (zeta * w * x0 + lastVelocity) / dampedFrequency;
            double decay = Math.exp(-zeta * w * t);
            displacement = decay * (cosCoeff * Math.cos(dampedFrequency * t) + sinCoeff * Math.sin(dampedFrequency * t));
            velocity = displacement * -w * zeta + decay * (-dampedFrequency * cosCoeff * Math.sin(dampedFrequency * t)
                    + dampedFrequency * sinCoeff * Math.cos(dampedFrequency * t));
        }
        // The same state object is returned on every call, so a caller must read value and
        // velocity before stepping again.
        this.state.value = (float) (displacement + this.finalPosition);
        this.state.velocity = (float) velocity;
        return this.state;
    }
}
