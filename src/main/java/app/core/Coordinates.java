package app.core;

import android.view.View;

import androidx.room.RoomDatabase;

/**
 * Positions of the Sun and the Moon, T in Julian centuries of TT from J2000.0, angles in radians:
 * the Moon from the ELP-2000/82 terms of Meeus, Astronomical Algorithms ch. 47 (distance in km),
 * the Sun from VSOP87 (ch. 25, distance in AU). An instance is a place on the Earth (lon, lat in
 * degrees). The class also hands out the shared ad slot state and runs database work.
 */
public final class Coordinates {
    public static volatile AdSlotCallback adSlot;

    /**
     * Multiples of D, M, M', F with the coefficients of Σl (1e-6 degree) and Σr (1e-3 km).
     */
    public static final int[][] MOON_LR = {
            {0, 0, 1, 0, 6288774, -20905355}, {2, 0, -1, 0, 1274027, -3699111}, {2, 0, 0, 0, 658314, -2955968},
            {0, 0, 2, 0, 213618, -569925}, {0, 1, 0, 0, -185116, 48888}, {0, 0, 0, 2, -114332, -3149},
            {2, 0, -2, 0, 58793, 246158}, {2, -1, -1, 0, 57066, -152138}, {2, 0, 1, 0, 53322, -170733},
            {2, -1, 0, 0, 45758, -204586}, {0, 1, -1, 0, -40923, -129620}, {1, 0, 0, 0, -34720, 108743},
            {0, 1, 1, 0, -30383, 104755}, {2, 0, 0, -2, 15327, 10321}, {0, 0, 1, 2, -12528, 0},
            {0, 0, 1, -2, 10980, 79661}, {4, 0, -1, 0, 10675, -34782}, {0, 0, 3, 0, 10034, -23210},
            {4, 0, -2, 0, 8548, -21636}, {2, 1, -1, 0, -7888, 24208}, {2, 1, 0, 0, -6766, 30824},
            {1, 0, -1, 0, -5163, -8379}, {1, 1, 0, 0, 4987, -16675}, {2, -1, 1, 0, 4036, -12831},
            {2, 0, 2, 0, 3994, -10445}, {4, 0, 0, 0, 3861, -11650}, {2, 0, -3, 0, 3665, 14403},
            {0, 1, -2, 0, -2689, -7003}, {2, 0, -1, 2, -2602, 0}, {2, -1, -2, 0, 2390, 10056},
            {1, 0, 1, 0, -2348, 6322}, {2, -2, 0, 0, 2236, -9884}, {0, 1, 2, 0, -2120, 5751},
            {0, 2, 0, 0, -2069, 0}, {2, -2, -1, 0, 2048, -4950}, {2, 0, 1, -2, -1773, 4130},
            {2, 0, 0, 2, -1595, 0}, {4, -1, -1, 0, 1215, -3958}, {0, 0, 2, 2, -1110, 0},
            {3, 0, -1, 0, -892, 3258}, {2, 1, 1, 0, -810, 2616}, {4, -1, -2, 0, 759, -1897},
            {0, 2, -1, 0, -713, -2117}, {2, 2, -1, 0, -700, 2354}, {2, 1, -2, 0, 691, 0},
            {2, -1, 0, -2, 596, 0}, {4, 0, 1, 0, 549, -1423}, {0, 0, 4, 0, 537, -1117},
            {4, -1, 0, 0, 520, -1571}, {1, 0, -2, 0, -487, -1739}, {2, 1, 0, -2, -399, 0},
            {0, 0, 2, -2, -381, -4421}, {1, 1, 1, 0, 351, 0}, {3, 0, -2, 0, -340, 0},
            {4, 0, -3, 0, 330, 0}, {2, -1, 2, 0, 327, 0}, {0, 2, 1, 0, -323, 1165},
            {1, 1, -1, 0, 299, 0}, {2, 0, 3, 0, 294, 0}, {2, 0, -1, -2, 0, 8752}};
    /**
     * Multiples of D, M, M', F with the coefficients of Σb (1e-6 degree).
     */
    public static final int[][] MOON_B = {
            {0, 0, 0, 1, 5128122}, {0, 0, 1, 1, 280602}, {0, 0, 1, -1, 277693}, {2, 0, 0, -1, 173237},
            {2, 0, -1, 1, 55413}, {2, 0, -1, -1, 46271}, {2, 0, 0, 1, 32573}, {0, 0, 2, 1, 17198},
            {2, 0, 1, -1, 9266}, {0, 0, 2, -1, 8822}, {2, -1, 0, -1, 8216}, {2, 0, -2, -1, 4324},
            {2, 0, 1, 1, 4200}, {2, 1, 0, -1, -3359}, {2, -1, -1, 1, 2463}, {2, -1, 0, 1, 2211},
            {2, -1, -1, -1, 2065}, {0, 1, -1, -1, -1870}, {4, 0, -1, -1, 1828}, {0, 1, 0, 1, -1794},
            {0, 0, 0, 3, -1749}, {0, 1, -1, 1, -1565}, {1, 0, 0, 1, -1491}, {0, 1, 1, 1, -1475},
            {0, 1, 1, -1, -1410}, {0, 1, 0, -1, -1344}, {1, 0, 0, -1, -1335}, {0, 0, 3, 1, 1107},
            {4, 0, 0, -1, 1021}, {4, 0, -1, 1, 833}, {0, 0, 1, -3, 777}, {4, 0, -2, 1, 671},
            {2, 0, 0, -3, 607}, {2, 0, 2, -1, 596}, {2, -1, 1, -1, 491}, {2, 0, -2, 1, -451},
            {0, 0, 3, -1, 439}, {2, 0, 2, 1, 422}, {2, 0, -3, -1, 421}, {2, 1, -1, 1, -366},
            {2, 1, 0, 1, -351}, {4, 0, 0, 1, 331}, {2, -1, 1, 1, 315}, {2, -2, 0, -1, 302},
            {0, 0, 1, 3, -283}, {2, 1, 1, -1, -229}, {1, 1, 0, -1, 223}, {1, 1, 0, 1, 223},
            {0, 1, -2, -1, -220}, {2, 1, -1, -1, -220}, {1, 0, 1, 1, -185}, {2, -1, -2, -1, 181},
            {0, 1, 2, 1, -177}, {4, 0, -2, -1, 176}, {4, -1, -1, -1, 166}, {1, 0, 1, -1, -164},
            {4, 0, 1, -1, 132}, {1, 0, -1, -1, -119}, {4, -1, 0, -1, 115}, {2, -2, 0, 1, 107}};

    public final double lon;
    public final double lat;

    public Coordinates(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    /**
     * Geocentric ecliptic longitude, latitude (mean equinox of date) and distance in km.
     */
    public static OrbitalState getMoonPosition(double T) {
        double Lp = Math.toRadians(AngleMath.wrap(218.3164477 + 481267.88123421 * T - 0.0015786 * T * T + T * T * T / 538841.0 - T * T * T * T / 65194000.0, 360.0));
        double D = Math.toRadians(AngleMath.wrap(297.8501921 + 445267.1114034 * T - 0.0018819 * T * T + T * T * T / 545868.0 - T * T * T * T / 113065000.0, 360.0));
        double M = Math.toRadians(AngleMath.wrap(357.5291092 + 35999.0502909 * T - 0.0001536 * T * T + T * T * T / 24490000.0, 360.0));
        double Mp = Math.toRadians(AngleMath.wrap(134.9633964 + 477198.8675055 * T + 0.0087414 * T * T + T * T * T / 69699.0 - T * T * T * T / 14712000.0, 360.0));
        double F = Math.toRadians(AngleMath.wrap(93.2720950 + 483202.0175233 * T - 0.0036539 * T * T - T * T * T / 3526000.0 + T * T * T * T / 863310000.0, 360.0));
        double A1 = Math.toRadians(119.75 + 131.849 * T);
        double A2 = Math.toRadians(53.09 + 479264.290 * T);
        double A3 = Math.toRadians(313.45 + 481266.484 * T);
        double E = 1.0 - 0.002516 * T - 0.0000074 * T * T;
        double sl = 0.0;
        double sr = 0.0;
        for (int[] t : MOON_LR) {
            double arg = t[0] * D + t[1] * M + t[2] * Mp + t[3] * F;
            double e = t[1] == 0 ? 1.0 : (Math.abs(t[1]) == 1 ? E : E * E);
            sl += t[4] * e * Math.sin(arg);
            sr += t[5] * e * Math.cos(arg);
        }
        double sb = 0.0;
        for (int[] t : MOON_B) {
            double arg = t[0] * D + t[1] * M + t[2] * Mp + t[3] * F;
            double e = t[1] == 0 ? 1.0 : (Math.abs(t[1]) == 1 ? E : E * E);
            sb += t[4] * e * Math.sin(arg);
        }
        sl += 3958.0 * Math.sin(A1) + 1962.0 * Math.sin(Lp - F) + 318.0 * Math.sin(A2);
        sb += -2235.0 * Math.sin(Lp) + 382.0 * Math.sin(A3) + 175.0 * Math.sin(A1 - F) + 175.0 * Math.sin(A1 + F)
                + 127.0 * Math.sin(Lp - Mp) - 115.0 * Math.sin(Lp + Mp);
        double longitude = AngleMath.wrap(Lp + Math.toRadians(sl / 1.0e6), 2.0 * Math.PI);
        double latitude = Math.toRadians(sb / 1.0e6);
        double distance = 385000.56 + sr / 1000.0;
        return OrbitalState.fromSpherical(longitude, latitude, distance);
    }

    /**
     * Geocentric apparent right ascension and declination (true equator and equinox of date) and
     * distance in km; the parallax of the place is applied by the observer.
     */
    public static OrbitalState getMoonTopocentric(double T) {
        OrbitalState ecliptic = getMoonPosition(T);
        double[] n = Nutation.nutation(T);
        return Nutation.eclipticToEquatorial(ecliptic.longitude + n[0], ecliptic.latitude, ecliptic.radius,
                Nutation.meanObliquity(T) + n[1]);
    }

    /**
     * Geometric geocentric longitude and latitude of the Sun (mean equinox of date, FK5) and its
     * distance in AU.
     */
    public static OrbitalState getSunPosition(double T) {
        SphericalPosition earth = EarthTheory.INSTANCE.heliocentricPosition(T / 10.0);
        double theta = earth.longitude + Math.PI;
        double beta = -earth.latitude;
        double lambdaPrime = theta - Math.toRadians(1.397 * T + 0.00031 * T * T);
        theta += Math.toRadians(-0.09033 / 3600.0);
        beta += Math.toRadians(0.03916 / 3600.0 * (Math.cos(lambdaPrime) - Math.sin(lambdaPrime)));
        return OrbitalState.fromSpherical(AngleMath.wrap(theta, 2.0 * Math.PI), beta, earth.radius);
    }

    /**
     * Apparent right ascension and declination of the Sun (aberration and nutation applied) and
     * its distance in AU.
     */
    public static OrbitalState getSunTopocentric(double T) {
        OrbitalState sun = getSunPosition(T);
        double[] n = Nutation.nutation(T);
        double lambda = sun.longitude + n[0] - Math.toRadians(20.4898 / 3600.0 / sun.radius);
        return Nutation.eclipticToEquatorial(lambda, sun.latitude, sun.radius, Nutation.meanObliquity(T) + n[1]);
    }

    /**
     * Geometric right ascension and declination of the Sun on the true equator of date, distance
     * in AU. Evaluated 8.3 minutes early it gives the apparent place.
     */
    public static OrbitalState getSunEquatorial(double T) {
        OrbitalState sun = getSunPosition(T);
        double[] n = Nutation.nutation(T);
        return Nutation.eclipticToEquatorial(sun.longitude + n[0], sun.latitude, sun.radius, Nutation.meanObliquity(T) + n[1]);
    }

    /**
     * Geocentric equatorial position of a place on the Earth (degrees), in km: the place's
     * distance from the axis and height above the equator plane on the WGS-84 ellipsoid, turned
     * by the local sidereal time of time.
     */
    public static OrbitalState getPosition(BodyContext time, double longitude, double latitude) {
        double phi = Math.toRadians(latitude);
        double u = Math.atan(0.99664719 * Math.tan(phi));
        double rhoCos = Math.cos(u);
        double rhoSin = 0.99664719 * Math.sin(u);
        double theta = TimeUtil.siderealTime(time, true) + Math.toRadians(longitude);
        return new OrbitalState(6378.137 * rhoCos * Math.cos(theta), 6378.137 * rhoCos * Math.sin(theta), 6378.137 * rhoSin);
    }

    public static AdSlotCallback getAdSlot() {
        if (adSlot == null) {
            synchronized (Coordinates.class) {
                if (adSlot == null) {
                    adSlot = new AdSlotCallback();
                }
            }
        }
        return adSlot;
    }

    public static AdSlotCallback getCallback() {
        return getAdSlot();
    }

    public static AdSlotCallback current() {
        return adSlot;
    }

    public static Object runQuery(RoomDatabase database, boolean readOnly, boolean inTransaction, CompletionHandler block) {
        return RoomSupport.runQuery(database, readOnly, inTransaction, block);
    }

    public static Object perform(RoomDatabase database, boolean readOnly, boolean inTransaction, CompletionHandler block) {
        return RoomSupport.query(database, readOnly, inTransaction, block);
    }

    /**
     * Keeps the view's padding and hands every insets dispatch to listener with it.
     */
    public static void applyTo(View view, FontWeights listener) {
        PaddingState padding = new PaddingState(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            listener.applyWindowInsets(v, new InsetsSnapshot(insets), new PaddingState(padding.start, padding.top, padding.end, padding.bottom));
            return insets;
        });
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        }
    }
}
