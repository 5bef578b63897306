/*
 * Models the Moon as an observed body. It combines geocentric and topocentric Moon and Sun
 * positions from Coordinates and DimensUtils to derive elongation, phase fraction, an orientation
 * angle, angular diameter and apparent magnitude. Magnitude uses the tabulated brightness curve,
 * read by quadratic interpolation, with linear interpolation as a fallback if that throws. Time
 * comes from the inherited body context. Constants, orbital elements and properties are delegated
 * to the MoonBody2 singleton.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import smp.CommonUtils;

public final class MoonBody extends AbstractObserver implements MoonObserver {
    /**
     * Rows are {angle in degrees, brightness factor}: 21 rows, with angles rising from 0 to 179
     * and factors falling from 1.0.
     */
    public static final double[][] EXTINCTION_TABLE = {
            {0, 1.0}, {5, 0.929}, {10, 0.809}, {20, 0.625}, {30, 0.483}, {40, 0.377}, {50, 0.288},
            {60, 0.225}, {70, 0.172}, {80, 0.127}, {90, 0.089}, {100, 0.061}, {110, 0.041},
            {120, 0.027}, {130, 0.017}, {140, 0.009}, {150, 0.004}, {160, 0.001}, {170, 0.0000565},
            {175, 0.0000117}, {179, 0.00000535}
    };

    /**
     * Finds the first row whose angle exceeds the input (in degrees), fits a parabola through that
     * row and its two neighbours by solving a 3x3 system, and evaluates it at the input. For
     * example, 25° stops at row 4 (30°) and fits rows 3, 4 and 5 (20°, 30°, 40°). Inputs of 179°
     * or more return the last factor unchanged, and inputs below 5° use rows 0 to 2.
     */
    public static double getExtinction(double elongation) throws Exception {
        double degElongation = Math.toDegrees(elongation);
        for (int i = 1; i < 21; i++) {
            if (degElongation < EXTINCTION_TABLE[i][0]) {
                int lowerIndex = i - 1;
                int upperIndex = i + 1;
                // Row 20 has no upper neighbour, so the window shifts down to rows 18, 19 and 20,
                // with the middle index moved to 19.
                if (i == 20) {
                    lowerIndex = i - 2;
                    upperIndex = i;
                    i--;
                }
                // fit a parabola through three neighbouring table entries
                double lowerAngle = EXTINCTION_TABLE[lowerIndex][0];
                double midAngle = EXTINCTION_TABLE[i][0];
                double upperAngle = EXTINCTION_TABLE[upperIndex][0];
                double[] coefficients = {lowerAngle * lowerAngle, lowerAngle, 1, midAngle * midAngle, midAngle, 1, upperAngle * upperAngle, upperAngle, 1};
                Matrix matrix = new Matrix(3, 3, coefficients);
                double[] values = new double[3];
                values[0] = EXTINCTION_TABLE[lowerIndex][1];
                values[1] = EXTINCTION_TABLE[i][1];
                values[2] = EXTINCTION_TABLE[upperIndex][1];
                ArrayList solution = (ArrayList) new ResourceHolder(matrix, new Matrix(3, 1, values)).data;
                Iterator it = solution.iterator();
                // The solution values follow the matrix columns x², x, constant, so they are read
                // as quadratic, linear and constant coefficients.
                double quadratic = ((NumericValue) it.next()).getValue();
                return OrbitMath.multiplyAdd(((NumericValue) it.next()).getValue(), degElongation, quadratic * degElongation * degElongation, ((NumericValue) it.next()).getValue());
            }
        }
        return EXTINCTION_TABLE[20][1];
    }

    /**
     * The arccos of cos(latitude)·cos(longitude difference) gives the Moon–Sun angular separation.
     * The Sun's distance is scaled by 1.495978707E8 to kilometres so that both distances share
     * units before the atan2.
     */
    public static double getElongation(OrbitalState motionState, OrbitalState orbitalState) {
        double moonLongitude = motionState.longitude;
        double sunLongitude = orbitalState.longitude;
        double cos = Math.cos(motionState.latitude);
        double cos2 = Math.cos(moonLongitude - sunLongitude);
        double acos = Math.acos(cos * cos2);
        double sunDistance = orbitalState.distance * 1.495978707E8d;
        double moonDistance = motionState.distance;
        return Math.atan2(sunDistance * Math.sin(acos), Geometry.subtractCosineTerm(acos, sunDistance, moonDistance));
    }

    /**
     * Returns the entry of DefaultValues.phaseIndices(8) at the first PHASE_LIMITS bound that the
     * fraction does not exceed. If the fraction is above all eight bounds, it returns 1.
     */
    public final int getPhaseIndex() {
        double phaseFraction = getPhaseFraction();
        for (int i = 0; i < 8; i++) {
            if (phaseFraction <= DefaultValues.PHASE_LIMITS[i]) {
                return DefaultValues.phaseIndices(8)[i];
            }
        }
        return 1;
    }

    public final PhaseInfo getPosition() {
        double jd = body.getTime().toJulianDay();
        OrbitalState moonGeocentric = Coordinates.getMoonPosition(jd);
        // The Sun is evaluated at a slightly earlier Julian day than the Moon; the same offset is
        // used in getMagnitude and getPhaseFraction.
        double deltaT = jd - 1.5818693436763253E-7d;
        OrbitalState sunGeocentric = DimensUtils.getSunPosition(deltaT);

        double elongation = getElongation(moonGeocentric, sunGeocentric);

        OrbitalState moonTopocentric = Coordinates.getMoonTopocentric(jd);
        OrbitalState sunTopocentric = DimensUtils.getSunTopocentric(deltaT, true);

        double moonLongitude = moonTopocentric.longitude;
        double sunLongitude = sunTopocentric.longitude;
        double moonLatitude = moonTopocentric.latitude;
        double sunLatitude = sunTopocentric.latitude;
        double diff = sunLongitude - moonLongitude;
        double w0 = Math.cos(sunLatitude) * Math.sin(diff);
        double w1 = Math.sin(moonLatitude) * Math.cos(sunLatitude);
        double w2 = Math.cos(moonLatitude) * Math.sin(sunLatitude);

        double baseAngle = Math.atan2(w0, Geometry.subtractCosineTerm(diff, w1, w2));
        // Subtracts a parallactic angle built from the observer latitude held by the superclass,
        // the Moon's topocentric latitude and the reference position's longitude.
        double location = MapEvent.parallacticAngle(latitudeRad, moonLatitude, getReferencePosition().longitude);
        double calculated = baseAngle - location;
        // Wraps a negative result into [0, 2π).
        if (calculated < 0.0d) {
            calculated += 6.283185307179586d;
        }
        return new PhaseInfo(elongation, calculated, getPhaseFraction());
    }

    @Override
    public final String getLabel() {
        return getName();
    }

    @Override
    public final double getSynodicPeriod() {
        return 27.3217d;
    }

    @Override
    public final CelestialBody2 getCentralBody() {
        return Planet.EARTH;
    }

    @Override
    public final Number lookupNumber(String key) {
        return MoonBody2.getInstance().getConstant(key);
    }

    @Override
    public final OrbitalState getPositionAt(double julianDay, boolean option) {
        return Coordinates.getMoonTopocentric(julianDay);
    }

    @Override
    public final Double getMagnitude(BodyContext observer) {
        double jd = observer.getTime().toJulianDay();
        OrbitalState moonPos = Coordinates.getMoonPosition(jd);
        OrbitalState sunPos = DimensUtils.getSunPosition(jd - 1.5818693436763253E-7d);
        // Converts the Moon's distance from kilometres to AU for the 5·log10 term. With a factor
        // of 1 the extinction term adds nothing, while a factor of 0.1 adds 2.5 magnitudes.
        double dist = moonPos.distance / 1.495978707E8d;
        double elongation = getElongation(moonPos, sunPos);
        try {
            return 5.0d * Math.log10(dist) + 0.23d - (2.5d * Math.log10(getExtinction(elongation)));
        } catch (Exception e) {
            // If the parabolic fit throws, this linearly interpolates between the two bracketing
            // rows instead. Angles past the last row keep the last factor.
            double baseMag = 5.0d * Math.log10(dist) + 0.23d;
            double deg = Math.toDegrees(elongation);
            double extinction = EXTINCTION_TABLE[20][1];
            for (int i = 1; i < 21; i++) {
                if (deg < EXTINCTION_TABLE[i][0]) {
                    extinction = OrbitMath.interpolate(EXTINCTION_TABLE[i][1], EXTINCTION_TABLE[i - 1][1], (deg - EXTINCTION_TABLE[i - 1][0]) / (EXTINCTION_TABLE[i][0] - EXTINCTION_TABLE[i - 1][0]), EXTINCTION_TABLE[i - 1][1]);
                    break;
                }
            }
            return baseMag - (2.5d * Math.log10(extinction));
        }
    }

    @Override
    public final String getName() {
        return AstroUtils.getStringOrDefault("moon", "Moon");
    }

    @Override
    public final CelestialBody5 getBodyModel() {
        return MoonBody2.getInstance();
    }

    @Override
    public final OrbitalState computePosition(double julianDay) {
        return Coordinates.getMoonPosition(julianDay);
    }

    @Override
    public final CelestialBody4 getOrbitalElements(BodyContext observer) {
        return MoonBody2.getInstance().getOrbitalElements(observer);
    }

    @Override
    public final double getAngularDiameter() {
        // Takes 2·atan(radius/distance) with a radius of 1738 km. For example, at 384400 km this
        // gives about 0.00904 rad, or roughly 0.518°.
        return Math.atan(1738.0d / Coordinates.getMoonPosition(body.getTime().toJulianDay()).getDistanceKm()) * 2.0d;
    }

    @Override
    public final Double getPhase() {
        return DefaultValues.computePhase(this);
    }

    public final double getPhaseFraction() {
        double jd = body.getTime().toJulianDay();
        double moonEnc = Coordinates.getMoonPosition(jd).longitude;
        OrbitalState sun = DimensUtils.getSunPosition(jd - 1.5818693436763253E-7d);
        double sunEnc = sun.longitude;
        // Wraps the Moon minus Sun longitude into [−π, π), assuming modulo returns values in [0,
        // 2π). Scaling by 200/2π and halving gives [−50, 50), and negatives get 100 added, so the
        // result lies in [0, 100). For example, π/2 gives 25 and −π/2 gives 75.
        double diff = CommonUtils.modulo(moonEnc - sunEnc + 3.141592653589793d, 6.283185307179586d) - 3.141592653589793d;
        double percent = (200.0d * diff) / 6.283185307179586d;
        if (percent >= 0.0d) {
            return percent / 2.0d;
        }
        return (percent / 2.0d) + 100.0d;
    }

    @Override
    public final double getDistance() {
        return getCachedPosition().getDistanceKm();
    }

    @Override
    public final Object getProperty(String key) {
        // Returns MoonBody2's "symbol" property whatever key is passed.
        return MoonBody2.getInstance().getProperty("symbol");
    }

    /**
     * The observer latitude and longitude are stored by the superclass and used by getPosition.
     */
    public MoonBody(BodyContext context, double latitude, double longitude) {
        super(context, latitude, longitude);
    }
}
