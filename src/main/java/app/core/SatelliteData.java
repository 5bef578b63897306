/*
 * Parses a pair of fixed-column TLE lines and predicts the satellite's position at other times.
 * The constructor checks both lines and reads the elements. It rejects orbits with periods of 225
 * minutes or more and computes each time-independent SGP4 coefficient once into final fields.
 * propagate uses those coefficients for a time in minutes from the epoch. geodetic converts a UTC
 * Julian day into those minutes, calls propagate and rotates by sidereal time into latitude,
 * longitude and height. The getters report size and motion in AU and degrees.
 */
package app.core;

/**
 * One NORAD two-line element set with its SGP4 (near-Earth) propagator, WGS-72 constants as in the
 * published SGP4 revision. Positions come out in the TEME frame in km; geodetic() turns them into
 * latitude, longitude and height above the WGS-84 ellipsoid.
 */
public final class SatelliteData implements DistanceRange {
    public static final double RADIUS_KM = 6378.135;
    /**
     * sqrt(μ/R³) per minute, so (XKE / n)^(2/3) is the semi-major axis in Earth radii for a mean
     * motion n in radians per minute.
     */
    public static final double XKE = 60.0 / Math.sqrt(RADIUS_KM * RADIUS_KM * RADIUS_KM / 398600.8);
    public static final double J2 = 0.001082616;
    public static final double J3 = -0.00000253881;
    public static final double J4 = -0.00000165597;
    public static final double J3OJ2 = J3 / J2;
    public static final double TWO_PI = 2.0 * Math.PI;

    public final Integer id;
    public final String line1;
    public final String line2;
    /** Julian day (UTC) of the element epoch. */
    public final double epochJd;
    public final double bstar;
    public final double inclination;
    public final double node;
    public final double eccentricity;
    public final double argPerigee;
    public final double meanAnomaly;
    /** Mean motion as given, in revolutions per day. */
    public final double revsPerDay;

    // SGP4 state set up once from the elements
    private final double no, ao, con41, con42, x1mth2, x7thm1, cosio, sinio, eta, cc1, cc4, cc5, d2, d3, d4,
            delmo, sinmao, mdot, argpdot, nodedot, omgcof, xmcof, nodecf, t2cof, t3cof, t4cof, t5cof, xlcof,
            aycof;
    /**
     * True for perigees below 220 km altitude; then d2 through t5cof are zero and propagate skips
     * the higher-order drag terms.
     */
    private final boolean simple;

    public SatelliteData(final String line1, final String line2) {
        check(line1, '1');
        check(line2, '2');
        // Columns 3 to 7 of both lines hold the satellite number, and the two must match.
        if (!line1.substring(2, 7).equals(line2.substring(2, 7))) {
            throw new IllegalArgumentException("TLE lines belong to different satellites");
        }
        this.line1 = line1;
        this.line2 = line2;
        try {
            this.id = Integer.valueOf(line1.substring(2, 7).trim());
            final int yy = Integer.parseInt(line1.substring(18, 20).trim());
            final double days = Double.parseDouble(line1.substring(20, 32).trim());
            // Two-digit years below 57 are 20xx and the rest 19xx: 23 gives 2023 and 98 gives
            // 1998.
            final int year = yy < 57 ? 2000 + yy : 1900 + yy;
            // julianDay gives 0h on 1 January and the day count starts at 1, so days 1.5 is noon
            // on 1 January.
            this.epochJd = julianDay(year, 1, 1) - 1.0 + days;
            this.bstar = exponential(line1.substring(53, 61));
            this.inclination = Math.toRadians(Double.parseDouble(line2.substring(8, 16).trim()));
            this.node = Math.toRadians(Double.parseDouble(line2.substring(17, 25).trim()));
            // The field has an implied leading decimal point: "0012345" reads as 0.0012345.
            this.eccentricity = Double.parseDouble("0." + line2.substring(26, 33).trim());
            this.argPerigee = Math.toRadians(Double.parseDouble(line2.substring(34, 42).trim()));
            this.meanAnomaly = Math.toRadians(Double.parseDouble(line2.substring(43, 51).trim()));
            this.revsPerDay = Double.parseDouble(line2.substring(52, 63).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed TLE: " + e.getMessage(), e);
        }
        // Later steps divide by the mean motion and by 1 − e², so only positive mean motions and
        // eccentricities below 1 pass.
        if (revsPerDay <= 0.0 || eccentricity >= 1.0) {
            throw new IllegalArgumentException("TLE elements out of range");
        }

        // Revolutions per day to radians per minute: 15 rev/day gives 15 × 2π / 1440 ≈ 0.0654.
        final double noKozai = revsPerDay * TWO_PI / 1440.0;
        final double ecco = eccentricity;
        final double eccsq = ecco * ecco;
        final double omeosq = 1.0 - eccsq;
        final double rteosq = Math.sqrt(omeosq);
        cosio = Math.cos(inclination);
        final double cosio2 = cosio * cosio;
        // These steps take the J2 part out of the given mean motion, giving the no and ao that the
        // rest of SGP4 works with.
        final double ak = Math.pow(XKE / noKozai, 2.0 / 3.0);
        final double d1 = 0.75 * J2 * (3.0 * cosio2 - 1.0) / (rteosq * omeosq);
        double del = d1 / (ak * ak);
        final double adel = ak * (1.0 - del * del - del * (1.0 / 3.0 + 134.0 * del * del / 81.0));
        del = d1 / (adel * adel);
        no = noKozai / (1.0 + del);
        ao = Math.pow(XKE / no, 2.0 / 3.0);
        sinio = Math.sin(inclination);
        final double po = ao * omeosq;
        con42 = 1.0 - 5.0 * cosio2;
        con41 = -con42 - cosio2 - cosio2;
        final double posq = po * po;
        final double rp = ao * (1.0 - ecco);
        // 2π / no is the period in minutes; 225 or more needs a deep-space model, which this class
        // does not have.
        if (TWO_PI / no >= 225.0) {
            throw new IllegalArgumentException("Deep-space orbits are not supported");
        }

        // rp is measured from the Earth's centre in Earth radii, so 1 + 220/R is 220 km above the
        // surface.
        simple = rp < 220.0 / RADIUS_KM + 1.0;
        double sfour = 78.0 / RADIUS_KM + 1.0;
        double qzms24 = Math.pow((120.0 - 78.0) / RADIUS_KM, 4);
        final double perige = (rp - 1.0) * RADIUS_KM;
        // Low perigees lower the atmosphere parameter s: below 98 km it is 20 km, otherwise
        // perigee minus 78, so a 120 km perigee gives s = 42 km.
        if (perige < 156.0) {
            sfour = perige < 98.0 ? 20.0 : perige - 78.0;
            qzms24 = Math.pow((120.0 - sfour) / RADIUS_KM, 4);
            sfour = sfour / RADIUS_KM + 1.0;
        }
        final double pinvsq = 1.0 / posq;
        final double tsi = 1.0 / (ao - sfour);
        eta = ao * ecco * tsi;
        final double etasq = eta * eta;
        final double eeta = ecco * eta;
        final double psisq = Math.abs(1.0 - etasq);
        final double coef = qzms24 * Math.pow(tsi, 4);
        final double coef1 = coef / Math.pow(psisq, 3.5);
        final double cc2 = coef1 * no * (ao * (1.0 + 1.5 * etasq + eeta * (4.0 + etasq))
                + 0.375 * J2 * tsi / psisq * con41 * (8.0 + 3.0 * etasq * (8.0 + etasq)));
        cc1 = bstar * cc2;
        // Near-circular orbits (e ≤ 1e-4) get zero here and in xmcof, which avoids dividing by e
        // or e·η.
        final double cc3 = ecco > 1.0e-4 ? -2.0 * coef * tsi * J3OJ2 * no * sinio / ecco : 0.0;
        x1mth2 = 1.0 - cosio2;
        cc4 = 2.0 * no * coef1 * ao * omeosq * (eta * (2.0 + 0.5 * etasq) + ecco * (0.5 + 2.0 * etasq)
                - J2 * tsi / (ao * psisq) * (-3.0 * con41 * (1.0 - 2.0 * eeta + etasq * (1.5 - 0.5 * eeta))
                + 0.75 * x1mth2 * (2.0 * etasq - eeta * (1.0 + etasq)) * Math.cos(2.0 * argPerigee)));
        cc5 = 2.0 * coef1 * ao * omeosq * (1.0 + 2.75 * (etasq + eeta) + eeta * etasq);
        final double cosio4 = cosio2 * cosio2;
        final double temp1 = 1.5 * J2 * pinvsq * no;
        final double temp2 = 0.5 * temp1 * J2 * pinvsq;
        final double temp3 = -0.46875 * J4 * pinvsq * pinvsq * no;
        mdot = no + 0.5 * temp1 * rteosq * con41 + 0.0625 * temp2 * rteosq * (13.0 - 78.0 * cosio2 + 137.0 * cosio4);
        argpdot = -0.5 * temp1 * con42 + 0.0625 * temp2 * (7.0 - 114.0 * cosio2 + 395.0 * cosio4)
                + temp3 * (3.0 - 36.0 * cosio2 + 49.0 * cosio4);
        final double xhdot1 = -temp1 * cosio;
        nodedot = xhdot1 + (0.5 * temp2 * (4.0 - 19.0 * cosio2) + 2.0 * temp3 * (3.0 - 7.0 * cosio2)) * cosio;
        omgcof = bstar * cc3 * Math.cos(argPerigee);
        xmcof = ecco > 1.0e-4 ? -2.0 / 3.0 * coef * bstar / eeta : 0.0;
        nodecf = 3.5 * omeosq * xhdot1 * cc1;
        t2cof = 1.5 * cc1;
        // Keeps the divisor away from zero near 180° inclination, where 1 + cos i vanishes.
        final double den = Math.abs(cosio + 1.0) > 1.5e-12 ? 1.0 + cosio : 1.5e-12;
        xlcof = -0.25 * J3OJ2 * sinio * (3.0 + 5.0 * cosio) / den;
        aycof = -0.5 * J3OJ2 * sinio;
        delmo = Math.pow(1.0 + eta * Math.cos(meanAnomaly), 3);
        sinmao = Math.sin(meanAnomaly);
        x7thm1 = 7.0 * cosio2 - 1.0;
        // Only non-simple orbits get the extra drag powers of time that propagate adds.
        if (!simple) {
            final double cc1sq = cc1 * cc1;
            d2 = 4.0 * ao * tsi * cc1sq;
            final double temp = d2 * tsi * cc1 / 3.0;
            d3 = (17.0 * ao + sfour) * temp;
            d4 = 0.5 * temp * ao * tsi * (221.0 * ao + 31.0 * sfour) * cc1;
            t3cof = d2 + 2.0 * cc1sq;
            t4cof = 0.25 * (3.0 * d3 + cc1 * (12.0 * d2 + 10.0 * cc1sq));
            t5cof = 0.2 * (3.0 * d4 + 12.0 * cc1 * d3 + 6.0 * d2 * d2 + 15.0 * cc1sq * (2.0 * d2 + cc1sq));
        } else {
            d2 = d3 = d4 = t3cof = t4cof = t5cof = 0.0;
        }
    }

    /** Mean motion in degrees per Julian century. */
    @Override
    public final double getMeanMotion() {
        // 15 rev/day gives 15 × 360 × 36525 = 197,235,000 degrees per century.
        return revsPerDay * 360.0 * 36525.0;
    }

    /** Semi-major axis (un-Kozai'd, from the mean motion) in AU. */
    @Override
    public final double getSemiMajorAxis() {
        // ao times the Earth radius gives km; dividing by 149597870.7 km per AU gives AU.
        return ao * RADIUS_KM / 149597870.7;
    }

    @Override
    public final double getAxisLength() {
        return getSemiMajorAxis();
    }

    /** Mean anomaly at the epoch in degrees. */
    @Override
    public final double getMeanAnomaly() {
        return Math.toDegrees(meanAnomaly);
    }

    /**
     * Position and velocity (TEME, km and km/s) the given minutes after the epoch.
     */
    public final double[] propagate(final double tsince) {
        // Secular drift of mean anomaly, perigee and node, linear in minutes since epoch.
        final double xmdf = meanAnomaly + mdot * tsince;
        final double argpdf = argPerigee + argpdot * tsince;
        final double nodedf = node + nodedot * tsince;
        double argpm = argpdf;
        double mm = xmdf;
        final double t2 = tsince * tsince;
        // Drag adds a t² term to the node, and tempa, tempe and templ gather drag effects on size,
        // eccentricity and mean longitude.
        double nodem = nodedf + nodecf * t2;
        double tempa = 1.0 - cc1 * tsince;
        double tempe = bstar * cc4 * tsince;
        double templ = t2cof * t2;
        if (!simple) {
            final double delomg = omgcof * tsince;
            // Extra drag terms for non-simple orbits only, reaching t⁴ in the size factor and t⁵
            // in the longitude.
            final double delm = xmcof * (Math.pow(1.0 + eta * Math.cos(xmdf), 3) - delmo);
            mm = xmdf + delomg + delm;
            argpm = argpdf - delomg - delm;
            final double t3 = t2 * tsince;
            final double t4 = t3 * tsince;
            tempa = tempa - d2 * t2 - d3 * t3 - d4 * t4;
            tempe = tempe + bstar * cc5 * (Math.sin(mm) - sinmao);
            templ = templ + t3cof * t3 + t4 * (t4cof + tsince * t5cof);
        }
        final double am = Math.pow(XKE / no, 2.0 / 3.0) * tempa * tempa;
        final double nm = XKE / Math.pow(am, 1.5);
        double em = eccentricity - tempe;
        // Throws once drag has pushed the elements out of range: e at or above 1, e below −0.001,
        // or a below 0.95 Earth radii.
        if (em >= 1.0 || em < -0.001 || am < 0.95) {
            throw new IllegalStateException("SGP4: orbit decayed or elements out of range");
        }
        if (em < 1.0e-6) {
            // A floor keeps very small eccentricities off zero for the steps below.
            em = 1.0e-6;
        }
        mm = mm + no * templ;
        // The mean longitude is normalised first and the mean anomaly derived again from it, so
        // all three angles end in [0, 2π).
        final double xlm = mod2pi(mm + argpm + nodem);
        nodem = mod2pi(nodem);
        argpm = mod2pi(argpm);
        mm = mod2pi(xlm - argpm - nodem);

        // axnl and aynl are the eccentricity-vector components, with the long-period J3 term added
        // to aynl.
        final double axnl = em * Math.cos(argpm);
        double temp = 1.0 / (am * (1.0 - em * em));
        final double aynl = em * Math.sin(argpm) + temp * aycof;
        final double xl = mm + argpm + nodem + temp * xlcof * axnl;
        final double u = mod2pi(xl - nodem);
        double eo1 = u;
        double tem5 = 9999.9;
        double sineo1 = 0.0, coseo1 = 0.0;
        // Newton iteration on Kepler's equation in these components. It stops once the step is
        // under 1e-12 or after 10 passes, and each step is clamped to ±0.95 rad.
        for (int ktr = 1; Math.abs(tem5) >= 1.0e-12 && ktr <= 10; ktr++) {
            sineo1 = Math.sin(eo1);
            coseo1 = Math.cos(eo1);
            tem5 = 1.0 - coseo1 * axnl - sineo1 * aynl;
            tem5 = (u - aynl * coseo1 + axnl * sineo1 - eo1) / tem5;
            if (Math.abs(tem5) >= 0.95) {
                tem5 = tem5 > 0.0 ? 0.95 : -0.95;
            }
            eo1 += tem5;
        }
        final double ecose = axnl * coseo1 + aynl * sineo1;
        final double esine = axnl * sineo1 - aynl * coseo1;
        final double el2 = axnl * axnl + aynl * aynl;
        final double pl = am * (1.0 - el2);
        // pl goes under a square root below, so a negative value is refused first.
        if (pl < 0.0) {
            throw new IllegalStateException("SGP4: semi-latus rectum below zero");
        }
        final double rl = am * (1.0 - ecose);
        final double rdotl = Math.sqrt(am) * esine / rl;
        final double rvdotl = Math.sqrt(pl) / rl;
        final double betal = Math.sqrt(1.0 - el2);
        temp = esine / (1.0 + betal);
        final double sinu = am / rl * (sineo1 - aynl - axnl * temp);
        final double cosu = am / rl * (coseo1 - axnl + aynl * temp);
        double su = Math.atan2(sinu, cosu);
        final double sin2u = (cosu + cosu) * sinu;
        final double cos2u = 1.0 - 2.0 * sinu * sinu;
        temp = 1.0 / pl;
        final double temp1 = 0.5 * J2 * temp;
        final double temp2 = temp1 * temp;

        // Short-period J2 corrections to the radius, the argument of latitude, the node, the
        // inclination and the two velocity terms.
        final double mrt = rl * (1.0 - 1.5 * temp2 * betal * con41) + 0.5 * temp1 * x1mth2 * cos2u;
        su = su - 0.25 * temp2 * x7thm1 * sin2u;
        final double xnode = nodem + 1.5 * temp2 * cosio * sin2u;
        final double xinc = inclination + 1.5 * temp2 * cosio * sinio * cos2u;
        final double mvt = rdotl - nm * temp1 * x1mth2 * sin2u / XKE;
        final double rvdot = rvdotl + nm * temp1 * (x1mth2 * cos2u + 1.5 * con41) / XKE;
        // mrt is the distance in Earth radii, so a value below 1 would put the satellite inside
        // the Earth.
        if (mrt < 1.0) {
            throw new IllegalStateException("SGP4: satellite has decayed");
        }

        final double sinsu = Math.sin(su), cossu = Math.cos(su);
        final double snod = Math.sin(xnode), cnod = Math.cos(xnode);
        final double sini = Math.sin(xinc), cosi = Math.cos(xinc);
        // ux, uy, uz form the unit position vector, and vx, vy, vz the unit vector along the
        // motion in the orbit plane.
        final double xmx = -snod * cosi;
        final double xmy = cnod * cosi;
        final double ux = xmx * sinsu + cnod * cossu;
        final double uy = xmy * sinsu + snod * cossu;
        final double uz = sini * sinsu;
        final double vx = xmx * cossu - cnod * sinsu;
        final double vy = xmy * cossu - snod * sinsu;
        final double vz = sini * cossu;
        // Converts the velocity terms to km/s; the array holds x, y, z in km, then vx, vy, vz in
        // km/s.
        final double vkmpersec = RADIUS_KM * XKE / 60.0;
        return new double[]{
                mrt * ux * RADIUS_KM, mrt * uy * RADIUS_KM, mrt * uz * RADIUS_KM,
                (mvt * ux + rvdot * vx) * vkmpersec, (mvt * uy + rvdot * vy) * vkmpersec,
                (mvt * uz + rvdot * vz) * vkmpersec};
    }

    /**
     * Latitude and longitude (radians, geodetic on WGS-84) and height (km) of the sub-satellite
     * point at the given Julian day (UTC).
     */
    public final double[] geodetic(final double jdUtc) {
        // Days since epoch times 1440 give minutes: half a day after the epoch is tsince 720.
        final double[] rv = propagate((jdUtc - epochJd) * 1440.0);
        final double x = rv[0], y = rv[1], z = rv[2];
        // WGS-84 equatorial radius in km and squared eccentricity, separate from the WGS-72 radius
        // used in propagation.
        final double a = 6378.137;
        final double e2 = 0.00669437999014;
        final double p = Math.sqrt(x * x + y * y);
        // Subtracting sidereal time turns the TEME right ascension into a longitude east of
        // Greenwich.
        final double lon = Math.atan2(y, x) - gmst(jdUtc);
        double lat = Math.atan2(z, p);
        double c = 1.0;
        // Ten fixed passes refine the latitude from the geocentric first guess; c is the
        // prime-vertical factor that the height step reuses.
        for (int i = 0; i < 10; i++) {
            final double s = Math.sin(lat);
            c = 1.0 / Math.sqrt(1.0 - e2 * s * s);
            lat = Math.atan2(z + a * c * e2 * s, p);
        }
        final double height = p / Math.cos(lat) - a * c;
        // atan2 of sine and cosine wraps the longitude into (−π, π].
        return new double[]{lat, Math.atan2(Math.sin(lon), Math.cos(lon)), height};
    }

    /** Greenwich mean sidereal time in radians, from the IAU 1982 expression SGP4 uses. */
    public static double gmst(final double jdUt1) {
        final double t = (jdUt1 - 2451545.0) / 36525.0;
        // Seconds of sidereal time; 876600 h × 3600 s equals 36525 × 86400, one century of
        // seconds.
        final double sec = -6.2e-6 * t * t * t + 0.093104 * t * t + (876600.0 * 3600.0 + 8640184.812866) * t
                + 67310.54841;
        // Dividing by 240 turns seconds into degrees, since 86400 s make 360°.
        return mod2pi(Math.toRadians(sec / 240.0));
    }

    public static double julianDay(final int year, final int month, final int day) {
        int y = year, m = month;
        // January and February count as months 13 and 14 of the year before, and b is the
        // Gregorian correction; julianDay(2000, 1, 1) gives 2451544.5.
        if (m <= 2) {
            y -= 1;
            m += 12;
        }
        final int a = y / 100;
        final int b = 2 - a + a / 4;
        return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + day + b - 1524.5;
    }

    static double mod2pi(final double x) {
        // Java's % keeps the sign of x, so negative results are shifted up: −1 becomes 2π − 1 ≈
        // 5.283.
        final double r = x % TWO_PI;
        return r < 0.0 ? r + TWO_PI : r;
    }

    /** Reads the packed form "ddddd-e" (an implied leading decimal point and a power of ten). */
    static double exponential(final String field) {
        final String s = field.trim();
        // A blank field reads as zero.
        if (s.isEmpty()) {
            return 0.0;
        }
        final int split = Math.max(s.lastIndexOf('-'), s.lastIndexOf('+'));
        // With no sign after the first character there is no exponent, and the field is read as a
        // plain fraction.
        if (split <= 0) {
            return Double.parseDouble("0." + s.replace("+", "").replace("-", ""));
        }
        final String mantissa = s.substring(0, split).trim();
        final boolean negative = mantissa.startsWith("-");
        final String digits = mantissa.replace("-", "").replace("+", "").trim();
        final double m = Double.parseDouble("0." + digits) * (negative ? -1.0 : 1.0);
        // "12345-3" gives 0.12345 × 10⁻³ = 1.2345e-4, and "-11606-4" gives −0.11606e-4.
        return m * Math.pow(10.0, Integer.parseInt(s.substring(split)));
    }

    /** Refuses a line that is too short, has the wrong line number or a wrong modulo-10 checksum. */
    static void check(final String line, final char number) {
        // A line needs at least 69 characters, its line number in the first column and a space in
        // the second.
        if (line == null || line.length() < 69 || line.charAt(0) != number || line.charAt(1) != ' ') {
            throw new IllegalArgumentException("Malformed TLE line " + number + ": " + line);
        }
        int sum = 0;
        // Over the first 68 characters each digit adds its value and each minus adds 1; the 69th
        // character must equal the sum mod 10.
        for (int i = 0; i < 68; i++) {
            final char c = line.charAt(i);
            if (c >= '0' && c <= '9') {
                sum += c - '0';
            } else if (c == '-') {
                sum += 1;
            }
        }
        if (line.charAt(68) - '0' != sum % 10) {
            throw new IllegalArgumentException("TLE checksum mismatch in line " + number);
        }
    }
}
