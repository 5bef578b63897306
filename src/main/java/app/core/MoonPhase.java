/*
 * Finds the principal lunar phases after a given time from the lunation number k, where an integer
 * k is a new moon and each quarter step is the next phase. nextPhases walks k upward from before
 * the requested time, keeping each phase whose UT instant comes later. phaseJde turns each k into
 * a dynamical-time Julian day with its periodic corrections. Each MoonPhase holds its phase index,
 * both Julian days and the instant as a BodyContext, and sorts by time.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A principal phase of the Moon (new moon, first quarter, full moon, last quarter) at the instant
 * given by the periodic terms of Meeus, Astronomical Algorithms, chapter 49.
 */
public final class MoonPhase implements Comparable<MoonPhase> {
    /**
     * Both arrays are indexed by phase, 0 to 3, in the same order.
     */
    public static final String[] keys = {"newMoon", "firstQuarter", "fullMoon", "lastQuarter"};
    public static final String[] names = {"New moon", "First quarter", "Full moon", "Last quarter"};

    /** 0 new moon, 1 first quarter, 2 full moon, 3 last quarter. */
    public final int phase;
    /** Julian day in dynamical time and in UT. */
    public final double jde;
    public final double jdUt;
    public final BodyContext time;

    public MoonPhase(final double k) {
        final double frac = k - Math.floor(k);
        // k moves in exact quarters, so frac is 0, .25, .5 or .75 and the phase is 0 to 3; k =
        // 294.5 gives frac .5, phase 2, the full moon. The modulo folds a rounded 4 back to 0.
        this.phase = (int) Math.round(frac * 4.0) % 4;
        this.jde = phaseJde(k);
        // ΔT, divided by 86400 to turn seconds into days, is subtracted from dynamical time to get
        // UT.
        this.jdUt = jde - EclipseSearch.deltaT(EclipseSearch.decimalYear(jde)) / 86400.0;
        this.time = BodyContext.fromJulianDay(jde, true);
    }

    /** The next four phases after the given instant, in time order. */
    public static List getPhases(final BodyContext from) {
        final double jd = from.toUtc().julianDay;
        final List<MoonPhase> list = nextPhases(jd, 4);
        return list;
    }

    public static List<MoonPhase> nextPhases(final double jdUt, final int count) {
        final ArrayList<MoonPhase> list = new ArrayList<>();
        // floor(year − 2000) × 12.3685 is the lunation count at the start of that year, and
        // subtracting 2 starts about two lunations earlier, so the walk begins before the
        // requested time. For 10.3 years after 2000: 10 × 12.3685 − 2 = 121.685, floored to 121.
        double k = Math.floor(EclipseSearch.decimalYear(jdUt) - 2000.0) * 12.3685 - 2.0;
        k = Math.floor(k);
        while (list.size() < count) {
            final double jde = phaseJde(k);
            // A phase is kept only when its UT instant is after jdUt; because k rises by a quarter
            // each pass, a later start in the year means more quarters are skipped before the
            // first is kept.
            if (jde - EclipseSearch.deltaT(EclipseSearch.decimalYear(jde)) / 86400.0 > jdUt) {
                list.add(new MoonPhase(k));
            }
            k += 0.25;
        }
        Collections.sort(list);
        return list;
    }

    /** JDE of the phase at lunation k (integer: new moon, +0.25, +0.5, +0.75 for the others). */
    public static double phaseJde(final double k) {
        // t is Julian centuries from the 2000 epoch; e scales the terms in the Sun's mean anomaly
        // m for Earth's changing orbital eccentricity. mp is the Moon's mean anomaly, f its
        // argument of latitude and om the longitude of its ascending node, all in degrees.
        final double t = k / 1236.85;
        final double t2 = t * t, t3 = t2 * t, t4 = t3 * t;
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t2 - 0.000000150 * t3 + 0.00000000073 * t4;
        final double e = 1.0 - 0.002516 * t - 0.0000074 * t2;
        final double m = 2.5534 + 29.10535670 * k - 0.0000014 * t2 - 0.00000011 * t3;
        final double mp = 201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3 - 0.000000058 * t4;
        final double f = 160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3 + 0.000000011 * t4;
        final double om = 124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3;
        // Same phase index as in the constructor; new and full moon share one series, with
        // slightly different coefficients.
        final int phase = (int) Math.round((k - Math.floor(k)) * 4.0) % 4;
        double c;
        if (phase == 0 || phase == 2) {
            final boolean isNew = phase == 0;
            c = (isNew ? -0.40720 : -0.40614) * s(mp) + (isNew ? 0.17241 : 0.17302) * e * s(m)
                    + (isNew ? 0.01608 : 0.01614) * s(2 * mp) + (isNew ? 0.01039 : 0.01043) * s(2 * f)
                    + (isNew ? 0.00739 : 0.00734) * e * s(mp - m) - (isNew ? 0.00514 : 0.00515) * e * s(mp + m)
                    + (isNew ? 0.00208 : 0.00209) * e * e * s(2 * m) - 0.00111 * s(mp - 2 * f)
                    - 0.00057 * s(mp + 2 * f) + 0.00056 * e * s(2 * mp + m) - 0.00042 * s(3 * mp)
                    + 0.00042 * e * s(m + 2 * f) + 0.00038 * e * s(m - 2 * f) - 0.00024 * e * s(2 * mp - m)
                    - 0.00017 * s(om) - 0.00007 * s(mp + 2 * m) + 0.00004 * s(2 * mp - 2 * f)
                    + 0.00004 * s(3 * m) + 0.00003 * s(mp + m - 2 * f) + 0.00003 * s(2 * mp + 2 * f)
                    - 0.00003 * s(mp + m + 2 * f) + 0.00003 * s(mp - m + 2 * f) - 0.00002 * s(mp - m - 2 * f)
                    - 0.00002 * s(3 * mp + m) + 0.00002 * s(4 * mp);
        } else {
            c = -0.62801 * s(mp) + 0.17172 * e * s(m) - 0.01183 * e * s(mp + m) + 0.00862 * s(2 * mp)
                    + 0.00804 * s(2 * f) + 0.00454 * e * s(mp - m) + 0.00204 * e * e * s(2 * m)
                    - 0.00180 * s(mp - 2 * f) - 0.00070 * s(mp + 2 * f) - 0.00040 * s(3 * mp)
                    - 0.00034 * e * s(2 * mp - m) + 0.00032 * e * s(m + 2 * f) + 0.00032 * e * s(m - 2 * f)
                    - 0.00028 * e * e * s(mp + 2 * m) + 0.00027 * e * s(2 * mp + m) - 0.00017 * s(om)
                    - 0.00005 * s(mp - m - 2 * f) + 0.00004 * s(2 * mp + 2 * f) - 0.00004 * s(mp + m + 2 * f)
                    + 0.00004 * s(mp - 2 * m) + 0.00003 * s(mp + m - 2 * f) + 0.00003 * s(3 * m)
                    + 0.00002 * s(2 * mp - 2 * f) + 0.00002 * s(mp - m + 2 * f) - 0.00002 * s(3 * mp + m);
            // Quarter-phase correction, added below for the first quarter and subtracted for the
            // last quarter.
            final double w = 0.00306 - 0.00038 * e * EclipseSearch.cos(m) + 0.00026 * EclipseSearch.cos(mp)
                    - 0.00002 * EclipseSearch.cos(mp - m) + 0.00002 * EclipseSearch.cos(mp + m)
                    + 0.00002 * EclipseSearch.cos(2 * f);
            c += phase == 1 ? w : -w;
        }
        // Fourteen further periodic arguments, each paired by index with an amplitude in coef,
        // given in days and added for every phase.
        final double[] a = {299.77 + 0.107408 * k - 0.009173 * t2, 251.88 + 0.016321 * k, 251.83 + 26.651886 * k,
                349.42 + 36.412478 * k, 84.66 + 18.206239 * k, 141.74 + 53.303771 * k, 207.14 + 2.453732 * k,
                154.84 + 7.306860 * k, 34.52 + 27.261239 * k, 207.19 + 0.121824 * k, 291.34 + 1.844379 * k,
                161.72 + 24.198154 * k, 239.56 + 25.513099 * k, 331.55 + 3.592518 * k};
        final double[] coef = {0.000325, 0.000165, 0.000164, 0.000126, 0.000110, 0.000062, 0.000060, 0.000056,
                0.000047, 0.000042, 0.000040, 0.000037, 0.000035, 0.000023};
        for (int i = 0; i < a.length; i++) {
            c += coef[i] * s(a[i]);
        }
        return jde + c;
    }

    static double s(final double degrees) {
        return EclipseSearch.sin(degrees);
    }

    public final String getName() {
        return AstroUtils.getStringOrDefault(keys[phase], names[phase]);
    }

    @Override
    public final int compareTo(final MoonPhase o) {
        // Collections.sort in nextPhases uses this ordering, which puts the phases in time order.
        return Double.compare(this.jde, o.jde);
    }

    @Override
    public final String toString() {
        return getName();
    }
}
