/*
 * Derives an eclipse's circumstances once, in the constructor, from an EclipseInput: disc-centre
 * separation, sun altitude, position and parallactic angles, magnitude, type and obscuration. All
 * results are final fields, so the object does not change after construction. getMagnitude chooses
 * between two stored values by eclipse type, and toString formats them through MapSpec.
 */
package app.core;

import java.util.Locale;
import smp.CommonUtils;

public class EclipseInfo
{
    public final double magnitudeImcce;
    public final double parallacticAngle;
    public final double sunAltitude;
    public final double positionAngle;
    public final double obscuration;
    public final EclipseType eclipseType;
    public final double separation;
    public final double ratio;
    public final EclipseInput input;
    
    public EclipseInfo(final EclipseInput eclipseInput) {
        this.input = eclipseInput;
        final double offdx = this.input.offsetX;
        final double lat = this.input.latitude;
        final double e = ((OrbitEphemeris)this.input.ephemeris.value).eccentricity;
        final double sunRadius = this.input.sunRadius;
        final double moonRadius = this.input.moonRadius;
        final double offdy = this.input.offsetY;
        double sqrt = 0.0D;
        // Separation is the length of the offset vector, e.g. offsets 3 and 4 give 5; it stays 0.0
        // unless the squared sum is positive.
        final double n = offdx * offdx + offdy * offdy;
        if (n > 0.0D) {
            sqrt = Math.sqrt(n);
        }
        this.separation = sqrt;
        final double rad = Math.toRadians(this.input.angleDegrees);
        final double xs = Math.sin(e) * Math.sin(lat);
        final double ys = Math.cos(e) * Math.cos(rad);
        final double separation = this.separation;
        this.sunAltitude = Math.asin(Geometry.computeAngle(lat, ys, xs));
        // atan2 with x first measures the angle from the y axis toward x, so offsets (1, 0) give
        // π/2.
        this.positionAngle = Math.atan2(offdx, offdy);
        this.parallacticAngle = this.positionAngle - Math.atan2(Math.sin(rad), Math.cos(e) * Math.tan(lat) - Math.sin(e) * Math.cos(rad));
        final double n2 = sunRadius + moonRadius;
        // Both values divide by the radius sum: sun 1 and moon 0.5 give ratio 0.5/1.5 ≈ 0.333, and
        // separation 0.4 gives magnitudeImcce 0.6/1.5 = 0.4.
        this.ratio = (sunRadius - moonRadius) / n2;
        this.magnitudeImcce = (sunRadius - separation) / n2;
        double obscuration;
        // With a positive radius sum, a negative magnitude means separation exceeds sunRadius, and
        // the area formulas are skipped.
        if (this.magnitudeImcce < 0.0D) {
            this.eclipseType = EclipseType.NoEclipse;
            obscuration = 0.0;
        }
        else if (separation < Math.abs(moonRadius)) {
            // A centre distance below the moon radius counts as central; the sign of moonRadius
            // decides the type, and an annular eclipse with ratio 0.2 gets obscuration 0.04.
            this.eclipseType = ((moonRadius < 0.0D) ? EclipseType.Total : EclipseType.Annular);
            obscuration = ((this.eclipseType == EclipseType.Total) ? 1.0 : (this.ratio * this.ratio));
        }
        else {
            this.eclipseType = EclipseType.Partial;
            // Partial case: the two acos angles o1 and o2 are combined with ratio and divided by π
            // to give obscuration.
            final double o1 = Math.acos((separation * separation + sunRadius * moonRadius) / (n2 * separation));
            final double o2 = Math.acos((sunRadius * sunRadius + moonRadius * moonRadius - 2.0 * separation * separation) / (sunRadius * sunRadius - moonRadius * moonRadius));
            obscuration = (this.ratio * this.ratio * (3.141592653589793 - o1 - o2) + o1 - Math.sin(o2) * this.ratio) / 3.141592653589793;
        }
        this.obscuration = obscuration;
    }
    
    // ratio for annular and total eclipses, IMCCE magnitude otherwise
    public final double getMagnitude() {
        return (this.eclipseType == EclipseType.Annular || this.eclipseType == EclipseType.Total) ? this.ratio : this.magnitudeImcce;
    }
    
    @Override
    public final String toString() {
        final int[] time = this.input.body.getDateTime().getFields();
        final String string = String.format(Locale.getDefault(), "", time[3], time[4], time[5]);
        final String s = String.valueOf(this.eclipseType);
        final MapSpec md = new MapSpec(8);
        md.add("Magnitude NASA", this.getMagnitude(), 3, "");
        md.add("Magnitude IMCCE", this.magnitudeImcce, 3, "");
        md.add("Ratio", this.ratio, 3, "");
        md.add("Suns altitude", Math.toDegrees(this.sunAltitude), 1, "");
        md.add("", CommonUtils.toDegrees360(this.positionAngle), 3, "");
        md.add("", CommonUtils.toDegrees360(this.parallacticAngle), 3, "");
        md.add("obscuration", this.obscuration, 3, "");
        return string + "\n" + s + "\n" + md.toString();
    }
    
    public final BodyContext getLocation() {
        return this.input.body;
    }
}
