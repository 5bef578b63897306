package app.core;

import android.util.Log;
import android.view.View;

import at.mivania.android.planets.gui.eclipse.EclipsesActivity3;

import java.util.ArrayList;

/**
 * The Great Red Spot of Jupiter: its longitude in System II, which drifts slowly, and the times
 * it crosses the central meridian (Meeus, Astronomical Algorithms, ch. 43). Instances made with a
 * kind are click targets: kind 4 opens the details of the eclipse in the tapped table row.
 */
public final class TaggedWrapper implements View.OnClickListener, OutputSink {
    /** GRS longitude (System II, degrees) at REFERENCE_JD (2022 January 1) and its drift per day. */
    public static final double REFERENCE_LONGITUDE = 30.0;
    public static final double REFERENCE_JD = 2459580.5;
    public static final double DRIFT_PER_DAY = 0.0345;
    /** Rotation of System II in degrees per day. */
    public static final double SYSTEM_II_RATE = 870.1869088;

    private static volatile TaggedWrapper instance;

    public final int kind;
    public final Object target;
    public final Object argument;

    public TaggedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = null;
    }

    public TaggedWrapper(Object target, Object argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public static TaggedWrapper getInstance() {
        TaggedWrapper current = instance;
        if (current == null) {
            synchronized (TaggedWrapper.class) {
                current = instance;
                if (current == null) {
                    instance = current = new TaggedWrapper(0, null);
                }
            }
        }
        return current;
    }

    /** The GRS longitude in System II at the given time, in degrees. */
    public final double getOffset(BodyContext time) {
        return grsLongitude(time.toUtc().julianDay);
    }

    /** The GRS longitude at the given time, for showing with a transit. */
    public final double interpolateValue(BodyContext time) {
        return getOffset(time);
    }

    public static double grsLongitude(double jd) {
        return REFERENCE_LONGITUDE + DRIFT_PER_DAY * (jd - REFERENCE_JD);
    }

    /** The longitude of the central meridian of Jupiter in System II, in degrees, at a Julian day (UT). */
    public static double centralMeridian(double jd) {
        double d = jd - 2451545.0;
        double v = Math.toRadians(172.74 + 0.00111588 * d);
        double m = Math.toRadians(357.529 + 0.9856003 * d);
        double n = Math.toRadians(20.020 + 0.0830853 * d + 0.329 * Math.sin(v));
        double j = 66.115 + 0.9025179 * d - 0.329 * Math.sin(v);
        double a = 1.915 * Math.sin(m) + 0.020 * Math.sin(2.0 * m);
        double b = 5.555 * Math.sin(n) + 0.168 * Math.sin(2.0 * n);
        double k = Math.toRadians(j + a - b);
        double sunDistance = 1.00014 - 0.01671 * Math.cos(m) - 0.00014 * Math.cos(2.0 * m);
        double jupiterDistance = 5.20872 - 0.25208 * Math.cos(n) - 0.00611 * Math.cos(2.0 * n);
        double earthDistance = Math.sqrt(jupiterDistance * jupiterDistance + sunDistance * sunDistance
                - 2.0 * jupiterDistance * sunDistance * Math.cos(k));
        double psi = Math.toDegrees(Math.asin(sunDistance * Math.sin(k) / earthDistance));
        return 187.23 + SYSTEM_II_RATE * (d - earthDistance / 173.0) + psi - b;
    }

    /** Degrees the GRS still has to turn to reach the central meridian, in [0, 360). */
    private static double toMeridian(double jd) {
        double angle = (grsLongitude(jd) - centralMeridian(jd)) % 360.0;
        return angle < 0.0 ? angle + 360.0 : angle;
    }

    /** The times the GRS crosses the central meridian within the ranges of the list (UT). */
    public final ArrayList<BodyContext> findCrossings(EventList intervals) {
        ArrayList<BodyContext> crossings = new ArrayList<>();
        double rate = SYSTEM_II_RATE - DRIFT_PER_DAY;
        for (Object item : intervals.items) {
            Range range = (Range) item;
            double start = range.start.toUtc().julianDay;
            double end = range.end.toUtc().julianDay;
            double jd = start + toMeridian(start) / rate;
            while (jd <= end) {
                for (int i = 0; i < 3; i++) {
                    double rest = toMeridian(jd);
                    if (rest > 180.0) {
                        rest -= 360.0;
                    }
                    jd += rest / rate;
                }
                if (jd >= start && jd <= end) {
                    crossings.add(BodyContext.fromJulianDay(jd, false));
                }
                jd += 360.0 / rate;
            }
        }
        return crossings;
    }

    /** Kind 4: the row tapped in the eclipse table opens the eclipse's details. */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
            default: {
                EclipsesActivity3 activity = (EclipsesActivity3) this.target;
                Object row = view.getTag();
                EclipseResult eclipse = row == null ? null : (EclipseResult) activity.cache.get(row);
                if (eclipse == null || activity.viewModel == null) {
                    return;
                }
                activity.viewModel.show(eclipse);
                new EclipseDialogFragment().show(activity.getSupportFragmentManager(), "EclipseDialog");
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.w("TaggedWrapper", "request failed", error);
    }
}
