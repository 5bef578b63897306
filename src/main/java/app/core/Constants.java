package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import at.mivania.android.planets.PlanetsApp;

/**
 * A function or callback chosen by kind (id). Kinds 1 and 5 give the Sun's geometric place on the
 * true equator of date in AU, 2 and 4 the Moon's in km, both from Julian centuries of TT. Kinds 23
 * and 24 test whether the Moon's penumbra, or the axis of its shadow, meets the Earth; 25 and 26
 * are the distance of the shadow axis from the Earth's centre in Earth radii. Kinds 14 to 21 name
 * the widget providers, 16 takes the answer to the location permission request, 22 asks for a
 * permission and 6 and 9 take the store's answers.
 */
public final class Constants extends ExecutorSource implements ActivityResultCallback, ResponseCallback {
    /**
     * Tiles that failed to download.
     */
    public static int errorCount;
    /**
     * Search options of the extremum searches; none are set.
     */
    public static int flags;

    public final int id;

    public Constants(int id) {
        this.id = id;
    }

    /**
     * The position the kind stands for at time (Julian centuries of TT from J2000.0).
     */
    public final OrbitalState positionAt(double time) {
        switch (this.id) {
            case 1:
            case 5:
                return Coordinates.getSunEquatorial(time);
            case 2:
            case 4:
                return Coordinates.getMoonTopocentric(time);
            default:
                throw new IllegalStateException("kind " + this.id + " has no position");
        }
    }

    /**
     * Distance of the Moon's shadow axis from the Earth's centre in equatorial Earth radii, with
     * the polar flattening taken out, and the radius of the penumbra there.
     */
    public static double[] shadowAxis(double time) {
        OrbitalState sun = Coordinates.getSunEquatorial(time - 1.5818693436763253E-7).scale(23454.791062029555);
        OrbitalState moon = Coordinates.getMoonTopocentric(time).divide(6378.137);
        OrbitalState axis = sun.subtract(moon);
        double length = axis.length();
        OrbitalState unit = axis.divide(length);
        OrbitalState east = OrbitalState.fromSpherical(unit.longitude + Math.PI / 2.0, 0.0, 1.0);
        OrbitalState north = unit.cross(east);
        double x = moon.dot(east);
        double y = moon.dot(north);
        double z = moon.dot(unit);
        double cosD = Math.cos(unit.latitude);
        double y1 = y / Math.sqrt(1.0 - cosD * cosD * 0.006694385);
        double penumbra = z * 109.3952812249629 / length + 0.2725076;
        return new double[]{Math.sqrt(x * x + y1 * y1), penumbra};
    }

    /**
     * Kinds 23 and 24 at an instant.
     */
    public final boolean test(BodyContext time) {
        double[] shadow = shadowAxis(time.julianCenturies());
        if (this.id == 23) {
            return shadow[0] < 1.0 + shadow[1];
        }
        return shadow[0] < 1.0;
    }

    /**
     * Kinds 25 and 26 at time (Julian centuries of TT).
     */
    public final double value(double time) {
        return shadowAxis(time)[0];
    }

    /**
     * The time in [start, end] where function is least, by golden section search down to
     * tolerance (all in Julian centuries).
     */
    public static double findExtremum(TimeFunction function, double start, double end, double tolerance) {
        double ratio = (Math.sqrt(5.0) - 1.0) / 2.0;
        double a = start;
        double b = end;
        double c = b - ratio * (b - a);
        double d = a + ratio * (b - a);
        double fc = function.valueAt(c);
        double fd = function.valueAt(d);
        while (Math.abs(b - a) > tolerance) {
            if (fc < fd) {
                b = d;
                d = c;
                fd = fc;
                c = b - ratio * (b - a);
                fc = function.valueAt(c);
            } else {
                a = c;
                c = d;
                fc = fd;
                d = a + ratio * (b - a);
                fd = function.valueAt(d);
            }
        }
        return (a + b) / 2.0;
    }

    /**
     * Kind 16: with the location permission granted, the app's location is looked up again.
     */
    @Override
    public final void onActivityResult(Object result) {
        if (this.id == 16 && Boolean.TRUE.equals(result)) {
            PlanetsApp.getInstance().getLocation();
        } else if (this.id == 6 || this.id == 9) {
            Log.d("BillingManager", "Store answered " + result);
        }
    }

    /**
     * Kind 22: the request for the permission input.
     */
    @Override
    public final Intent createIntent(Context context, Object input) {
        return new ActivityResultContracts.RequestPermission().createIntent(context, (String) input);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResultContracts.RequestPermission().parseResult(resultCode, intent);
    }
}
