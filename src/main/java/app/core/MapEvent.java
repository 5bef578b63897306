package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import smp.CommonUtils;

/**
 * A one-time load result: onResult with what was loaded, or onError. The static helpers give the
 * main-thread handler, drawables, the obliquity of the ecliptic, planet positions, the parallactic
 * angle and the next run time of a scheduled work item.
 */
public abstract class MapEvent {
    public static volatile Handler mainHandler = null;
    public final int kind;

    public MapEvent(int kind) {
        this.kind = kind;
    }

    public abstract void onError(Throwable e);

    public abstract void onResult(AppController controller);

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MapEvent.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Mean obliquity of the ecliptic in radians for t Julian centuries from J2000 (IAU 1980:
     * 23°26'21.448" - 46.8150" t - 0.00059" t² + 0.001813" t³).
     */
    public static double meanObliquity(double t) {
        return Math.toRadians(23.43929111111111 - (46.815 + (0.00059 - 0.001813 * t) * t) * t / 3600.0);
    }

    /**
     * From the mean ecliptic and equinox of J2000.0 to the mean equator and equinox of J2000.0; time
     * (Julian centuries of TT) does not change it.
     */
    public static RotationMatrix rotationAt(double time) {
        return RotationMatrix.rotationX(-meanObliquity(0.0));
    }

    /**
     * From the ecliptic of date, longitudes counted from the true equinox (nutation in longitude
     * added), to the mean equator and equinox of date, for t Julian centuries from J2000; followed by
     * CommonUtils.nutationMatrix(t) it gives the true equator and equinox.
     */
    public static RotationMatrix matrixFor(double t) {
        double[] nutation = CommonUtils.nutationAngles(t);
        return RotationMatrix.rotationX(-nutation[2]).times(RotationMatrix.rotationZ(nutation[0]));
    }

    /** The planet's heliocentric position (ecliptic of J2000.0, AU) at time (Julian centuries of TT). */
    public static OrbitalState positionOf(Planet planet, double time) {
        return PositionQuery.heliocentric(planet, time);
    }

    public static OrbitalState heliocentricPosition(Planet planet, double time) {
        return positionOf(planet, time);
    }

    /** From the ecliptic of J2000.0 to the equator of J2000.0, the frame of the planets' poles. */
    public static RotationMatrix equatorialMatrix(double time) {
        return rotationAt(time);
    }

    /**
     * Parallactic angle in radians from the observer's latitude, the declination and the hour angle
     * (all in radians): tan q = sin H / (tan φ cos δ - sin δ cos H).
     */
    public static double parallacticAngle(double latitude, double declination, double hourAngle) {
        return Math.atan2(Math.sin(hourAngle), Math.tan(latitude) * Math.cos(declination) - Math.sin(declination) * Math.cos(hourAngle));
    }

    /**
     * When a work item may run next, in ms: after its backoff when it failed before, else after its
     * initial delay (one-time work) or its period and flex (periodic work). Backoff is linear for a
     * LINEAR policy, else exponential, and at most 5 hours.
     */
    public static long calculateNextRunTime(boolean backedOff, int runAttemptCount, Object backoffPolicy, long backoffDelay,
                                            long lastEnqueueTime, int periodCount, boolean periodic, long initialDelay,
                                            long flexDuration, long intervalDuration, long nextScheduleTimeOverride) {
        if (nextScheduleTimeOverride != Long.MAX_VALUE && periodic) {
            return periodCount == 0 ? nextScheduleTimeOverride : Math.max(nextScheduleTimeOverride, lastEnqueueTime + 900000L);
        }
        if (backedOff) {
            boolean linear = "LINEAR".equals(String.valueOf(backoffPolicy)) || Integer.valueOf(1).equals(backoffPolicy);
            long delay = linear ? backoffDelay * runAttemptCount : (long) Math.scalb((float) backoffDelay, runAttemptCount - 1);
            return lastEnqueueTime + Math.min(18000000L, delay);
        }
        if (periodic) {
            long schedule = periodCount == 0 ? lastEnqueueTime + initialDelay : lastEnqueueTime + intervalDuration;
            if (flexDuration != intervalDuration && periodCount == 0) {
                schedule += intervalDuration - flexDuration;
            }
            return schedule;
        }
        if (lastEnqueueTime == -1L) {
            return Long.MAX_VALUE;
        }
        return lastEnqueueTime + initialDelay;
    }
}
