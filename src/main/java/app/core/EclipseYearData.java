package app.core;

import android.content.Context;

import at.mivania.android.planets.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The eclipse table of one year: one row of cells per eclipse (time of greatest eclipse, kind,
 * type, magnitude, what is seen from the location) and, keyed by row index, the eclipse behind
 * each row.
 */
public final class EclipseYearData {
    public final int year;
    public final ArrayList rows;
    public final HashMap cache;
    public final boolean controlsEnabled;

    public EclipseYearData(int year, ArrayList rows, HashMap cache, boolean controlsEnabled) {
        this.year = year;
        this.rows = rows;
        this.cache = cache;
        this.controlsEnabled = controlsEnabled;
    }

    /**
     * Searches the year and builds the rows; latitude and longitude (east) in degrees. The context
     * only supplies the labels and may be null.
     */
    public static EclipseYearData compute(final Context context, final int year, final double latitude,
                                          final double longitude) {
        final ArrayList<String[]> rows = new ArrayList<>();
        final HashMap<Integer, EclipseResult> cache = new HashMap<>();
        final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        for (final EclipseResult r : EclipseSearch.findYear(year)) {
            final boolean solar = r.kind == EclipseKind.SUN;
            final String kind = context == null ? (solar ? "Solar eclipse" : "Lunar eclipse")
                    : context.getString(solar ? R.string.solarEclipse : R.string.lunarEclipse);
            final String visible;
            if (solar) {
                final EclipseInfo local = localMaximum(r, latitude, longitude);
                visible = local == null ? "-" : local.eclipseType + String.format(Locale.getDefault(), " %.2f",
                        local.getMagnitude());
            } else {
                final double altitude = EclipseSearch.sunAltitude(r.jdUt, Math.toRadians(latitude),
                        Math.toRadians(longitude), true);
                visible = altitude > 0.0
                        ? (context == null ? "visible" : context.getString(R.string.yes))
                        : (context == null ? "-" : context.getString(R.string.no));
            }
            cache.put(rows.size(), r);
            rows.add(new String[]{format.format(new Date(r.getMillis())), kind, r.type.toString(),
                    String.format(Locale.getDefault(), "%.3f", r.magnitude), visible});
        }
        return new EclipseYearData(year, rows, cache, true);
    }

    /**
     * The local circumstances of a solar eclipse at its greatest magnitude for a place (degrees,
     * longitude east) while the Sun is up, sampled every five minutes within three hours of the
     * greatest eclipse, then every ten seconds around the best sample (totality lasts minutes);
     * null when the eclipse is not seen there.
     */
    public static EclipseInfo localMaximum(final EclipseResult eclipse, final double latitude, final double longitude) {
        EclipseInfo best = null;
        int bestStep = 0;
        for (int step = -36 * 30; step <= 36 * 30; step += 30) {
            final EclipseInfo info = localAt(eclipse, step, latitude, longitude);
            if (info.eclipseType != EclipseType.NoEclipse && info.sunAltitude > 0.0
                    && (best == null || info.magnitudeImcce > best.magnitudeImcce)) {
                best = info;
                bestStep = step;
            }
        }
        for (int step = bestStep - 29; best != null && step < bestStep + 30; step++) {
            final EclipseInfo info = localAt(eclipse, step, latitude, longitude);
            if (info.eclipseType != EclipseType.NoEclipse && info.sunAltitude > 0.0 && info.magnitudeImcce > best.magnitudeImcce) {
                best = info;
            }
        }
        return best;
    }

    /** The local circumstances the given number of ten-second steps after the greatest eclipse. */
    private static EclipseInfo localAt(final EclipseResult eclipse, final int step, final double latitude, final double longitude) {
        final BodyContext time = BodyContext.fromJulianDay(eclipse.jdTd + step * 10.0 / 86400.0, true);
        return new EclipseInfo(new EclipseInput(time, Math.toRadians(latitude), Math.toRadians(longitude)));
    }
}
