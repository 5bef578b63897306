package app.core;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Finds the solar and lunar eclipses of a year from the mean lunations, with the periodic terms of
 * Meeus, Astronomical Algorithms, chapter 54: time of greatest eclipse, gamma, u, kind, magnitudes
 * and, for lunar eclipses, the semidurations of the phases.
 */
public final class EclipseSearch {
    public final EclipseCalculator calculator;
    public final CancelToken cancelToken;
    public final ArrayList<EclipseResult> found = new ArrayList<>();

    public EclipseSearch(EclipseCalculator calculator, CancelToken cancelToken) {
        this.calculator = calculator;
        this.cancelToken = cancelToken;
    }

    /**
     * Collects the eclipses of the calendar year that holds the calculator's epoch.
     */
    public final void execute() {
        found.clear();
        final GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(calculator.epoch.toUtc().toMillis());
        found.addAll(findYear(cal.get(GregorianCalendar.YEAR), cancelToken));
    }

    /** All eclipses whose greatest eclipse falls in the given year (UT), in time order. */
    public static ArrayList<EclipseResult> findYear(final int year) {
        return findYear(year, null);
    }

    /** As findYear(year); a cancelled token ends the search with what was found so far. */
    public static ArrayList<EclipseResult> findYear(final int year, final CancelToken token) {
        final ArrayList<EclipseResult> list = new ArrayList<>();
        final double start = SatelliteData.julianDay(year, 1, 1);
        final double end = SatelliteData.julianDay(year + 1, 1, 1);
        final double k0 = Math.floor((year - 2000) * 12.3685) - 2.0;
        for (int i = 0; i < 32 && (token == null || !token.isCancelled()); i++) {
            for (int half = 0; half < 2; half++) {
                final EclipseResult r = atLunation(k0 + i + 0.5 * half);
                if (r != null && r.jdUt >= start && r.jdUt < end) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    /**
     * The eclipse at lunation k (an integer for a new moon, integer + 0.5 for a full moon), or null
     * if there is none.
     */
    public static EclipseResult atLunation(final double k) {
        final boolean solar = k == Math.floor(k);
        final double t = k / 1236.85;
        final double t2 = t * t, t3 = t2 * t, t4 = t3 * t;
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t2 - 0.000000150 * t3 + 0.00000000073 * t4;
        final double m = 2.5534 + 29.10535670 * k - 0.0000014 * t2 - 0.00000011 * t3;
        final double mp = 201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3 - 0.000000058 * t4;
        final double f = 160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3 + 0.000000011 * t4;
        final double om = 124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3;
        final double e = 1.0 - 0.002516 * t - 0.0000074 * t2;
        if (Math.abs(sin(f)) > 0.36) {
            return null;
        }
        final double f1 = f - 0.02665 * sin(om);
        final double a1 = 299.77 + 0.107408 * k - 0.009173 * t2;
        jde += (solar ? -0.4075 * sin(mp) + 0.1721 * e * sin(m) : -0.4065 * sin(mp) + 0.1727 * e * sin(m))
                + 0.0161 * sin(2 * mp) - 0.0097 * sin(2 * f1) + 0.0073 * e * sin(mp - m)
                - 0.0050 * e * sin(mp + m) - 0.0023 * sin(mp - 2 * f1) + 0.0021 * e * sin(2 * m)
                + 0.0012 * sin(mp + 2 * f1) + 0.0006 * e * sin(2 * mp + m) - 0.0004 * sin(3 * mp)
                - 0.0003 * e * sin(m + 2 * f1) + 0.0003 * sin(a1) - 0.0002 * e * sin(m - 2 * f1)
                - 0.0002 * e * sin(2 * mp - m) - 0.0002 * sin(om);
        final double p = 0.2070 * e * sin(m) + 0.0024 * e * sin(2 * m) - 0.0392 * sin(mp) + 0.0116 * sin(2 * mp)
                - 0.0073 * e * sin(mp + m) + 0.0067 * e * sin(mp - m) + 0.0118 * sin(2 * f1);
        final double q = 5.2207 - 0.0048 * e * cos(m) + 0.0020 * e * cos(2 * m) - 0.3299 * cos(mp)
                - 0.0060 * e * cos(mp + m) + 0.0041 * e * cos(mp - m);
        final double w = Math.abs(cos(f1));
        final double gamma = (p * cos(f1) + q * sin(f1)) * (1.0 - 0.0048 * w);
        final double u = 0.0059 + 0.0046 * e * cos(m) - 0.0182 * cos(mp) + 0.0004 * cos(2 * mp)
                - 0.0005 * cos(m + mp);
        final double jdUt = jde - deltaT(decimalYear(jde)) / 86400.0;
        final double g = Math.abs(gamma);

        if (solar) {
            if (g > 1.5433 + u) {
                return null;
            }
            final EclipseType type;
            double magnitude;
            if (g < 0.9972) {
                if (u < 0.0) {
                    type = EclipseType.Total;
                } else if (u > 0.0047) {
                    type = EclipseType.Annular;
                } else {
                    type = u < 0.00464 * Math.sqrt(1.0 - gamma * gamma) ? EclipseType.Hybrid : EclipseType.Annular;
                }
                // (L1 - L2) / (L1 + L2) on the surface, the shadow radii shortened by zeta tan f
                final double zeta = Math.sqrt(1.0 - gamma * gamma);
                final double l1 = 0.5461 + u - zeta * 0.004664;
                final double l2 = u - zeta * 0.004641;
                magnitude = (l1 - l2) / (l1 + l2);
            } else if (g < 0.9972 + Math.abs(u)) {
                type = EclipseType.NonCentral;
                magnitude = 1.0;
            } else {
                type = EclipseType.Partial;
                magnitude = (1.5433 + u - g) / (0.5461 + 2.0 * u);
            }
            return new EclipseResult(EclipseKind.SUN, type, jde, jdUt, gamma, u, magnitude, 0.0, null);
        }

        final double penumbral = (1.5573 + u - g) / 0.5450;
        final double umbral = (1.0128 - u - g) / 0.5450;
        if (penumbral <= 0.0) {
            return null;
        }
        final EclipseType type = umbral <= 0.0 ? EclipseType.Penumbral
                : umbral < 1.0 ? EclipseType.Partial : EclipseType.Total;
        final double n = 0.5458 + 0.0400 * cos(mp);
        final double sdPen = semiduration(1.5573 + u, gamma, n);
        final double sdPar = semiduration(1.0128 - u, gamma, n);
        final double sdTot = semiduration(0.4678 - u, gamma, n);
        // P1, U1, U2, greatest, U3, U4, P4 as Julian days (UT); NaN where a phase does not occur
        final double[] contacts = {
                jdUt - sdPen / 1440.0, jdUt - sdPar / 1440.0, jdUt - sdTot / 1440.0, jdUt,
                jdUt + sdTot / 1440.0, jdUt + sdPar / 1440.0, jdUt + sdPen / 1440.0};
        return new EclipseResult(EclipseKind.MOON, type, jde, jdUt, gamma, u, umbral, penumbral, contacts);
    }

    /** Minutes from greatest eclipse to the contacts of a shadow of the given radius; NaN if none. */
    static double semiduration(final double radius, final double gamma, final double n) {
        final double d = radius * radius - gamma * gamma;
        return d > 0.0 ? 60.0 / n * Math.sqrt(d) : Double.NaN;
    }

    /**
     * Altitude (radians) of the Sun, or of the antisolar point when opposite, at a Julian day (UT)
     * for a place given in radians (longitude east positive), from the low-precision solar
     * coordinates of Meeus chapter 25.
     */
    public static double sunAltitude(final double jdUt, final double latitude, final double longitude,
                                     final boolean opposite) {
        final double t = (jdUt - 2451545.0) / 36525.0;
        final double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        final double m = 357.52911 + 35999.05029 * t - 0.0001537 * t * t;
        final double c = (1.914602 - 0.004817 * t) * sin(m) + (0.019993 - 0.000101 * t) * sin(2 * m)
                + 0.000289 * sin(3 * m);
        double lambda = Math.toRadians(l0 + c + (opposite ? 180.0 : 0.0));
        final double eps = Math.toRadians(23.439291 - 0.0130042 * t);
        double ra = Math.atan2(Math.cos(eps) * Math.sin(lambda), Math.cos(lambda));
        double dec = Math.asin(Math.sin(eps) * Math.sin(lambda));
        final double hourAngle = SatelliteData.gmst(jdUt) + longitude - ra;
        return Math.asin(Math.sin(latitude) * Math.sin(dec)
                + Math.cos(latitude) * Math.cos(dec) * Math.cos(hourAngle));
    }

    /** Year with fraction for a Julian day, enough for the Delta T polynomials. */
    public static double decimalYear(final double jd) {
        return 2000.0 + (jd - 2451544.5) / 365.2425;
    }

    /**
     * TT - UT in seconds after the polynomial expressions of Espenak and Meeus (NASA, 2006).
     */
    public static double deltaT(final double y) {
        double t;
        if (y < -500.0 || y >= 2150.0) {
            t = (y - 1820.0) / 100.0;
            return -20.0 + 32.0 * t * t;
        } else if (y < 500.0) {
            t = y / 100.0;
            return 10583.6 + t * (-1014.41 + t * (33.78311 + t * (-5.952053 + t * (-0.1798452
                    + t * (0.022174192 + t * 0.0090316521)))));
        } else if (y < 1600.0) {
            t = (y - 1000.0) / 100.0;
            return 1574.2 + t * (-556.01 + t * (71.23472 + t * (0.319781 + t * (-0.8503463
                    + t * (-0.005050998 + t * 0.0083572073)))));
        } else if (y < 1700.0) {
            t = y - 1600.0;
            return 120.0 + t * (-0.9808 + t * (-0.01532 + t / 7129.0));
        } else if (y < 1800.0) {
            t = y - 1700.0;
            return 8.83 + t * (0.1603 + t * (-0.0059285 + t * (0.00013336 - t / 1174000.0)));
        } else if (y < 1860.0) {
            t = y - 1800.0;
            return 13.72 + t * (-0.332447 + t * (0.0068612 + t * (0.0041116 + t * (-0.00037436
                    + t * (0.0000121272 + t * (-0.0000001699 + t * 0.000000000875))))));
        } else if (y < 1900.0) {
            t = y - 1860.0;
            return 7.62 + t * (0.5737 + t * (-0.251754 + t * (0.01680668 + t * (-0.0004473624 + t / 233174.0))));
        } else if (y < 1920.0) {
            t = y - 1900.0;
            return -2.79 + t * (1.494119 + t * (-0.0598939 + t * (0.0061966 - t * 0.000197)));
        } else if (y < 1941.0) {
            t = y - 1920.0;
            return 21.20 + t * (0.84493 + t * (-0.076100 + t * 0.0020936));
        } else if (y < 1961.0) {
            t = y - 1950.0;
            return 29.07 + t * (0.407 + t * (-1.0 / 233.0 + t / 2547.0));
        } else if (y < 1986.0) {
            t = y - 1975.0;
            return 45.45 + t * (1.067 + t * (-1.0 / 260.0 - t / 718.0));
        } else if (y < 2005.0) {
            t = y - 2000.0;
            return 63.86 + t * (0.3345 + t * (-0.060374 + t * (0.0017275 + t * (0.000651814 + t * 0.00002373599))));
        } else if (y < 2050.0) {
            t = y - 2000.0;
            return 62.92 + t * (0.32217 + t * 0.005589);
        }
        t = (y - 1820.0) / 100.0;
        return -20.0 + 32.0 * t * t - 0.5628 * (2150.0 - y);
    }

    static double sin(final double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    static double cos(final double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }
}
