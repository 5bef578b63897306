package app.core;

import java.util.Locale;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

/**
 * A row of an angle in degrees, shown in degrees (kind 1) or in hours, minutes and seconds (kind
 * 2), or a distance of a body in AU.
 */
public final class AngleRow extends AngleItem {
    public final CharSequence label;
    public final Double value;
    public final int digits;
    public final int kind;

    public AngleRow(int labelRes, Double degrees, int digits) {
        this(PlanetsApp.getInstance().getString(labelRes), degrees, digits, 1);
    }

    public AngleRow(CharSequence label, Double degrees, int digits, int kind) {
        this.label = label;
        this.value = degrees;
        this.digits = digits;
        this.kind = kind;
    }

    /**
     * The distance of a body from the Sun (fromSun) or from the Earth, from its geocentric place
     * and the Sun's (AU).
     */
    public AngleRow(OrbitalState geocentric, OrbitalState sun, boolean fromSun) {
        this(PlanetsApp.getInstance().getString(fromSun ? R.string.distanceToSun : R.string.distanceToEarth),
                Double.valueOf(fromSun ? geocentric.subtract(sun).length() : geocentric.length()), 4, 3);
    }

    @Override
    public final CharSequence getLabel() {
        return this.label;
    }

    @Override
    public final String formatValue() {
        double v = this.value.doubleValue();
        if (this.kind == 2) {
            double hours = AngleMath.wrap(v, 360.0) / 15.0;
            long scale = (long) Math.pow(10.0, this.digits);
            long units = Math.round(hours * 3600.0 * scale) % (86400L * scale);
            int h = (int) (units / (3600L * scale));
            int m = (int) (units / (60L * scale) % 60L);
            double seconds = (double) (units % (60L * scale)) / scale;
            return String.format(Locale.getDefault(), "%dh %02dm %0" + (this.digits + 3) + "." + this.digits + "fs", h, m, seconds);
        }
        if (this.kind == 3) {
            return String.format(Locale.getDefault(), "%." + this.digits + "f AU", v);
        }
        return String.format(Locale.getDefault(), "%." + this.digits + "f%s", v, AngleInfo.getUnit());
    }
}
