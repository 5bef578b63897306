/*
 * Computes, for one instant and one observer longitude and latitude, the elements of a shadow axis
 * and the observer's position relative to it. The constructor gets the axis from two Kepler
 * positions and projects onto a plane across it to get X, Y, declination d and hour angle M. It
 * repeats these steps one minute later to turn the differences into rates. It then combines them
 * with the observer's rho terms into a time step t0 and a latitude step deltaPhi0. solve rebuilds
 * the position at each corrected time and latitude until both steps are small.
 */
package app.core;

import smp.CommonUtils;

public final class BodyPosition {
    /**
     * X-Koordinate im Schattenpunkt
     */
    public final double X;
    /**
     * Y-Koordinate im Schattenpunkt
     */
    public final double Y;
    /**
     * Deklination der Schattenachse
     */
    public final double d;
    /**
     * Greenwich-Stundenwinkel der Schattenachse
     */
    public final double M;
    /**
     * Geschwindigkeit der x-Koordinate im Schattenpunkt (pro Stunde)
     */
    public final double XDot;
    /**
     * Geschwindigkeit der y-Koordinate im Schattenpunkt (pro Stunde)
     */
    public final double YDot;
    /**
     * Aenderung von M pro Stunde
     */
    public final double M1;
    /**
     * Stundenwinkel am Beobachtungsort
     */
    public final double H;
    /**
     * rho * sin(phi')
     */
    public final double S;
    /**
     * rho * cos(phi')
     */
    public final double C;
    /**
     * rho * cos(phi')*sin(H)
     */
    public final double xi;
    /**
     * rho * sin(phi') * cos(d) - rho * cos(phi') * cos(H) * sin(d)
     */
    public final double eta;
    /**
     * rho * sin(phi') * sin(d) + rho * cos(phi') * cos(H) * cos(d)
     */
    public final double zeta;
    /**
     * Geschwindigkeit von xi
     */
    public final double xiDot;
    /**
     * Geschwindigkeit von eta
     */
    public final double etaDot;
    /**
     * u = X - xi
     */
    public final double u;
    /**
     * v = Y - eta
     */
    public final double v;
    /**
     * a = XDot - xiDot
     */
    public final double a;
    /**
     * b = YDot - etaDot
     */
    public final double b;

    /**
     * SQRT( a2 + b2 )
     */
    public final double n;

    /**
     * - (u * a + v * b) / n*n;
     */
    public final double t0;

    /**
     * W0 = (v * a - u * b) / n
     */
    public final double W;

    /**
     * Q0 = ((C * cos(d) + S * sin(d) * cos(H)) * a + b * S * sin(H)) / (n * 57.29578)
     */
    public final double Q0;

    /**
     * deltaPhi0 = (sign * abs(L) + W) / Q
     */
    public final double deltaPhi0;

    /**
     * Longitude and latitude are in degrees: latitude goes through Math.toRadians and longitude is
     * added to the hour angle in degrees. onSite picks the sign used in deltaPhi0 and dd blends
     * the two shadow radii. All fields are set in one pass, and the only branches are the
     * hour-angle wrap, the zeta0 clamp and the onSite switch.
     */
    public BodyPosition(final BodyContext input, final double longitude, final int onSite, final double dd, final double latitude) {

        // Negated longitude, so subtracting LL further down adds the longitude to the hour angle
        // in degrees.
        final double LL = -longitude;
        final double time = input.getTime().julianCenturies();
        // ft supplies the time used for sidereal time and nutation, while the Kepler positions
        // below use the input's time directly.
        final BodyContext ft = EphemerisProvider.getInstance().contextFor(time, true);

        //#######################
        // Schattenachse in der aktuellen Minute (m = 0)
        //###################################
        final OrbitalState rd = new Kepler(new Constants(5), 8, 5.4757015742642024e-05).positionAt(time - 1.5818693436763253e-07).multiply(23454.791062029555);
        final OrbitalState r = new Kepler(new Constants(4), 8, 5.4757015742642024e-05).positionAt(time).divide(6378.137);

        final OrbitalState rd1 = rd.subtract(r);

        final double rdm10 = rd1.length();

        // Einheitsvektor der Schattenachse
        final OrbitalState rd11 = rd1.divide(rdm10);
        // ra and later d are the longitude and latitude of the unit axis vector. rSun is built
        // from ra plus a quarter turn, and rNSun is the cross product of the axis with rSun; these
        // serve as the plane's x and y directions.
        final double ra = rd11.longitude;

        final OrbitalState rSun = OrbitalState.fromSpherical(ra + Math.PI / 2, 0.0, 1.0);

        final OrbitalState rNSun = rd11.cross(rSun);

        new RotationMatrix(rSun, rNSun, rd11);

        // Koordinaten in der Fundamentalebene
        final double Xsh = r.dot(rSun);
        final double Ysh = r.dot(rNSun);
        final double Zsh = r.dot(rd11);

        // Halbschattenkegel
        final double f = Math.asin(109.3952812249629 / rdm10);

        // Kernschattenkegel
        final double fi = Math.asin(108.8502660249629 / rdm10);

        // Halbschattenradius in der Fundamentalebene
        final double l1 = Zsh * 109.3952812249629 / rdm10 + 0.2725076;

        final double d = rd11.latitude;

        final double M10 = ft.getTime().julianCenturies();

        // Sternzeit in Greenwich
        final double d10 = TimeUtil.siderealTime(ft, true);
        final double dL = Math.toRadians(0.0);

        // Kernschattenradius in der Fundamentalebene
        final double l2 = Zsh * 108.8502660249629 / rdm10 - 0.2725076;

        // Reduces Greenwich sidereal time to the range 0 to 2π; dL is zero, so only d10 is
        // wrapped.
        final double d11t = CommonUtils.modulo(dL + d10, 2 * Math.PI);

        // Mittlere Länge des aufsteigenden Mondknotens über der Ekliptik
        final double Om = Math.toRadians(125.04452 - M10 * 1934.136261);
        // Mittlere Länge der Sonne
        final double L0 = Math.toRadians(M10 * 36000.7698 + 280.4665);

        // Nutation in Schiefe der Ekliptik (mit mittlerer Länge des Mondes)
        final double dEpsilon = PeriodicTerms.addCos(Math.toRadians(M10 * 481267.8813 + 218.3165), 2.0, 0.1,
                PeriodicTerms.addCos(L0, 2.0, 0.57, Math.cos(Om) * 9.2)) - Math.cos(Om * 2.0) * 0.09;

        // Oeps = mittlere Neigung der Ekliptik
        final double Oeps = Nutation.meanObliquity(M10);
        // dEpsilon is in arcseconds: it is divided by 3600 and converted to radians before it is
        // added to the mean obliquity Oeps.
        final double eps = Math.toRadians(dEpsilon / 3600.0) + Oeps;

        // Delta Psi
        final double dPsi = CommonUtils.nutationAngles(M10)[0];

        // Hour angle of the axis is sidereal time plus cos(eps)·dPsi, minus the axis longitude ra.
        // It is not wrapped here, which is why its one-minute change is wrapped below.
        final double M = Math.cos(eps) * dPsi + d11t - ra;

        X = Xsh;
        Y = Ysh;
        this.d = d;
        this.M = M;

        //#################################
        // Schattenachse 60 Sekunden später
        //#####################################

        final double time_60 = ft.shifted(60.0, ft.reference).getTime().julianCenturies();
        final BodyContext ft_60 = EphemerisProvider.getInstance().contextFor(time_60, true);

        final OrbitalState rd_60 = new Kepler(new Constants(5), 8, 5.4757015742642024e-05).positionAt(time_60 - 1.5818693436763253e-07).multiply(23454.791062029555);
        final OrbitalState r_60 = new Kepler(new Constants(4), 8, 5.4757015742642024e-05).positionAt(time_60).divide(6378.137);

        final OrbitalState rd1_60 = rd_60.subtract(r_60);

        final double rdm10_60 = rd1_60.length();

        final OrbitalState rd11_60 = rd1_60.divide(rdm10_60);
        final double ra_60 = rd11_60.longitude;

        final OrbitalState rSun_60 = OrbitalState.fromSpherical(ra_60 + Math.PI / 2, 0.0, 1.0);

        final OrbitalState rNSun_60 = rd11_60.cross(rSun_60);

        new RotationMatrix(rSun_60, rNSun_60, rd11_60);

        final double Xsh_60 = r_60.dot(rSun_60);
        final double Ysh_60 = r_60.dot(rNSun_60);

        Math.asin(109.3952812249629 / rdm10_60);
        Math.asin(108.8502660249629 / rdm10_60);

        final double dC60 = rd11_60.latitude;

        final double M10_60 = ft_60.getTime().julianCenturies();

        final double dd10 = TimeUtil.siderealTime(ft_60, true);
        final double dd11t = CommonUtils.modulo(Math.toRadians(0.0) + dd10, 2 * Math.PI);

        final double Om_60 = Math.toRadians(125.04452 - M10_60 * 1934.136261);
        final double L0_60 = Math.toRadians(M10_60 * 36000.7698 + 280.4665);

        final double dEpsilon_60 = PeriodicTerms.addCos(Math.toRadians(M10_60 * 481267.8813 + 218.3165), 2.0, 0.1,
                PeriodicTerms.addCos(L0_60, 2.0, 0.57, Math.cos(Om_60) * 9.2)) - Math.cos(Om_60 * 2.0) * 0.09;

        final double Oeps_60 = Nutation.meanObliquity(M10_60);
        final double eps_60 = Math.toRadians(dEpsilon_60 / 3600.0) + Oeps_60;

        final double dPsi_60 = CommonUtils.nutationAngles(M10_60)[0];

        final double dM_60 = Math.cos(eps_60) * dPsi_60 + dd11t - ra_60;

        // Geschwindigkeit der x-Koordinate im Schattenpunkt
        final double X10 = (Xsh_60 - X) * 60.0;
        // Geschwindigkeit der y-Koordinate im Schattenpunkt
        final double Y10 = (Ysh_60 - Y) * 60.0;

        // Keeps the one-minute change of M in the range -π to π, so that crossing the 0/2π seam is
        // not read as a full turn. Example: M = 6.27 and dM_60 = 0.01 give dST = -6.26, which
        // becomes about 0.023 after adding 2π.
        double dST = dM_60 - M;
        if (dST < -Math.PI) {
            dST += 2 * Math.PI;
        } else if (dST > Math.PI) {
            dST -= 2 * Math.PI;
        }
        final double dZ10 = dST * 60.0;

        // Geschwindigkeit der Deklination
        final double dDec = (dC60 - d) * 60.0;

        XDot = X10;
        YDot = Y10;
        M1 = dZ10;

        // deltaT is in seconds. Multiplied by 0.00417807, it becomes the number of degrees taken
        // off the local hour angle.
        final double deltaT = TimeCorrection.INSTANCE.deltaSeconds(input);

        // Stundenwinkel am Beobachtungsort in Grad
        final double eM = Math.toDegrees(M) - LL - deltaT * 0.00417807;

        H = Math.toRadians(eM);

        final double Hsite = Math.toRadians(latitude);
        // reduzierte Breite
        final double phi_new2 = Math.atan(Math.tan(Hsite) * 0.99664719);
        final double S0 = Math.sin(phi_new2) * 0.99664719;

        S = TrigSeries.addSin(Hsite, 0.0, S0);
        C = Geometry.addCos(Hsite, 0.0, Math.cos(phi_new2));

        xi = Math.sin(H) * C;
        eta = TrigSeries.subSin(d, Math.cos(H) * C, Math.cos(d) * S);
        zeta = Geometry.addCos(d, Math.cos(H) * C, Math.sin(d) * S);

        xiDot = Math.cos(H) * (Math.toDegrees(M1) * 0.01745329 * C);
        etaDot = Math.sin(d) * (Math.toDegrees(M1) * xi) * 0.01745329 - dDec * zeta;

        // u and v are the offset from the observer to the axis point, and a and b are how fast
        // that offset changes. n is the length of (a, b).
        u = X - xi;
        v = Y - eta;
        a = XDot - xiDot;
        b = YDot - etaDot;
        n = Math.sqrt(b * b + a * a);
        // t0 is the t that minimises (u + a·t)² + (v + b·t)², that is, the step to the closest
        // approach under linear motion. Example: u = 1, v = 0, a = -2, b = 0 give n = 2 and t0 =
        // 0.5.
        t0 = -(v * b + u * a) / (n * n);
        // Signed perpendicular distance of the observer from the line of relative motion. The sign
        // says which side of the line the observer is on.
        W = (v * a - u * b) / n;
        Q0 = ((Math.cos(d) * C + Math.sin(d) * Math.cos(H) * S) * a + Math.sin(H) * b * S) / (n * 57.29578);

        final double cosD = Math.cos(d);
        final double rho1 = 1.0 / Math.sqrt(1.0 - cosD * cosD * 0.006694385) * Y;
        // Y is stretched by 1/sqrt(1 - cos²d·0.006694385). When X and the stretched Y lie outside
        // the unit circle, the square is negative, so zeta0 is clamped to 0.
        final double zetaSq = 1.0 - X * X - rho1 * rho1;
        final double zeta0;
        if (zetaSq > 0.0) {
            zeta0 = Math.sqrt(zetaSq);
        } else {
            zeta0 = 0.0;
        }

        // Schattenradien in der Ebene des Beobachters
        final double L1 = l1 - Math.tan(f) * zeta0;
        // dd blends the radii. dd = 0 gives L = L1, and dd = 1 gives L = -(l2 - tan(fi)·zeta0). dd
        // = 0.5 gives the mean of L1 and that negated value.
        final double L = L1 - (l2 - Math.tan(fi) * zeta0 + L1) * dd;

        // onSite 1 gives sign 0, so only W counts; 2 keeps +1 and 3 gives -1. Any other value
        // throws a NullPointerException through throw null.
        int sign = 1;
        if (onSite != 1) {
            if (onSite != 2) {
                if (onSite != 3) {
                    throw null;
                }
                sign = -1;
            }
        } else {
            sign = 0;
        }
        deltaPhi0 = (Math.abs(L) * sign + W) / Q0;
    }

    /**
     * Starts at the input time with latitude 0. Each round builds a position shifted by 3600·t
     * from input, uses the running sum dy as latitude, then adds t0 to t and deltaPhi0 to dy.
     * Returns the given longitude, the converged dy and a lat derived from the last H, d and dy.
     */
    public static Sample solve(final double longitude, final double dd, final int onSite, final BodyContext input) throws Exception {
        double t = 0.0;
        double dy = 0.0;
        int i = 0;
        BodyPosition pos;
        do {
            BodyContext ft0 = input.shifted(3600.0 * t, input.reference);

            pos = new BodyPosition(ft0, longitude, onSite, dd, dy);

            t += pos.t0;
            dy += pos.deltaPhi0;
        } while ((Math.abs(pos.deltaPhi0) > 0.0001 || Math.abs(pos.t0) > 0.001) && ++i <= 20);
        if (i >= 21) throw new Exception("Does not converge!");

        final double S = Math.sin(pos.d);
        final double Sp = (Math.sin(Math.toRadians(dy))) * S;
        final double C = Math.cos(pos.d);
        final double Cp = (Math.cos(Math.toRadians(dy))) * C;
        // Uses the last position, so H and d belong to the converged time and not the starting
        // one.
        final double lat = Math.toDegrees(Math.asin(Geometry.addCos(pos.H, Cp, Sp)));

        Math.toDegrees(Math.atan2(pos.u, pos.v));

        return new Sample(longitude, dy, lat);
    }

    @Override
    public final String toString() {
        // Each element becomes a labelled entry with its own digit count; angles go through
        // addAngle, and n² and the degree-marked ΔΦ are added.
        final MapSpec spec = new MapSpec(8);
        spec.add("X", X, 6, "");
        spec.add("Y", Y, 6, "");
        spec.addAngle("d", d, 5);
        spec.addAngle("M", M, 5);
        spec.addAngle("M1", M1, 5);
        spec.add("X'", XDot, 7, "");
        spec.add("Y'", YDot, 7, "");
        spec.addAngle("H", H, 5);
        spec.add("ρsinΦ'", S, 6, "");
        spec.add("ρcosΦ'", C, 6, "");
        spec.add("ξ", xi, 6, "");
        spec.add("η", eta, 6, "");
        spec.add("ζ", zeta, 6, "");
        spec.add("ξ'", xiDot, 6, "");
        spec.add("η'", etaDot, 6, "");
        spec.add("u", u, 6, "");
        spec.add("v", v, 6, "");
        spec.add("a", a, 6, "");
        spec.add("b", b, 6, "");
        spec.add("n²", n * n, 7, "");
        spec.add("n", n, 6, "");
        spec.add("τ", t0, 5, "");
        spec.add("W", W, 6, "");
        spec.add("Q", Q0, 7, "");
        spec.add("ΔΦ", deltaPhi0, 3, "°");
        return spec.toString();
    }
}
