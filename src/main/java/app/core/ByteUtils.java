package app.core;

import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import at.mivania.android.planets.PlanetsApp;

import java.util.List;
import java.util.Locale;

/**
 * Small shared helpers: closing resources after an error, trace section names, warnings, theme
 * colours, and the searches that the Sun & Moon and eclipse screens start (Moon phases, the
 * eclipses of a year).
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Closes the resource; a failure to close is added to the error that ended its use, if any. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    /** A block taken as a function of the given arity; the block is returned unchanged. */
    public static Object enterBlock(int arity, Object block) {
        return checkArity(arity, block);
    }

    public static Object checkArity(int arity, Object block) {
        if (block == null) {
            throw new NullPointerException("block of arity " + arity);
        }
        return block;
    }

    public static boolean isTracingEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    public static boolean isTracing() {
        return isTracingEnabled();
    }

    /** A trace section name, cut to the 127 characters a section may have. */
    public static String sectionName(String name) {
        return TraceUtil.truncateSectionName(name);
    }

    public static String toTraceName(String name) {
        return TraceUtil.truncateSectionName(name);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static String toLowerInvariant(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }

    /** The colour the view's theme gives the attribute, or 0 when the theme has none. */
    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
        }
        return 0;
    }

    /**
     * The last principal phase of the Moon before the given time. phase counts from 1: 1 new
     * moon, 2 first quarter, 3 full moon, 4 last quarter.
     */
    public static BodyContext findPhase(int phase, BodyContext time) {
        double jd = time.toUtc().julianDay;
        List<MoonPhase> phases = MoonPhase.nextPhases(jd - 32.0, 10);
        BodyContext found = null;
        for (MoonPhase candidate : phases) {
            if (candidate.phase == phase - 1 && candidate.jdUt < jd) {
                found = candidate.time;
            }
        }
        return found;
    }

    /** The next principal phase of the Moon after the given time; phase as in findPhase. */
    public static BodyContext findNextPhase(int phase, BodyContext time) {
        for (MoonPhase candidate : MoonPhase.nextPhases(time.toUtc().julianDay, 4)) {
            if (candidate.phase == phase - 1) {
                return candidate.time;
            }
        }
        return null;
    }

    /**
     * The eclipses of the year for the observer at longitude and latitude (degrees). month, day
     * and step are not needed for a whole year; owner is the screen's view model.
     */
    public static Object compute(int year, int month, int day, int step, double longitude, double latitude, ComputeHost owner) {
        return EclipseYearData.compute(PlanetsApp.getInstance(), year, latitude, longitude);
    }
}
