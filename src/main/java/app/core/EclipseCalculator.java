/*
 * Finds the contacts of a solar eclipse near a given instant, then derives its greatest eclipse,
 * its type and two ground points. All the work happens in the constructor. Two edge-detecting
 * scans over a window around the epoch store start and end contacts in the contacts map. A
 * bisection between those contacts fixes the greatest eclipse, whose geometry sets centralPath.
 * When both totality contacts exist, a second bisection between them fixes the point and duration
 * stored in localEvent; otherwise localEvent becomes a partial placeholder at the epoch.
 */
package app.core;

import java.util.EnumMap;
import smp.CommonUtils;

/**
 * Ordering delegates entirely to the epochs' own compareTo; no computed result takes part in it.
 */
public final class EclipseCalculator
   implements Comparable
{
   // Instant around which the contacts are searched.
   public final BodyContext epoch;

   // Kind of eclipse, classified at the greatest eclipse.
   public EclipseType eclipseType;

   // Position and time of the greatest eclipse.
   public PlacedBody centralPath;

   // Point of the totality search with its duration; a partial placeholder when there are no totality contacts.
   public LocalEvent localEvent;

   // Contact times keyed by phase.
   public final EnumMap contacts;

   /**
    * Computes everything eagerly in a fixed order: eclipse contacts, totality contacts, greatest
    * eclipse, classification, centralPath, localEvent; each step reads what the earlier ones
    * stored, so reordering them breaks the later ones.
    */
   public EclipseCalculator(final BodyContext epoch)
   {
      this.contacts    = new EnumMap<>(EclipsePhase.class);
      // Starts as NoEclipse and is replaced only once the greatest eclipse is classified below.
      this.eclipseType = EclipseType.NoEclipse;
      this.centralPath = null;
      this.localEvent  = null;
      this.epoch       = epoch;

      // Scan six hours on each side of the epoch in fixed steps.
      final double A = 3600 * 6;
      // start is the first sample of both scans and d2 their exclusive end.
      final BodyContext start = epoch.shift(-A, epoch.scale);
      final BodyContext d2 = epoch.shift(A, epoch.scale);

      // Constants(23) acts as the in-eclipse predicate; its value at start seeds the previous
      // state, so an eclipse already under way at start yields an END contact with no START.
      Constants c = new Constants(23);
      boolean factor = c.test(start);
      BodyContext d1 = start;
      BodyContext d = start.shift(300, start.scale);

      // Samples every 300 seconds after start: the window spans 43200, so d runs from start+300 to
      // start+42900, 143 tests, and d equal to d2 is never tested; a false-to-true edge records a
      // start, true-to-false an end.
      while (d.isBefore(d2))
      {
         final boolean g = c.test(d);
         if (!factor && g)
         {
            // The refined contact lies between the previous sample d1 and this one.
            BodyContext p = refineTime(d1, d, c);
            this.addContact(EclipsePhase.ECLIPSE_START, p);
         }
         else if (factor && !g)
         {
            BodyContext p = refineTime(d1, d, c);
            this.addContact(EclipsePhase.ECLIPSE_END, p);
         }
         // Moves the pair forward and keeps the state, so the next sample is compared with this
         // one.
         d1 = d;
         d = d.shift(300, d.scale);
         factor = g;
      }

      // The totality scan starts again from the beginning of the window.
      c = new Constants(24);
      // d1 must be reset because the first loop left it near the window's end, and factor must be
      // re-read for the new predicate.
      d1 = start;
      factor = c.test(d1);
      d = d1.shift(300, d1.scale);

      while (d.isBefore(d2))
      {
         final boolean g = c.test(d);
         if (!factor && g)
         {
            final BodyContext p = refineTime(d1, d, c);
            this.addContact(EclipsePhase.TOTALITY_START, p);
         }
         else if (factor && !g)
         {
            final BodyContext p = refineTime(d1, d, c);
            this.addContact(EclipsePhase.TOTALITY_END, p);
         }
         d1 = d;
         d = d.shift(300, d.scale);
         factor = g;
      }

      // The raw EnumMap returns Object, hence the casts; a phase never recorded comes back null.
      ContactEvent totalityStart = (ContactEvent) this.contacts.get(EclipsePhase.TOTALITY_START);
      ContactEvent totalityEnd = (ContactEvent) this.contacts.get(EclipsePhase.TOTALITY_END);

      // The presence of both totality contacts picks the bracket for the greatest eclipse, the
      // geometry for centralPath and whether localEvent is computed; without them, both
      // ECLIPSE_START and ECLIPSE_END must exist, since their times are read unchecked.
      final boolean hasTotality = totalityStart != null && totalityEnd != null;
      final double searchStart = hasTotality ? totalityStart.getTime().julianCenturies() : ((ContactEvent) this.contacts.get(EclipsePhase.ECLIPSE_START)).getTime().julianCenturies();
      c = new Constants(25);
      // Bisects Constants(25) over the bracket in Julian centuries; the result is turned back into
      // a date as the greatest eclipse.
      final double A6 = Optimizer.bisect(c, searchStart, hasTotality ? totalityEnd.getTime().julianCenturies() : ((ContactEvent) this.contacts.get(EclipsePhase.ECLIPSE_END)).getTime().julianCenturies(), 5.2813479690048253E-11);
      final BodyContext midpoint = EphemerisProvider.getInstance().toDate(A6, true);

      this.eclipseType = EclipseType.classify(new OrbitEphemeris(midpoint));

      // Declared outside the branches and assigned only at the totality point below, where it
      // stays 0.0 if the point is off the unit sphere.
      double zeta0 = 0.0;

      if (hasTotality)
      {
         // Centuries of TT from J2000 drive the propagation; d3 is the date rebuilt from that
         // value, so sidereal time uses the same instant.
         final double D = midpoint
               .toTT()
               .toJ2000()
               .centuries();

         final BodyContext d3 = EphemerisProvider.getInstance().toDate(D, true);

         // The Moon is propagated at a slightly earlier argument and scaled, the Earth divided,
         // before they are subtracted; the length of the difference enters every arcsine below.
         final OrbitalState moonPos = new Kepler(new Constants(5), 8, 5.4757015742642024E-5).propagate(D - 1.5818693436763253E-7).scale(23454.791062029555);
         final OrbitalState earthPos = new Kepler(new Constants(4), 8, 5.4757015742642024E-5).propagate(D).divide(6378.137);

         final OrbitalState rel = moonPos.subtract(earthPos);

         double ratio = rel.length();

         final OrbitalState unit = rel.divide(ratio);
         final double A7 = unit.lon;

         // a is built from the axis longitude plus a quarter turn with zero second angle and unit
         // length, and b = unit × a; A8, B and C are the Earth vector's components along a, b and
         // the axis.
         final OrbitalState a = OrbitalState.fromSpherical(A7 + Math.PI / 2, 0.0, 1.0);
         final OrbitalState b = unit.cross(a);
         new RotationMatrix(a, b, unit);

         final double A8 = earthPos.dot(a);
         final double B = earthPos.dot(b);
         final double C = earthPos.dot(unit);
         final double D2 = Math.asin(109.3952812249629 / ratio);
         final double E = Math.asin(108.8502660249629 / ratio);
         final double F = C * 108.8502660249629 / ratio - 0.2725076;
         final double D5 = unit.lat;
         final double D6 = d3.toTT().centuries();

         final double G = TimeUtil.siderealTime(d3, true);

         final double H = CommonUtils.modulo(Math.toRadians(0.0) + G, 2 * Math.PI);
         final double I = Math.toRadians(125.04452 - D6 * 1934.136261);
         final double J = Math.toRadians(D6 * 36000.7698 + 280.4665);
         final double K = Math.cos(I);
         final double K2 = DefaultValues.periodicSum(J, 2.0, 0.57, K * 9.2);
         final double k3 = DefaultValues.periodicSum(Math.toRadians(D6 * 481267.8813 + 218.3165), 2.0, 0.1, K2) - Math.cos(I * 2.0) * 0.09;
         final double L = Nutation.correction(D6);
         final double M = Math.toRadians(k3 / 3600.0) + L;
         final double N = CommonUtils.nutationAngles(D6)[0];
         final double P = Math.cos(M);
         // Combines the nutation term N·cos(M) with the wrapped sidereal angle H and removes the
         // axis longitude; the repeat one minute later gives rawRa2 for the rate.
         final double rawRa1 = N * P + H - A7;

         // Same geometry one minute later, for the rates of change.
         final double D9 = d3.shift(60.0, d3.scale).toTT().centuries();
         final BodyContext d4 = EphemerisProvider.getInstance().toDate(D9, true);
         final OrbitalState m2 = new Kepler(new Constants(5), 8, 5.4757015742642024E-5).propagate(D9 - 1.5818693436763253E-7).scale(23454.791062029555);
         final OrbitalState e2 = new Kepler(new Constants(4), 8, 5.4757015742642024E-5).propagate(D9).divide(6378.137);
         final OrbitalState rel2 = m2.subtract(e2);
         final double rho2 = rel2.length();
         final OrbitalState unit2 = rel2.divide(rho2);

         final double D7 = unit2.lon;

         final OrbitalState a3 = OrbitalState.fromSpherical(D7 + Math.PI / 2, 0.0, 1.0);
         final OrbitalState b3 = unit2.cross(a3);

         new RotationMatrix(a3, b3, unit2);

         final double xX = e2.dot(a3);
         final double D8 = e2.dot(b3);
         Math.asin(109.3952812249629 / rho2);
         Math.asin(108.8502660249629 / rho2);
         final double p = d4.toTT().centuries();

         final double G2 = TimeUtil.siderealTime(d4, true);

         final double H2 = CommonUtils.modulo(Math.toRadians(0.0) + G2, 2 * Math.PI);
         final double I2 = Math.toRadians(125.04452 - p * 1934.136261);
         final double J2 = Math.toRadians(p * 36000.7698 + 280.4665);
         final double K3 = DefaultValues.periodicSum(Math.toRadians(p * 481267.8813 + 218.3165), 2.0, 0.1, DefaultValues.periodicSum(J2, 2.0, 0.57, Math.cos(I2) * 9.2)) - Math.cos(I2 * 2.0) * 0.09;
         final double L2 = Nutation.correction(p);
         final double M2 = Math.toRadians(K3 / 3600.0) + L2;
         final double N2 = CommonUtils.nutationAngles(p)[0];
         final double P2 = Math.cos(M2);
         final double rawRa2 = N2 * P2 + H2 - D7;

         // Differences over the one-minute step, multiplied by 60.
         final double vX = (xX - A8) * 60.0;
         final double vY = (D8 - B) * 60.0;

         // Wraps into [-π, π] so a step across 2π stays small: rawRa1 = 6.2 and rawRa2 = 0.1 give
         // -6.1, then +2π ≈ 0.18.
         double delta2 = rawRa2 - rawRa1;
         if (delta2 < -Math.PI) delta2 += 2 * Math.PI;
         else if (delta2 > Math.PI) delta2 -= 2 * Math.PI;

         final double N5 = delta2 * 60.0;
         final double Q = Math.cos(D5);
         final double R = 1.0 / Math.sqrt(1.0 - Q * Q * 0.006694385);
         final double R2 = B * R;

         // Third coordinate on the unit sphere: A8 = 0.3 and R2 = 0.4 give 0.75 and √ ≈ 0.866; A8
         // = 0.8 and R2 = 0.7 give -0.13, so the point is off the sphere and the coordinate is
         // clamped to 0.
         final double factor4 = 1.0 - A8 * A8 - R2 * R2;

         double calculated;
         if (factor4 > 0.0)
         {
            calculated = Math.sqrt(factor4);
         }
         else
         {
            calculated = 0.0;
         }

         Math.tan(D2);
         Math.tan(E);

         // Dividing by 57.2957795 and converting to degrees leaves N5 almost unchanged; its
         // products with A8 and B feed the two shadow rates.
         final double rate = Math.toDegrees(N5 / 57.2957795);
         final double v = OrbitMath.shadowRateY(D5, rate * A8, vY);
         final double s = OrbitMath.shadowRateX(D5, rate * B, vX);

         final double t1 = Math.sin(D5) * R;
         final double t2 = Math.cos(D5) * (R * 0.99664719);
         // phi comes from asin, and lambda from atan2 of the two cos(phi)-scaled parts so its
         // quadrant is kept; azimuth converts phi through tan·1.00336409 and is the value stored
         // as latitude.
         final double phi = Math.asin(R2 * t2 + calculated * t1);
         final double cos_phi = Math.cos(phi);

         final double lambda = Math.atan2(A8 / cos_phi, (t2 * calculated - R2 * t1) / cos_phi);
         final double azimuth = Math.atan(Math.tan(phi) * 1.00336409);

         // rawRa1 holds the sidereal time of UT, so no turn of the Earth during delta T is taken off.
         final double deltaLong = Math.toRadians(Math.toDegrees(rawRa1) - Math.toDegrees(lambda));
         // Wraps into [-π, π]: 4.0 becomes 4.0 - 2π ≈ -2.28.
         final double finalDeltaLong = deltaLong > Math.PI
               ? deltaLong - 2 * Math.PI
               : (deltaLong < -Math.PI ? deltaLong + 2 * Math.PI : deltaLong);

         final double t3 = F - Math.tan(E) * calculated;
         final double adjusted = Geometry.adjust(D5, rate * calculated, s);
         final double magnitude = Math.sqrt(v * v + adjusted * adjusted);

         Math.abs(t3 * 7200.0 / magnitude);

         final double u3 = Math.sin(D5);
         final double w = Math.sin(azimuth) * u3;
         final double x = Math.cos(D5);

         Math.asin(Geometry.combine(lambda, Math.cos(azimuth) * x, w));
         final double product = B * v + A8 * adjusted;
         Math.sqrt(product * product / (magnitude * magnitude) + calculated * calculated);
         Math.abs(t3);
         Math.tan(D2);

         // Longitude is stored negated; the degree round trips return the same angles up to
         // rounding.
         this.centralPath = new PlacedBody(
            midpoint,
            Math.toRadians(-Math.toDegrees(finalDeltaLong)),
            Math.toRadians(Math.toDegrees(azimuth)),
            this.eclipseType
         );
      }
      else
      {
         // Without totality, the point comes from the Sun–Moon axis in Cartesian space at TT
         // centuries T rather than from the fundamental-plane projection.
         final double T = midpoint
            .toTT()
            .centuries();

         final OrbitalState moonPos = new Kepler(new Constants(2), 10, 2.7378507871321012E-5).propagate(T);
         // The Sun uses a slightly earlier argument than the Moon and is scaled before use.
         final OrbitalState sunPos = new Kepler(new Constants(1), 5, 2.7378507871321012E-5).propagate(T - 1.5818693436763253E-7).scale(1.495978707E8);

         final double m0 = moonPos.x;
         final double m1 = moonPos.y;
         // Dividing z by 0.996647 stretches the frame; the surface point is multiplied back by the
         // same factor before it is stored.
         final double m2 = moonPos.z / 0.996647;

         final double moonXY = m1 * m1 + m0 * m0;
         final double moonDistSq = m2 * m2 + moonXY;
         Math.sqrt(moonDistSq);
         if (m0 != 0.0 || m1 != 0.0)
         {
            Math.atan2(m1, m0);
         }
         final double moonRho = Math.sqrt(moonXY);
         if (m2 != 0.0 || moonRho != 0.0)
         {
            Math.atan2(m2, moonRho);
         }

         final double q0 = sunPos.x;
         final double q1 = sunPos.y;
         final double q2 = sunPos.z / 0.996647;

         final double sunXY = q1 * q1 + q0 * q0;
         Math.sqrt(q2 * q2 + sunXY);
         if (q0 != 0.0 || q1 != 0.0)
         {
            Math.atan2(q1, q0);
         }
         final double sunRho = Math.sqrt(sunXY);
         if (q2 != 0.0 || sunRho != 0.0)
         {
            Math.atan2(q2, sunRho);
         }

         // Shadow axis from the Sun through the Moon.
         final double h = m0 - q0;
         final double i = m1 - q1;
         final double j = m2 - q2;
         final double hiplength = new OrbitalState(h, i, j).length();
         final double hip2 = i * i + h * h;
         Math.sqrt(j * j + hip2);
         if (h != 0.0 || i != 0.0)
         {
            Math.atan2(i, h);
         }
         final double hipRho = Math.sqrt(hip2);
         if (j != 0.0 || hipRho != 0.0)
         {
            Math.atan2(j, hipRho);
         }

         final double inv = 1.0 / hiplength;
         final double ux = h * inv;
         final double uy = i * inv;
         final double uz = j * inv;
         final double h1 = uy * uy + ux * ux;
         Math.sqrt(uz * uz + h1);
         if (ux != 0.0 || uy != 0.0)
         {
            Math.atan2(uy, ux);
         }
         final double h2 = Math.sqrt(h1);
         if (uz != 0.0 || h2 != 0.0)
         {
            Math.atan2(uz, h2);
         }

         // U = -m·u is the distance along u to the axis point nearest the centre, and p = √(|m|² -
         // U²) is that point's distance from the centre; 4.068063159076899E7 equals 6378.137
         // squared, the radius tested next. Example: |m| = 10000 and U = 9000 give p ≈ 4359, a
         // hit.
         final double U = -(m2 * uz + (m1 * uy + m0 * ux));
         final double disc = U * U + 4.068063159076899E7 - moonDistSq;

         final double p = Math.sqrt(4.068063159076899E7 - disc);
         final double ratio = U / hiplength * 694262.0;
         final double e1 = (ratio - 1738.0) * 2.0;
         final double e2 = (ratio + 1738.0) * 2.0;

         OrbitalState effectivePathLimits;
         if (p < 6378.137)
         {
            // The axis meets the Earth: take the nearer intersection.
            final double distance = U - Math.sqrt(disc);
            // Nearer root U - √disc: with the numbers above, disc ≈ 2.168E7 and √disc ≈ 4656, so
            // the point lies 4344 along u from the Moon.
            final double px = ux * distance;
            final double py = uy * distance;
            final double pz = uz * distance;
            final double pXY = py * py + px * px;
            Math.sqrt(pz * pz + pXY);
            if (px != 0.0 || py != 0.0)
            {
               Math.atan2(py, px);
            }
            final double pRho = Math.sqrt(pXY);
            if (pz != 0.0 || pRho != 0.0)
            {
               Math.atan2(pz, pRho);
            }

            // Adding the offset to the Moon's position gives the surface point relative to the
            // centre.
            final double j2 = m0 + px;
            final double i2 = m1 + py;
            final double h6 = m2 + pz;
            final double surfaceXY = i2 * i2 + j2 * j2;
            Math.sqrt(h6 * h6 + surfaceXY);
            if (j2 != 0.0 || i2 != 0.0)
            {
               Math.atan2(i2, j2);
            }
            final double surfaceRho = Math.sqrt(surfaceXY);
            if (h6 != 0.0 || surfaceRho != 0.0)
            {
               Math.atan2(h6, surfaceRho);
            }

            effectivePathLimits = new OrbitalState(j2, i2, h6 * 0.996647);
         }
         else
         {
            // The axis misses the Earth: project its closest point onto the surface.
            final double u1 = ux * U;
            final double u2 = uy * U;
            final double u3 = uz * U;

            final double uc = u2 * u2 + u1 * u1;
            Math.sqrt(u3 * u3 + uc);
            if (u1 != 0.0 || u2 != 0.0)
            {
               Math.atan2(u2, u1);
            }
            final double uc3 = Math.sqrt(uc);
            if (u3 != 0.0 || uc3 != 0.0)
            {
               Math.atan2(u3, uc3);
            }

            // m + U·u is the foot of the perpendicular from the centre onto the axis; it is scaled
            // to length 6378.137 and its z squeezed back by 0.996647.
            final OrbitalState nearestPoint = new OrbitalState(m0 + u1, m1 + u2, m2 + u3);

            final OrbitalState astvec = nearestPoint.divide(nearestPoint.length()).scale(6378.137);

            final double az = astvec.x;
            final double ay2 = astvec.y;
            final double ax2 = astvec.z * 0.996647;
            effectivePathLimits = new OrbitalState(az, ay2, ax2);

            if (!(p < Math.abs(e1) * 0.5 + 6378.137))
            {
               Math.abs(e2);
            }
         }

         // Rotate by the sidereal time into Earth-fixed coordinates.
         final OrbitalState ecef = RotationMatrix.rotationZ(TimeUtil.siderealTime(midpoint.toLocal(), false)).apply(effectivePathLimits);

         // Shifting by π, taking the modulo and shifting back wraps into [-π, π): 3.5 becomes
         // -2.78.
         final double geodeticLon = CommonUtils.modulo(
               ecef.lon + Math.PI, 2 * Math.PI) - Math.PI;

         final double geocentricLat = ecef.lat;
         // Geocentric to geodetic latitude by a one-term series: at 45°, sin 90° = 1 adds 0.003358
         // rad.
         final double geodeticLat = Math.sin(geocentricLat * 2.0) * 0.0033580134808370897 + geocentricLat;

         this.centralPath = new PlacedBody(
               midpoint,
               geodeticLon,
               geodeticLat,
               this.eclipseType);
      }

      // No totality contacts: report a partial eclipse at the epoch.
      if (totalityStart == null || totalityEnd == null)
      {
         // centralPath stays set, and the scanned contacts remain in the map.
         this.localEvent = new LocalEvent(epoch, 0.0, 0.0, EclipseType.Partial, 0.0);
         return;
      }

      // Bisects Constants(26) between the totality contacts, with a tolerance sixty times that of
      // the greatest-eclipse search.
      final double B2 = Optimizer.bisect(new Constants(26), totalityStart.getTime().julianCenturies(), totalityEnd.getTime().julianCenturies(), 3.168808781402895E-9);

      final BodyContext d5 =
            EphemerisProvider
                  .getInstance()
                  .toDate(B2,
                        true);

      // Repeats the fundamental-plane geometry of the central-path branch at this instant.
      final double F2 = d5.toTT().toJ2000().centuries();

      final BodyContext d6 = EphemerisProvider.getInstance().toDate(F2, true);

      final OrbitalState moonPos = new Kepler(new Constants(5), 8, 5.4757015742642024E-5).propagate(F2 - 1.5818693436763253E-7).scale(23454.791062029555);
      final OrbitalState earthPos = new Kepler(new Constants(4), 8, 5.4757015742642024E-5).propagate(F2).divide(6378.137);

      final OrbitalState rel = moonPos.subtract(earthPos);
      double ratio = rel.length();
      final OrbitalState unit = rel.divide(ratio);

      final double G2 = unit.lon;

      OrbitalState b1 = OrbitalState.fromSpherical(G2 + Math.PI / 2, 0.0, 1.0);
      final OrbitalState c1 = unit.cross(b1);
      new RotationMatrix(b1, c1, unit);

      final double f3 = earthPos.dot(b1);
      final double g3 = earthPos.dot(c1);
      final double h3 = earthPos.dot(unit);

      final double A2 = Math.asin(109.3952812249629 / ratio);
      final double A3 = Math.asin(108.8502660249629 / ratio);
      final double A4 = h3 * 108.8502660249629 / ratio - 0.2725076;
      final double B3 = unit.lat;
      final double T2 = d6.toTT().centuries();

      final double GAST = TimeUtil.siderealTime(d6, true);

      final double GAST2 = CommonUtils.modulo(Math.toRadians(0.0) + GAST, 2 * Math.PI);
      final double LM2 = Math.toRadians(125.04452 - T2 * 1934.136261);
      final double M3 = Math.toRadians(T2 * 36000.7698 + 280.4665);
      final double D5 = Math.cos(LM2);
      final double E2 = DefaultValues.periodicSum(M3, 2.0, 0.57, D5 * 9.2);
      final double F3 = DefaultValues.periodicSum(Math.toRadians(T2 * 481267.8813 + 218.3165), 2.0, 0.1, E2) - Math.cos(LM2 * 2.0) * 0.09;
      final double est = Nutation.correction(T2);
      final double GMST = Math.toRadians(F3 / 3600.0) + est;
      final double EPAN = CommonUtils.nutationAngles(T2)[0];
      final double GMST2 = Math.cos(GMST);
      final double rawRa1 = EPAN * GMST2 + GAST2 - G2;

      // Same geometry one minute later, for the rates of change.
      final double T3 = d6.shift(60.0, d6.scale).toTT().centuries();
      final BodyContext d7 = EphemerisProvider.getInstance().toDate(T3, true);

      final OrbitalState m1 = new Kepler(new Constants(5), 8, 5.4757015742642024E-5).propagate(T3 - 1.5818693436763253E-7).scale(23454.791062029555);
      final OrbitalState e1 = new Kepler(new Constants(4), 8, 5.4757015742642024E-5).propagate(T3).divide(6378.137);
      final OrbitalState rel2 = m1.subtract(e1);
      final double rho2 = rel2.length();
      final OrbitalState unit2 = rel2.divide(rho2);
      final double axisLon2 = unit2.lon;

      OrbitalState b1b = OrbitalState.fromSpherical(axisLon2 + Math.PI / 2, 0.0, 1.0);
      final OrbitalState c1b = unit2.cross(b1b);
      new RotationMatrix(b1b, c1b, unit2);

      final double ux2 = e1.dot(b1b);
      final double uy2 = e1.dot(c1b);

      Math.asin(109.3952812249629 / rho2);
      Math.asin(108.8502660249629 / rho2);

      final double T4 = d7.toTT().centuries();

      final double GAST3 = TimeUtil.siderealTime(d7, true);

      final double GAST4 = CommonUtils.modulo(Math.toRadians(0.0) + GAST3, 2 * Math.PI);
      final double LM3 = Math.toRadians(125.04452 - 1934.136261 * T4);
      final double M4 = Math.toRadians(36000.7698 * T4 + 280.4665);
      final double D6 = Math.cos(LM3);
      final double E3 = DefaultValues.periodicSum(M4, 2.0, 0.57, D6 * 9.2);
      final double F4 = DefaultValues.periodicSum(Math.toRadians(481267.8813 * T4 + 218.3165), 2.0, 0.1, E3) - Math.cos(LM3 * 2.0) * 0.09;
      final double est2 = Nutation.correction(T4);
      final double GMST3 = Math.toRadians(F4 / 3600.0) + est2;
      final double EPAN2 = CommonUtils.nutationAngles(T4)[0];
      final double GMST4 = Math.cos(GMST3);
      final double rawRa2 = EPAN2 * GMST4 + GAST4 - axisLon2;

      final double ug1 = (ux2 - f3) * 60.0;
      final double vg1 = (uy2 - g3) * 60.0;

      double deltaRa2 = rawRa2 - rawRa1;
      if (deltaRa2 < -Math.PI) deltaRa2 += 2 * Math.PI;
      else if (deltaRa2 > Math.PI) deltaRa2 -= 2 * Math.PI;

      // Same wrap and per-minute scaling as in the central-path branch.
      final double hourRate = deltaRa2 * 60.0;
      final double cosDec = Math.cos(B3);
      final double rhoInv = 1.0 / Math.sqrt(1.0 - cosDec * cosDec * 0.006694385);
      final double eta = g3 * rhoInv;

      // zeta0 keeps its initial 0.0 when the point is off the sphere.
      final double zetaSq = 1.0 - f3 * f3 - eta * eta;
      if (zetaSq > 0.0)
      {
         zeta0 = Math.sqrt(zetaSq);
      }

      Math.tan(A2);
      Math.tan(A3);

      final double rate = Math.toDegrees(hourRate / 57.2957795);
      final double nxa = OrbitMath.shadowRateY(B3, rate * f3, vg1);
      final double u1a = OrbitMath.shadowRateX(B3, rate * g3, ug1);

      final double g = Math.sin(B3) * rhoInv;
      final double zuj = Math.cos(B3) * (rhoInv * 0.99664719);

      final double phi = Math.asin(eta * zuj + zeta0 * g);
      final double cosPhi = Math.cos(phi);
      final double lambda = Math.atan2(f3 / cosPhi, (zuj * zeta0 - eta * g) / cosPhi);
      final double latitude = Math.atan(Math.tan(phi) * 1.00336409);
      final double deltaT = TimeCorrection.INSTANCE.deltaSeconds(d5);
      // Unlike the central path, this longitude also takes off the turn during delta T, at
      // 0.00417807 degrees per second of it.
      final double deltaLong = Math.toRadians(Math.toDegrees(rawRa1) - Math.toDegrees(lambda) - deltaT * 0.00417807);
      final double finalDeltaLong = deltaLong > Math.PI
            ? deltaLong - 2 * Math.PI
            : (deltaLong < -Math.PI ? deltaLong + 2 * Math.PI : deltaLong);

      final double t3 = A4 - Math.tan(A3) * zeta0;

      final double adjusted = Geometry.adjust(B3, rate * zeta0, u1a);
      final double magnitude = Math.sqrt(nxa * nxa + adjusted * adjusted);
      // magnitude is the shadow speed from nxa and adjusted; for example t3 = 0.01 and magnitude =
      // 0.5 give 144, stored below as 144/60 = 2.4.
      final double cmr = Math.abs(7200.0 * t3 / magnitude);

      final double sinDec = Math.sin(B3);
      final double w = Math.sin(latitude) * sinDec;
      final double cosDec2 = Math.cos(B3);
      Math.asin(Geometry.combine(lambda, Math.cos(latitude) * cosDec2, w));
      final double product = g3 * nxa + f3 * adjusted;
      Math.sqrt(product * product / (magnitude * magnitude) + zeta0 * zeta0);
      Math.abs(t3);
      Math.tan(A2);

      // Longitude is negated as in the central path, latitude comes from the geodetic conversion,
      // and the last argument is the duration cmr/60.
      localEvent =
            new LocalEvent(
                  d5,
                  Math.toRadians(-Math.toDegrees(finalDeltaLong)),
                  Math.toRadians(Math.toDegrees(latitude)),
                  this.eclipseType,
                  cmr / 60.0);

   }

   // Halves the interval until it is at most one unit long, keeping the change of the condition inside it.
   public static BodyContext refineTime(BodyContext d, BodyContext d2, Constants condition)
   {
      // Needs the condition to differ at the two ends; d always keeps its starting value of the
      // test. A gap of 8 halves to 4, 2 and 1 and stops after three steps; with equal ends, d just
      // walks up to d2.
      while (d2.diffDays(d) > 1.0)
      {
         final double f = d2.diffDays(d) / 2.0;
         final BodyContext mid = d.shift(f, d.scale);

         if (condition.test(d) == condition.test(mid)) d = mid;
         else d2 = mid;
      }
      // Midpoint of the final bracket, at most half a unit from either end.
      return d.shift(d2.diffDays(d) / 2.0, d.scale);
   }

   public final void addContact(EclipsePhase phase, BodyContext time)
   {
      // A second contact of the same phase replaces the first in the EnumMap.
      this.contacts.put(phase, new ContactEvent(time, phase));
   }

   @Override
   public final int compareTo(Object o)
   {
      // Any other argument type throws ClassCastException.
      final EclipseCalculator eclipseCalculator = (EclipseCalculator) o;
      return this.epoch.compareTo(eclipseCalculator.epoch);
   }
}
