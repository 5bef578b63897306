/*
 * Computes satellite positions for three configurations chosen by kind: 0 for the four Galilean
 * moons of Jupiter, 1 for eight moons of Saturn, and any other value for Earth's single moon.
 * computePositions is the main path. It reads the Julian date from the context clock, evaluates
 * trigonometric series for each moon, and returns one xyz row per moon index, filling only rows
 * from fromIndex to toIndex. For Saturn it also builds a ninth row along the ring-plane z axis,
 * which gives the rotation that aligns every requested moon with Saturn's apparent direction. In
 * that branch, moonPosition turns each moon's orbital elements into ring-plane angles and a
 * radius. toIndex and fromIndex map between body enums and row numbers, while setParent, isGiant,
 * createState and createOrbit supply the per-kind metadata.
 */
package smp;

/**
 * Every instance method branches on kind, and the two static tables and static helpers are shared
 * by all instances.
 */
public final class SatelliteSystem extends BodyBase {
	// Galilean moons: argument at epoch and daily motion, in degrees
	public static final double[][] orbitTable = {
		{163.8069, 203.4058646},
		{358.414, 101.2916335},
		{5.7176, 50.234518},
		{224.8092, 21.48798}
	};
	// Saturn moons: constants of the differential light-time correction
	public static final int[] indexTable = {20947, 23715, 26382, 29876, 35313, 53800, 59222, 91820};
	/**
	 * 0 selects the Jupiter branches, 1 the Saturn branches, and any other value the Earth-moon
	 * branches.
	 */
	public final int kind;

	/**
	 * kind is not validated, so any value other than 0 or 1 silently takes the Earth-moon
	 * behaviour in every switch.
	 */
	public SatelliteSystem(int id, int kind) {
		super(id);
		this.kind = kind;
	}

	@Override
	public final SkyPosition createState(AstronomyContext param) {
		switch (kind) {
			case 0 :
				return null;
			case 1 :
				return new SkyPosition(param);
			default :
				return null;
		}
	}

	@Override
	public final KeplerOrbit createOrbit(AstronomyContext param) {
		switch (kind) {
			case 0 :
				return new JupiterOrbit(param);
			case 1 : {
				SkyPosition a = query(param);
				// The multiplier 1000*365.25*24*60 equals 525,960,000 and scales param.rate into
				// the count that is taken modulo 633 below.
				double b = param.rate * 1000.0 * 365.25 * 24.0 * 60.0;
				double c = a.primaryLatitude;
				double d = a.secondaryLatitude;
				double e = a.longitude;
				// rotation phase over a 633-minute period
				double f = CommonUtils.modulo(b, 633.0) / 633.0;
				// This maps the fraction f in [0,1) to an angle in (-π, π]: f = 0 gives π, f = 0.5
				// gives 0, and f = 0.25 gives π/2.
				f = -(f * 2 * Math.PI - Math.PI);
				return new SaturnOrbit(c, d, e, new double[] {f});
			}
			default :
				return null;
		}
	}

	@Override
	public final boolean isGiant() {
		switch (kind) {
			case 0 :
				return true;
			case 1 :
				return true;
			default :
				return false;
		}
	}

	@Override
	public final double[][] computePositions(AstronomyContext param, int fromIndex, int toIndex) {
		double[][] coords;
		switch (kind) {
			case 0: {
				double jd = param.getClock().getJd();
				// d counts days since Julian Date 2451545, and every angle below is a linear
				// function of it in degrees.
				double d = jd - 2451545;
				double e = 172.74 + 0.00111588 * d;
				double f = 357.529 + 0.9856003 * d;
				double g = 20.020 + 0.0830853 * d + 0.329 * Trigonometry.sinDegrees(e);
				double h = 66.115 + 0.9025179 * d - 0.329 * Trigonometry.sinDegrees(e);
				double A = Trigonometry.sinDegrees(f) * 1.915 + Trigonometry.sinDegrees(f * 2.0) * 0.02;
				double B = Trigonometry.sinDegrees(g) * 5.555 + Trigonometry.sinDegrees(g * 2.0) * 0.168;
				// k combines the two angle series h and A with the B correction, and serves as the
				// angle between sides l and o of the triangle solved next.
				double k = h + A - B;
				double l = 1.00014 - 0.01671 * Trigonometry.cosDegrees(f) - 0.00014 * Trigonometry.cosDegrees(2 * f);
				double o = 5.20872 - 0.25208 * Trigonometry.cosDegrees(g) - 0.00611 * Trigonometry.cosDegrees(2 * g);
				// Law of cosines: r is the third side opposite angle k. For example, l = 1, o =
				// 5.2 and k = 90° give r = sqrt(1 + 27.04) ≈ 5.30.
				double r2 = l * l + o * o - 2 * o * l * Trigonometry.cosDegrees(k);
				double r = Math.sqrt(r2);
				// Law of sines gives the angle opposite l, so sin(i) = l/r · sin(k). With the
				// numbers above, i = asin(1/5.30) ≈ 10.9°.
				double i = Math.toDegrees(Math.asin(l / r * Trigonometry.sinDegrees(k)));
				i = Trigonometry.normalizeDegrees(i);
				Math.signum((o * 2.0 * r + l * l - o * o - r * r) * 57.2958 / (4.0 * o * r));
				Math.signum(k);
				double m = Trigonometry.sinDegrees(e) * 0.329 + (0.083091 * d + 34.35) + B;
				double n = 3.12 * Trigonometry.sinDegrees(m + 42.8) - 2.22 * Trigonometry.sinDegrees(i)
					* Trigonometry.cosDegrees(m + 22) - 1.3 * (o - r) / r * Trigonometry.sinDegrees(m - 100.5);
				// The array is sized toIndex+1, so rows below fromIndex stay zero and the loop
				// below may touch only indices 0 to 3.
				coords = new double[toIndex + 1][3];
				double[] q = new double[4];
				// {Io, Europa, Ganymede, Callisto}
				double u = d - r / 173;
				// Each starting argument is the table row's epoch value plus daily motion times u,
				// adjusted by i and B, and normalized to degrees.
				for (int a = 0; a < 4; a++) {
					q[a] = Trigonometry.normalizeDegrees(orbitTable[a][0]
						+ orbitTable[a][1] * u + i - B);
				}
				double s = 331.18 + 50.310482 * u;
				double t = 87.45 + 21.569231 * u;
				// Each moon's argument is perturbed in degrees after normalization, so a second
				// normalization pass follows.
				q[0] += 0.473 * sinDeg(2 * (q[0] - q[1]));
				q[1] += 1.065 * sinDeg(2 * (q[1] - q[2]));
				q[2] += 0.165 * sinDeg(s);
				q[3] += 0.843 * sinDeg(t);
				for (int a = 0; a < 4; a++) {
					q[a] = Trigonometry.normalizeDegrees(q[a]);
				}
				// Each moon's radius is a base value reduced by a cosine term of the same angle
				// that perturbed its argument.
				double[] Z = new double[] {
					(5.9057 - 0.0244 * cosDeg(2 * (q[0] - q[1]))),
					(9.3966 - 0.0882 * cosDeg(2 * (q[1] - q[2]))),
					(14.9883 - 0.0216 * cosDeg(s)),
					(26.3627 - 0.1939 * cosDeg(t))
				};
				// Each requested moon's x is Z·sin q, its z is −Z·cos q, and its y is that z value
				// tilted by sin n.
				for (int a = fromIndex; a <= toIndex; a++) {
					coords[a][0] = Z[a] * sinDeg(q[a]);
					coords[a][1] = -Z[a] * cosDeg(q[a]) * sinDeg(n);
					coords[a][2] = -Z[a] * cosDeg(q[a]);
				}
				return coords;
			}
			case 1: {
				double jd = param.getClock().getJd();
				// Rows 0 to 7 are moons and row 8 is a reference direction. G, R, aw and L hold
				// each moon's argument, radius, inclination and node angle in radians.
				coords = new double[9][3];
				double[] G = new double[8];
				double[] R = new double[8];
				double[] aw = new double[8];
				double[] L = new double[8];

				double d = jd - 2451545;
				// d/365250 converts days into thousands of 365.25-day years for the frame model.
				PlanetaryFrame qr = AngleInfo.getFrame(d / 365250.0);
				// position of Saturn
				OrbitalState qV = qr.model.getState(qr.time);
				// lon and lat are the spherical angles of the state vector; lat uses atan2 against
				// the xy-plane length, so it stays within ±π/2.
				double lon = Math.atan2(qV.y, qV.x);
				double lat = Math.atan2(qV.z, Math.sqrt(qV.y * qV.y + qV.x * qV.x));
				// refer Saturn's position to the 1950 equinox
				double h2 = d / 36525.0;
				double h3 = (2433282.4235 - jd) / 36525.0;
				// The polynomials are in arcseconds, so each is divided by 3600 before conversion
				// to radians.
				double eta = Math.toRadians((6e-05 * h3 * h3 * h3 + ((0.000598 * h2 - 0.03302) * h3 * h3
					+ (0.00598 * h2 * h2 + (47.0029 - 0.06603 * h2)) * h3)) / 3600.0);
				double pi0 = Math.toRadians((0.03536 * h3 * h3
					+ (0.60622 * h2 * h2 + (3289.4789 * h2 + 629554.9824) - (0.50491 * h2 + 869.8089) * h3))
					/ 3600.0);
				double k = 4.2e-05 * h2;
				double p = Math.toRadians(((1.11113 - k) * h3 * h3
					+ (2.22226 * h2 + 5029.0966 - h2 * k) * h3 - 6e-06 * h3 * h3 * h3) / 3600.0);
				double dl = pi0 - lon;
				double num = Harmonics.subtractSin(lat, Math.sin(eta), Math.sin(dl) * (Math.cos(lat) * Math.cos(eta)));
				double sinBeta = Harmonics.addSin(dl, Math.cos(lat) * Math.sin(eta), Math.sin(lat) * Math.cos(eta));
				// lambda0 and beta0 are Saturn's longitude and latitude after this transformation,
				// and the final rotation uses them for every moon.
				double lambda0 = p + pi0 - Math.atan2(num, Math.cos(dl) * Math.cos(lat));
				double beta0 = Math.asin(sinBeta);

				// light-time corrected times
				double delta = qr.distance;
				// jdl shifts the date back by the frame's distance over a constant. Every t and w
				// value below derives from jdl, not jd.
				double jdl = jd - delta / 173.14463361669203;
				// Each series counts days or years from its own epoch: t2, t6 and t7 are in
				// 365.25-day years, and t5 and t9 in 36525-day centuries.
				double t1 = jdl - 2411093.0;
				double t2 = t1 / 365.25;
				double t3 = jdl - 2411368.0;
				double t4 = jdl - 2415020.0;
				double t5 = t4 / 36525.0;
				double t6 = t4 / 365.25;
				double t7 = (jdl - 2442000.5) / 365.25;
				double t8 = jdl - 2409786.0;
				double t9 = t8 / 36525.0;
				double w0 = Math.toRadians(((jdl - 2433282.423) / 365.25 + 1950.0 - 1866.39) * 5.095);
				double w1 = Math.toRadians(32.39 * t2 + 74.4);
				double w2 = Math.toRadians(92.62 * t2 + 134.3);
				double w34 = t3 / 365.25 * 0.5118;
				double w3 = Math.toRadians(42.0 - w34);
				double w4 = Math.toRadians(w34 + 276.59);
				double w5 = Math.toRadians(1222.1136 * t5 + 267.2635);
				double w6 = Math.toRadians(1221.5515 * t5 + 175.4762);
				double w7 = Math.toRadians(0.002435 * t5 + 2.4891);
				double w8 = Math.toRadians(113.35 - 0.2597 * t5);
				// The sines and cosines of these two fixed angles are computed once; s1 and c1
				// feed moonPosition, and all four are used in the final frame rotation.
				double s1 = Math.sin(Math.toRadians(28.0817));
				double c1 = Math.cos(Math.toRadians(28.0817));
				double s2 = Math.sin(Math.toRadians(168.8112));
				double c2 = Math.cos(Math.toRadians(168.8112));
				// e1 is read only by the Titan block.
				double e1 = 0.05589 - 0.000346 * t5;
				// Mimas
				if (fromIndex <= 0 && toIndex >= 0) {
					double lm = Math.toRadians(Harmonics.subtractSin(w0, 43.57, 381.994497 * t1 + 127.64)
						- Math.sin(w0 * 3.0) * 0.72 - Math.sin(w0 * 5.0) * 0.02144);
					double mean = lm - Math.toRadians(365.549 * t2 + 106.1);
					double c = Math.toRadians(Math.sin(mean * 3.0) * 0.00043
						+ (Math.sin(mean * 2.0) * 0.025988 + Math.sin(mean) * 2.18287));
					G[0] = lm + c;
					// The radius follows a(1−…)/(1+e·cos(true anomaly)) with mean + c as the true
					// anomaly, so it varies between the periapsis and apoapsis values.
					R[0] = 3.06879 / (Math.cos(mean + c) * 0.01905 + 1.0);
					aw[0] = Math.toRadians(1.563);
					L[0] = Math.toRadians(54.5 - 365.072 * t2);
				}
				// Enceladus
				if (fromIndex <= 1 && toIndex >= 1) {
					double lm = Math.toRadians(Harmonics.addSin(w2, 0.20883,
						Harmonics.addSin(w1, 0.25667, 262.7319002 * t1 + 200.317)));
					double mean = lm - Math.toRadians(123.44121 * t2 + 309.107);
					double c = Math.toRadians(Math.sin(mean * 2.0) * 0.00168 + Math.sin(mean) * 0.55577);
					G[1] = lm + c;
					R[1] = 3.94118 / (Math.cos(mean + c) * 0.00485 + 1.0);
					aw[1] = Math.toRadians(0.0262);
					L[1] = Math.toRadians(348.0 - 151.95 * t2);
				}
				// Tethys
				if (fromIndex <= 2 && toIndex >= 2) {
					double u = Harmonics.addSin(w0, 2.063, 190.69791226 * t1 + 285.306);
					G[2] = Math.toRadians(Math.sin(w0 * 5.0) * 0.001015 + (Math.sin(w0 * 3.0) * 0.03409 + u));
					// Tethys has a constant radius, and its argument u carries no
					// equation-of-center term.
					R[2] = 4.880998;
					aw[2] = Math.toRadians(1.0976);
					L[2] = Math.toRadians(111.33 - 72.2441 * t2);
				}
				// Dione
				if (fromIndex <= 3 && toIndex >= 3) {
					double lm = Math.toRadians(Harmonics.subtractSin(w2, 0.01733,
						Harmonics.subtractSin(w1, 0.0215, 131.53493193 * t1 + 254.712)));
					double mean = lm - Math.toRadians(30.82 * t2 + 174.8);
					double c = Math.toRadians(Math.sin(mean * 2.0) * 0.00033 + Math.sin(mean) * 0.24717);
					G[3] = lm + c;
					R[3] = 6.24871 / (Math.cos(mean + c) * 0.002157 + 1.0);
					aw[3] = Math.toRadians(0.0139);
					L[3] = Math.toRadians(232.0 - 30.27 * t2);
				}
				// Rhea
				if (fromIndex <= 4 && toIndex >= 4) {
					double u = Math.toRadians(10.057) * t2 + Math.toRadians(342.7);
					double sv = Harmonics.addSin(w4, 0.001, Math.sin(u) * 0.000265);
					double cv = Geometry.addCos(w4, 0.001, Math.cos(u) * 0.000265);
					// The eccentricity vector is built from components sv and cv; its length is
					// ecc and its direction, via quadrantAngle, is the periapsis angle.
					double ecc = Math.sqrt(cv * cv + sv * sv);
					double per = quadrantAngle(sv, cv);
					double node0 = Math.toRadians(345.0) - Math.toRadians(10.057) * t2;
					double lambda = Harmonics.addSin(node0, Math.toRadians(0.086754),
						Math.toRadians(79.6900472) * t1 + Math.toRadians(359.244));
					double incl = Geometry.addCos(node0, Math.toRadians(0.346898), Math.toRadians(28.0362));
					incl = Geometry.addCos(w3, Math.toRadians(0.0193), incl);
					double node = Harmonics.addSin(node0, Math.toRadians(0.736936), Math.toRadians(168.8034));
					node = Harmonics.addSin(w3, Math.toRadians(0.041), node);
					double[] q3 = moonPosition(ecc, per, lambda, incl, node, 8.725924, s1, c1);
					G[4] = q3[0];
					aw[4] = q3[1];
					L[4] = q3[2];
					R[4] = q3[3];
				}
				// Titan
				if (fromIndex <= 5 && toIndex >= 5) {
					double lm = Math.toRadians(22.57697855) * t3 + Math.toRadians(261.1582);
					double lp = Harmonics.addSin(w3, Math.toRadians(0.074025), lm);
					double ip = Geometry.addCos(w3, Math.toRadians(0.295999), Math.toRadians(27.45141));
					double np = Harmonics.addSin(w3, Math.toRadians(0.628808), Math.toRadians(168.66925));
					// dn, a1 and a2 give the orientation of the orbit plane relative to the w7/w8
					// plane; psi is its angle and sq its magnitude.
					double dn = np - w8;
					double a1 = Math.sin(dn) * Math.sin(w7);
					double a2 = Geometry.subtractCos(dn, Math.cos(ip) * Math.sin(w7), Math.sin(ip) * Math.cos(w7));
					double g0 = Math.toRadians(102.8623);
					double psi = quadrantAngle(a1, a2);
					double sq = Math.sqrt(a2 * a2 + a1 * a1);
					double g = w4 - np - psi;
					double peri = 0.0;
					// peri and g depend on each other, so they are refined by three fixed-point
					// passes, starting from g = w4 − np − psi.
					for (int a = 0; a < 3; a++) {
						peri = (Math.sin(g * 2.0) - Math.sin(g0 * 2.0)) * Math.toRadians(0.37515) + w4;
						g = peri - np - psi;
					}
					double ep = (Math.cos(g * 2.0) - Math.cos(g0 * 2.0)) * 0.00019048 + 0.029092;
					double q = (w5 - peri) * 2.0;
					double theta = quadrantAngle(Math.sin(ip) * Math.sin(dn),
						Geometry.subtractCos(ip, Math.sin(w7), Math.sin(ip) * Math.cos(w7) * Math.cos(dn))) + w8;
					double ecc = Geometry.addCos(q, ep * 0.002778797, ep);
					double per = Harmonics.addSin(q, Math.toRadians(0.159215), peri);
					double u = w5 * 2.0 - theta * 2.0 + psi;
					double h = Math.sin((w5 - theta) * 2.0) * (0.1875 * sq * sq) + Math.sin(q) * (0.9375 * ep * ep);
					double lambda = lp - (Math.sin(w6 * 2.0) * (0.75 * e1 * e1) + Math.sin(w6) * e1 + h)
						* Math.toRadians(0.254744);
					double incl = Geometry.addCos(u, Math.toRadians(0.031843) * sq, ip);
					// This divides by sin(ip), and ip stays near 27.45°, so the divisor does not
					// approach zero.
					double node = Math.sin(u) * (Math.toRadians(0.031843) * sq) / Math.sin(ip) + np;
					double[] q3 = moonPosition(ecc, per, lambda, incl, node, 20.216193, s1, c1);
					G[5] = q3[0];
					aw[5] = q3[1];
					L[5] = q3[2];
					R[5] = q3[3];
				}
				// Hyperion
				if (fromIndex <= 6 && toIndex >= 6) {
					// Hyperion's elements are built as a base value plus successive sine or cosine
					// terms of the angles eta6, zeta, their sum and difference, and q.
					double eta6 = Math.toRadians(0.5621071) * t4 + Math.toRadians(92.39);
					double zeta = Math.toRadians(148.19) - Math.toRadians(19.18) * t6;
					double theta = Math.toRadians(184.8) - Math.toRadians(35.41) * t7;
					double theta2 = theta - Math.toRadians(7.5);
					double as = Math.toRadians(12.22) * t6 + Math.toRadians(176.0);
					double bs = Math.toRadians(24.44) * t6 + Math.toRadians(8.0);
					double cs = Math.toRadians(5.0) + bs;
					double peri = Math.toRadians(69.898) - Math.toRadians(18.67088) * t6;
					double node0 = Math.toRadians(94.9) - Math.toRadians(2.292) * t6;
					double sum = zeta + eta6;
					double diff = zeta - eta6;
					double twoZeta = zeta * 2.0;
					double threeZeta = zeta * 3.0;
					double q = (peri - w5) * 2.0;
					// The semi-major axis axis starts near 24.5 and is corrected by three cosine
					// terms; it is passed to moonPosition in place of a fixed value.
					double axis = Geometry.subtractCos(eta6, 0.08686, 24.50601);
					axis = Geometry.subtractCos(sum, 0.00166, axis);
					axis = Geometry.addCos(diff, 0.00175, axis);
					double ecc = Geometry.subtractCos(eta6, 0.004099, 0.103458);
					ecc = Geometry.subtractCos(sum, 0.000167, ecc);
					ecc = Geometry.addCos(diff, 0.000235, ecc);
					ecc = Geometry.addCos(zeta, 0.02303, ecc);
					ecc = Geometry.subtractCos(twoZeta, 0.00212, ecc);
					ecc = Geometry.addCos(threeZeta, 0.000151, ecc);
					ecc = Geometry.addCos(q, 0.00013, ecc);
					double per = Harmonics.addSin(node0, Math.toRadians(0.15648), peri);
					per = Harmonics.subtractSin(eta6, Math.toRadians(0.4457), per);
					per = Harmonics.subtractSin(sum, Math.toRadians(0.2657), per);
					per = Harmonics.subtractSin(diff, Math.toRadians(0.3573), per);
					per = Harmonics.subtractSin(zeta, Math.toRadians(12.872), per);
					per = Harmonics.addSin(twoZeta, Math.toRadians(1.668), per);
					per = Harmonics.subtractSin(threeZeta, Math.toRadians(0.2419), per);
					per = Harmonics.subtractSin(q, Math.toRadians(0.07), per);
					double lambda = Harmonics.addSin(node0, Math.toRadians(0.15648),
						Math.toRadians(16.91993829) * t4 + Math.toRadians(177.047));
					lambda = Harmonics.addSin(eta6, Math.toRadians(9.142), lambda);
					lambda = Math.sin(eta6 * 2.0) * Math.toRadians(0.007) + lambda;
					lambda = lambda - Math.sin(eta6 * 3.0) * Math.toRadians(0.014);
					lambda = Harmonics.addSin(sum, Math.toRadians(0.2275), lambda);
					lambda = Harmonics.addSin(diff, Math.toRadians(0.2112), lambda);
					lambda = Harmonics.subtractSin(zeta, Math.toRadians(0.26), lambda);
					lambda = Harmonics.subtractSin(twoZeta, Math.toRadians(0.0098), lambda);
					lambda = Harmonics.subtractSin(as, Math.toRadians(0.013), lambda);
					lambda = Harmonics.addSin(bs, Math.toRadians(0.017), lambda);
					lambda = Harmonics.subtractSin(q, Math.toRadians(0.0303), lambda);
					double incl = Geometry.addCos(node0, Math.toRadians(0.643486), Math.toRadians(27.3347));
					incl = Geometry.addCos(w3, Math.toRadians(0.315), incl);
					incl = Geometry.addCos(theta, Math.toRadians(0.018), incl);
					incl = Geometry.subtractCos(cs, Math.toRadians(0.018), incl);
					double node = Geometry.addCos(node0, Math.toRadians(1.40136), Math.toRadians(168.6812));
					node = Harmonics.addSin(w3, Math.toRadians(0.68599), node);
					node = Harmonics.subtractSin(cs, Math.toRadians(0.0392), node);
					node = Harmonics.addSin(theta2, Math.toRadians(0.0366), node);
					double[] q3 = moonPosition(ecc, per, lambda, incl, node, axis, s1, c1);
					G[6] = q3[0];
					aw[6] = q3[1];
					L[6] = q3[2];
					R[6] = q3[3];
				}
				// Iapetus
				if (fromIndex <= 7 && toIndex >= 7) {
					double lm = Math.toRadians(22.57697855) * t3 + Math.toRadians(261.1582);
					double peri1 = Math.toRadians(0.562) * t5 + Math.toRadians(91.796);
					double psi = Math.toRadians(4.367) - Math.toRadians(0.195) * t5;
					double theta = Math.toRadians(146.819) - Math.toRadians(3.198) * t5;
					double phi = Math.toRadians(1.521) * t5 + Math.toRadians(60.47);
					double phi2 = Math.toRadians(205.055) - Math.toRadians(2.091) * t5;
					// ep and peri are the mean eccentricity and periapsis. The ecc and per series
					// below add periodic terms to them, and per divides its correction by ep.
					double ep = 0.001156 * t9 + 0.028298;
					double peri = Math.toRadians(11.71) * t9 + Math.toRadians(352.91);
					double lon8 = Math.toRadians(4.53795125) * t8 + Math.toRadians(76.3852);
					double t9s = t9 * t9;
					double t9c = t9s * t9;
					double incl0 = Math.toRadians(0.0054) * t9c
						+ (Math.toRadians(18.4602) - Math.toRadians(0.9518) * t9 - Math.toRadians(0.072) * t9s);
					double node0 = Math.toRadians(0.008) * t9c
						+ (Math.toRadians(0.116) * t9s + (Math.toRadians(143.198) - Math.toRadians(3.919) * t9));
					// m is the mean anomaly; the a1..a9 and b1..b3 angles are fixed combinations
					// of m and the node, periapsis and perturbing angles.
					double m = lon8 - peri;
					double omega = peri - node0;
					double ga = omega - psi;
					double gb = omega - phi;
					double gc = w5 - peri1;
					double gd = peri1 - theta;
					double ge = lm - w4;
					double gf = w4 - phi2;
					double a1 = (m + ga - gc - gd) * 2.0;
					double a2 = m + gb;
					double a3 = (ga - gc - gd) * 2.0 + m;
					double a4 = ge + gf - gb;
					double a5 = (gc + gd) * 2.0;
					double a6 = a2 - ge - gf;
					double a7 = gb - gf;
					double a8 = a5 - ga * 2.0;
					double a9 = m + a6;
					double axis = Geometry.addCos(a6, 0.058222, Geometry.addCos(a1, 0.004638, 58.935028));
					double ecc = Geometry.subtractCos(a7, 0.0014097, ep);
					ecc = Geometry.addCos(a8, 0.0003733, ecc);
					ecc = Geometry.addCos(a3, 0.000118, ecc);
					ecc = Geometry.addCos(m, 0.0002408, ecc);
					ecc = Geometry.addCos(a9, 0.0002849, ecc);
					ecc = Geometry.addCos(a4, 0.000619, ecc);
					double h = Harmonics.addSin(a8, Math.toRadians(0.02139), Math.sin(a7) * Math.toRadians(0.08077));
					h = Harmonics.subtractSin(a3, Math.toRadians(0.00676), h);
					h = Harmonics.addSin(m, Math.toRadians(0.0138), h);
					h = Harmonics.addSin(a9, Math.toRadians(0.01632), h);
					double per = (Math.sin(a4) * Math.toRadians(0.03547) + h) / ep + peri;
					double lambda = Harmonics.subtractSin(a6, Math.toRadians(0.04299), lon8);
					lambda = Harmonics.subtractSin(a1, Math.toRadians(0.00789), lambda);
					lambda = Harmonics.subtractSin(gc, Math.toRadians(0.06312), lambda);
					lambda = lambda - Math.sin(gc * 2.0) * Math.toRadians(0.00295);
					lambda = Harmonics.subtractSin(a5, Math.toRadians(0.02231), lambda);
					double b1 = a5 + psi;
					lambda = Harmonics.addSin(b1, Math.toRadians(0.0065), lambda);
					double b2 = a2 + ge + gf + phi;
					double b3 = a6 + phi;
					double incl = Geometry.addCos(b1, Math.toRadians(0.04204), incl0);
					incl = Geometry.addCos(b2, Math.toRadians(0.00235), incl);
					incl = Geometry.addCos(b3, Math.toRadians(0.0036), incl);
					double node = Harmonics.addSin(b2, Math.toRadians(0.00235), Math.sin(b1) * Math.toRadians(0.04204));
					// The node correction is divided by sin(incl0) before node0 is added, which
					// scales a small plane shift into a node angle.
					node = Harmonics.addSin(b3, Math.toRadians(0.00358), node) / Math.sin(incl0) + node0;
					double[] q3 = moonPosition(ecc, per, lambda, incl, node, axis, s1, c1);
					G[7] = q3[0];
					aw[7] = q3[1];
					L[7] = q3[2];
					R[7] = q3[3];
				}
				final double[] X2 = new double[9], Y2 = new double[9], Z2 = new double[9];
				for (int a = 0; a <= 8; a++) {
					// Row 8 is always transformed, even when not requested, because its result
					// defines W below.
					if (a == 8 || a >= fromIndex && a <= toIndex) {
						if (a < 8) {
							final double la = G[a] - L[a];
							final double a2 = L[a] - Math.toRadians(168.8112);
							coords[a][0] = (Math.cos(a2) * Math.cos(la) - Math.sin(a2)
								* (Math.cos(aw[a]) * Math.sin(la))) * R[a];
							coords[a][1] = (Math.sin(a2) * Math.cos(la)
								+ Math.cos(aw[a]) * (Math.cos(a2) * Math.sin(la))) * R[a];
							coords[a][2] = Math.sin(aw[a]) * (Math.sin(la) * R[a]);
						} else {
							coords[a][1] = 0.0;
							coords[a][0] = 0.0;
							coords[a][2] = 1.0;
						}
						// ring-plane coordinates to ecliptic ones, then relative to Saturn's direction
						final double X = coords[a][0], Y = coords[a][1], Z = coords[a][2];
						final double b1 = c1 * Y - s1 * Z;
						final double b2 = c2 * X - s2 * b1;
						final double b3 = b1 * c2 + X * s2;
						X2[a] = Geometry.subtractCos(lambda0, b3, Math.sin(lambda0) * b2);
						final double b4 = Harmonics.addSin(lambda0, b3, Math.cos(lambda0) * b2);
						final double b5 = Z * c1 + Y * s1;
						Y2[a] = Harmonics.addSin(beta0, b5, Math.cos(beta0) * b4);
						Z2[a] = Harmonics.subtractSin(beta0, b4, Math.cos(beta0) * b5);
					}
				}
				// W is the angle of the transformed reference axis in the X2–Z2 plane; rotating by
				// W aligns every moon's x and y with that axis.
				final double W = Math.atan2(X2[8], Z2[8]);
				for (int a = fromIndex; a <= toIndex; a++) {
					coords[a][0] = Harmonics.subtractSin(W, Z2[a], Math.cos(W) * X2[a]);
					coords[a][1] = Geometry.addCos(W, Z2[a], Math.sin(W) * X2[a]);
					coords[a][2] = Y2[a];
					// d2 keeps the rotated x, and d3 is that x as a fraction of the moon's orbit
					// radius, used in the correction below.
					final double d2 = coords[a][0];
					final double d3 = coords[a][0] / R[a];
					// differential light-time correction
					coords[a][0] = Math.sqrt(1.0 - d3 * d3) * (Math.abs(coords[a][2]) / indexTable[a]) + d2;
					// The perspective factor is delta/(z/2475 + delta), so z = 0 leaves x and y
					// unchanged and positive z shrinks them slightly.
					final double t = delta / (coords[a][2] / 2475.0 + delta);
					coords[a][0] *= t;
					coords[a][1] *= t;
				}
				return coords;
			}
			default :
				// The Earth-moon branch returns one row: the position at the clock's epoch divided
				// by the value stored under radiusInKm.
				double rem = Planet.EARTH.getNumber("radiusInKm").doubleValue();
				OrbitalState space = Coordinates.getPosition(param.getClock().getEpoch());
				coords = new double[1][3];
				coords[0][0] = space.x / rem;
				coords[0][1] = space.y / rem;
				coords[0][2] = space.z / rem;
				return coords;
		}
	}

	/**
	 * Angle of (x, y) in the range (−π/2, 3π/2). For example, y = 1 and x = −1 gives atan(−1) + π
	 * = 3π/4. x = 0 gives ±π/2 from the infinite ratio, and x = y = 0 gives NaN.
	 */
	public static double quadrantAngle(double y, double x) {
		double mu = Math.atan(y / x);
		if (x < 0) {
			mu = mu + Math.PI;
		}
		return mu;
	}

	public static double cosDeg(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}

	public static double sinDeg(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	/**
	 * Returns {argument from the node, inclination, node, radius}, which callers store in G, aw, L
	 * and R. Angles are in radians, and axis sets the radius scale.
	 */
	public static double[] moonPosition(double e, double peri, double lambda, double incl, double node, double axis,
			double sinPole, double cosPole) {
		// m is the mean anomaly, and c is a series in powers of e up to e⁵. With e = 0, c = 0 and
		// r equals axis.
		double m = lambda - peri;
		double e2 = e * e;
		double e3 = e2 * e;
		double e4 = e3 * e;
		double e5 = e4 * e;
		// equation of the center
		double c = Math.sin(m) * (0.0520833333 * e5 + (e * 2.0 - 0.25 * e3));
		c = Math.sin(2.0 * m) * (1.25 * e2 - 0.458333333 * e4) + c;
		c = Math.sin(3.0 * m) * (e3 * 1.083333333 - 0.671875 * e5) + c;
		c = Math.sin(4.0 * m) * (e4 * 1.072917) + c;
		c = Math.sin(5.0 * m) * (e5 * 1.142708) + c;
		// r is the conic radius a(1−e²)/(1+e·cos(m+c)). For example, e = 0.1 at m = 0 gives
		// 0.9·axis.
		double r = (1.0 - e2) * axis / (Math.cos(m + c) * e + 1.0);
		// The node is measured from the same 168.8112° angle used for s2/c2, so the orbit is
		// expressed relative to that reference node.
		double w = node - Math.toRadians(168.8112);
		double a1 = Math.sin(w) * Math.sin(incl);
		double a2 = Geometry.subtractCos(incl, sinPole, Math.cos(w) * (Math.sin(incl) * cosPole));
		// gamma is the inclination to the reference plane; theta locates its node, and omega is
		// that node's absolute angle.
		double gamma = Math.asin(Math.sqrt(a2 * a2 + a1 * a1));
		double theta = quadrantAngle(a1, a2);
		double omega = Math.toRadians(168.8112) + theta;
		double b = Geometry.subtractCos(w, Math.cos(incl) * sinPole, Math.sin(incl) * cosPole);
		// The first element is the argument lambda + c, with the node shift theta − w and the
		// angle between the two planes removed.
		return new double[] {lambda + c + theta - w - quadrantAngle(Math.sin(w) * sinPole, b), gamma, omega, r};
	}

	@Override
	public final Planet setParent() {
		switch (kind) {
			case 0 :
				return Planet.JUPITER;
			case 1 :
				return Planet.SATURN;
			default :
				return Planet.EARTH;
		}
	}

	@Override
	public final int toIndex(Body enumxx) {
		switch (kind) {
			case 0 :
				try { return ((GalileanMoon) enumxx).ordinal(); } catch (Exception exc) { throw new IllegalArgumentException(); }
			case 1 : 
				try { return ((Moon) enumxx).ordinal(); } catch (Exception exc) { throw new IllegalArgumentException(); }
			default :
				return 0;
		}
	}

	@Override
	public final Body fromIndex(int index) {
		switch (kind) {
			case 0 :
				return GalileanMoon.values()[index];
			case 1 :
				return Moon.values()[index];
			default:
				if (index == 0) {
					return EarthMoon.getInstance();
				}
				throw new IndexOutOfBoundsException();
		}
	}
}
