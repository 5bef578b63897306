/*
 * Observable body whose orbit comes from the distribution model of its Statistic config. Positions
 * are read from model.stateAt, shifted by EphemerisProvider.vectorAt and rotated into the output
 * frame. computeMagnitude applies the H-G magnitude law, with config.lowerBound as H and
 * config.upperBound as G. getRadiusInAu divides the body's size by the distance that getPeriod
 * returns.
 */
package app.core;

public final class OrbitBody extends AbstractObserver implements Magnitude {
    public final Statistic config;

    public OrbitBody(Statistic config, BodyContext earthCenterContext, double x, double y) {
        super(earthCenterContext, x, y);
        this.config = config;
    }

    @Override // app.core.AbstractObserver, app.core.CelestialBody
    public final CelestialBody5 getConfig() {
        return this.config;
    }

    @Override // app.core.AbstractObserver, app.core.CelestialBody
    public final double getRadiusInAu() {
        // Divides twice the radiusInKm value by getPeriod() times 1.495978707E8. For example, 500
        // km at 2.0 gives 1000 / 2.991957414E8, about 3.34E-6.
        return (((Number) this.config.lookupValue("radiusInKm")).doubleValue() * 2.0d) / (getPeriod() * 1.495978707E8d);
    }

    @Override // app.core.AbstractObserver, app.core.CelestialBody
    public final OrbitalState positionAt(double d, boolean applyLightTime) {
        // The result is the first element of the model state at d, shifted by deltaBa.
        OrbitalState deltaBa = EphemerisProvider.vectorAt(d), position;
        SharedUtils.instance();
        Statistic mode = this.config;
        position = mode.distribution.model.stateAt(d, 0.0d)[0].plus(deltaBa);
        if (applyLightTime) {
            // lightTime is the position's length divided by the constant. It scales the second
            // stateAt element minus Earth's position, and that product is subtracted from the
            // position.
            double lightTime = position.length() / 173.14463361669203d;
            SharedUtils.instance();
            position = position.minus(mode.distribution.model.stateAt(d, 0.0d)[1].minus(Planet.EARTH.getPosition(d, d)).times(lightTime));
        }
        // The ecliptic rotation times rotationAt(d) is applied last, so the light-time correction
        // above is done in the model's own frame.
        return Rotations.computeEclipticRotation(d).times(MapEvent.rotationAt(d)).apply(position);
    }

    @Override // app.core.Magnitude
    public final Double computeMagnitude(BodyContext context) {
        Statistic mode = this.config;
        Double magnitude = mode.lowerBound;
        Double slope = mode.upperBound;
        // Returns null unless both lowerBound and upperBound are set.
        if (magnitude != null && slope != null) {
            double absoluteMagnitude = magnitude;
            double slopeValue = slope;
            double time = context.getTime().julianDate();
            SharedUtils.instance();
            OrbitalState position = mode.distribution.model.stateAt(time, time)[0];
            OrbitalState earth = MapEvent.positionOf(Planet.EARTH, time);
            double sunDistance = position.radius;
            double earthSunDistance = earth.radius;
            double earthDistance = position.minus(earth).radius;
            // Half of the phase angle, from the triangle of Sun, Earth and body
            double halfPhase = Math.acos((earthDistance * earthDistance + sunDistance * sunDistance - earthSunDistance * earthSunDistance) / (sunDistance * 2.0d * earthDistance)) / 2.0d;
            // When halfPhase is 0, both phase terms equal 1 and the log term vanishes, leaving H +
            // 5·log10(r·Δ). With r = 2 and Δ = 1 this gives H + 1.505.
            double phase1 = Math.exp(Math.pow(Math.tan(halfPhase), 0.63d) * -3.33d);
            double phase2 = Math.exp(Math.pow(Math.tan(halfPhase), 1.22d) * -1.87d);
            return Math.log10(sunDistance * earthDistance) * 5.0d + absoluteMagnitude
                    - Math.log10(slopeValue * phase2 + (1.0d - slopeValue) * phase1) * 2.5d;
        }
        return null;
    }

    @Override // app.core.AbstractObserver, app.core.CelestialBody
    public final double getPeriod() {
        OrbitalState deltaBa = EphemerisProvider.vectorAt(body.julianDate());
        // Returns the length of the cached position plus deltaBa, taken at the inherited body's
        // date.
        return getCachedPosition().plus(deltaBa).length();
    }

    @Override // app.core.AbstractObserver, app.core.CelestialBody
    public final OrbitalState computePosition(double d) {
        SharedUtils.instance();
        return this.config.distribution.model.stateAt(d, d)[0];
    }
}
