/*
 * Computes the Moon's total libration and the position angle of its rotation axis for an observer
 * context. The constructor takes the Moon's geocentric ecliptic position, removes nutation and the
 * ascending node, and rotates by the lunar equator's inclination to get optical libration. It then
 * sums the rho, sigma and tau physical libration series and adds their effect. Longitude and
 * latitude are wrapped into the range from -π to π, and the position angle follows from the
 * observed position and the obliquity; every result is computed once and stored in final fields.
 */
package app.core;

public final class MoonPosition {
   /**
    * Inclination used throughout the rotations, converted once from 1.54242 degrees to radians.
    */
   public static final double INCLINATION = Math.toRadians(1.54242);
   public final double longitude;
   public final double latitude;
   public final double positionAngle;

   public MoonPosition(BodyContext context) {
      BodyContext observer = context.resolve();
      MoonBody moon = new MoonBody(observer, 0.0D, 0.0D);
      // The Moon's cached position supplies the ecliptic longitude and latitude that drive both
      // the optical and the physical parts.
      OrbitalState geoMoon = moon.getCachedPosition();
      double moonLongitude = geoMoon.longitude;
      double moonLatitude = geoMoon.latitude;
      double centuries = observer.getJulianCenturies();
      // ecl is read at index 0 for nutation in longitude here and at index 2 for obliquity further
      // down.
      double[] ecl = Util.computeEclipticValues(centuries);
      double nutationLongitude = ecl[0];
      // Each polynomial call takes degree coefficients evaluated in Julian centuries and returns
      // radians, so the trigonometry below works on radians.
      double argumentOfLatitude = polynomial(centuries, 93.272095, 483202.0175233, -0.0036539, -2.8360748723766307e-07, -1.1583324645839848e-09);
      double ascendingNode = polynomial(centuries, 125.0445479, -1934.1362891, 0.0020754, 2.13930742061565e-06, -1.649729444371123e-08);
      // The Moon's longitude measured from the ascending node, with nutation removed first.
      double nodeDistance = moonLongitude - nutationLongitude - ascendingNode;
      double sinNode = Math.sin(nodeDistance);
      double cosLatSinNode = Math.cos(moonLatitude) * sinNode;
      double inclination = INCLINATION;
      double tiltedSinNode = Math.cos(inclination) * cosLatSinNode;
      double axisY = TrigSeries.subSin(inclination, Math.sin(moonLatitude), tiltedSinNode);
      double cosNode = Math.cos(nodeDistance);
      // atan2 of the two rotated components gives the axis angle; subtracting the argument of
      // latitude yields optical libration in longitude.
      double axisAngle = Math.atan2(axisY, Math.cos(moonLatitude) * cosNode);
      double opticalLongitude = axisAngle - argumentOfLatitude;
      double negSinNode = -Math.sin(nodeDistance);
      double cosLatNegSinNode = Math.cos(moonLatitude) * negSinNode;
      double tiltedNegSinNode = Math.sin(inclination) * cosLatNegSinNode;
      // Optical libration in latitude is the arcsine of the third component of the same rotation.
      double opticalLatitude = Math.asin(Geometry.subCos(inclination, Math.sin(moonLatitude), tiltedNegSinNode));
      double elongation = polynomial(centuries, 297.8501921, 445267.1114034, -0.0018819, 1.8319447192361523e-06, -8.844469995135542e-09);
      double sunAnomaly = polynomial(centuries, 357.5291092, 35999.0502909, -0.0001536, 4.083299305839118e-08);
      double moonAnomaly = polynomial(centuries, 134.9633964, 477198.8675055, 0.0087414, 1.4347408140719379e-05, -6.797172376291463e-08);
      // At zero centuries this factor is exactly 1 and it shrinks slowly as time advances.
      double eccentricity = polynomial(centuries, 1.0, -0.002516, -7.4e-06);
      double k1 = polynomial(centuries, 119.75, 131.849);
      double k2 = polynomial(centuries, 72.56, 20.186);
      // physical libration series: rho
      double rhoSum = TrigSeries.subSin(argumentOfLatitude, 0.02245, Math.cos(moonAnomaly) * -0.02752);
      double twoF = argumentOfLatitude * 2.0;
      double anomalyMinusTwoF = moonAnomaly - twoF;
      double rho1 = Geometry.subCos(twoF, 0.00293, Geometry.addCos(anomalyMinusTwoF, 0.00684, rhoSum));
      double twoD = elongation * 2.0;
      double twoFMinusTwoD = twoF - twoD;
      double rho2 = Geometry.subCos(twoFMinusTwoD, 0.00085, rho1);
      double anomalyMinusTwoD = moonAnomaly - twoD;
      double rho3 = Geometry.subCos(anomalyMinusTwoD, 0.00054, rho2);
      double anomalyPlusF = moonAnomaly + argumentOfLatitude;
      double rho4 = TrigSeries.subSin(anomalyPlusF, 0.0002, rho3);
      double anomalyPlusTwoF = moonAnomaly + twoF;
      double rho5 = Geometry.subCos(anomalyPlusTwoF, 0.0002, rho4);
      double anomalyMinusF = moonAnomaly - argumentOfLatitude;
      double rho6 = Geometry.subCos(anomalyMinusF, 0.0002, rho5);
      double anomalyPlusTwoFMinusTwoD = anomalyPlusTwoF - twoD;
      // Only the finished sum is converted to radians, because every coefficient in the series is
      // given in degrees.
      double rho = Math.toRadians(Geometry.addCos(anomalyPlusTwoFMinusTwoD, 0.00014, rho6));
      // physical libration series: sigma
      double sigmaSum = Geometry.addCos(anomalyPlusF, 0.0004,
              TrigSeries.addSin(anomalyMinusTwoD, 0.00069,
              TrigSeries.subSin(twoFMinusTwoD, 0.00083,
              TrigSeries.subSin(twoF, 0.00279, TrigSeries.subSin(anomalyMinusTwoF, 0.00682, Geometry.addCos(argumentOfLatitude, 0.02244, Math.sin(moonAnomaly) * -0.02816))))));
      double twoAnomaly = moonAnomaly * 2.0;
      // The cos(M − 3F) term is subtracted outside the helper chain but still inside the
      // conversion, so it is in degrees too.
      double sigma = Math.toRadians(TrigSeries.addSin(anomalyPlusTwoFMinusTwoD, 0.00013,
              TrigSeries.addSin(anomalyMinusF, 0.00019, Geometry.addCos(anomalyMinusF, 0.0002, TrigSeries.subSin(anomalyPlusTwoF, 0.00023, TrigSeries.subSin(twoAnomaly, 0.00025, sigmaSum)))))
              - Math.cos(moonAnomaly - argumentOfLatitude * 3.0) * 0.0001);
      // physical libration series: tau
      double eccentricityTerm = Math.toDegrees(eccentricity) * 0.0252;
      double tau1 = Math.sin(sunAnomaly) * eccentricityTerm;
      double twoAnomalyMinusTwoF = twoAnomaly - twoF;
      double tau2 = TrigSeries.addSin(k1, 0.00396, TrigSeries.subSin(moonAnomaly, 0.00467, TrigSeries.addSin(twoAnomalyMinusTwoF, 0.00473, tau1)));
      double tau3 = Geometry.subSinDiff(moonAnomaly - sunAnomaly, elongation, 0.00032,
              TrigSeries.subSin(anomalyMinusF, 0.00039,
              TrigSeries.addSin(twoFMinusTwoD, 0.00046,
              Geometry.subSinDiff(moonAnomaly, elongation, 0.00096,
              TrigSeries.addSin(anomalyMinusTwoD, 0.00115, Geometry.subCos(anomalyMinusF, 0.00183, TrigSeries.addSin(ascendingNode, 0.00196, Math.sin(twoAnomaly - twoD) * 0.00276 + tau2)))))));
      // Tau is negated after conversion, ready to be added straight onto the physical longitude.
      double negativeTau = -Math.toRadians(TrigSeries.addSin(twoAnomaly - sunAnomaly * 2.0 - twoD, 0.00011,
              TrigSeries.subSin(twoAnomaly, 0.00012,
              TrigSeries.subSin(anomalyMinusTwoF, 0.00012,
              Geometry.addCos(twoAnomalyMinusTwoF, 0.00014, TrigSeries.subSin(twoD, 0.00014, TrigSeries.addSin(k2, 0.00023, Math.sin(twoAnomaly - sunAnomaly - twoD) * 0.00027 + tau3)))))));
      // Rho and sigma are projected onto the axis angle; the longitude part is scaled by the
      // tangent of optical latitude before tau is added.
      double rhoTerm = TrigSeries.addSin(axisAngle, sigma, Math.cos(axisAngle) * rho);
      double physicalLongitude = Math.tan(opticalLatitude) * rhoTerm + negativeTau;
      double physicalLatitude = TrigSeries.subSin(axisAngle, rho, Math.cos(axisAngle) * sigma);
      // Total libration is optical plus physical, each wrapped by normalizeAngle.
      this.longitude = normalizeAngle(opticalLongitude + physicalLongitude);
      this.latitude = normalizeAngle(opticalLatitude + physicalLatitude);
      // position angle of the rotation axis
      double obliquity = ecl[2];
      double rightAscension = moon.getCachedObservedPosition().longitude;
      // The node angle is corrected by sigma and tilted by rho before it sets the direction of the
      // rotation axis.
      double nodeAngle = sigma / Math.sin(inclination) + (ascendingNode + nutationLongitude);
      double tiltedInclination = inclination + rho;
      double sinTilt = Math.sin(tiltedInclination);
      double axisX = Math.sin(nodeAngle) * sinTilt;
      double sinTilt2 = Math.sin(tiltedInclination);
      double cosNodeTilt = Math.cos(nodeAngle) * sinTilt2;
      double obliqueTerm = Math.cos(obliquity) * cosNodeTilt;
      double axisY2 = TrigSeries.subSin(obliquity, Math.cos(tiltedInclination), obliqueTerm);
      // atan2 of the components gives the axis direction omega, and their hypotenuse is its
      // magnitude.
      double omega = Math.atan2(axisX, axisY2);
      double radius = Math.sqrt(axisY2 * axisY2 + axisX * axisX);
      // This step uses the wrapped total latitude stored just above, so this.latitude must be
      // assigned before it runs.
      double angle = Math.asin(Math.cos(rightAscension - omega) * radius / Math.cos(this.latitude));
      this.positionAngle = angle >= Math.PI / 2 && angle < 3 * Math.PI / 2 ? angle - Math.PI : angle;
   }

   /**
    * Horner evaluation from the highest coefficient down to index 1, then adding coefficients[0]
    * and converting degrees to radians; for example polynomial(2, 119.75, 131.849) gives 131.849 ×
    * 2 + 119.75 = 383.448 degrees. An empty array throws at coefficients[0].
    */
   public static double polynomial(double x, double... coefficients) {
      double sum = 0.0D;

      for(int i = coefficients.length - 1; i >= 1; --i) {
         sum +=  coefficients[i];
         sum *= x;
        }

      return Math.toRadians( sum + coefficients[0]);
   }

   /**
    * Reduces the magnitude modulo 2π while keeping the sign, then folds back by one period; for
    * example, a reduced value of 4 rad becomes 4 − 2π ≈ −2.283.
    */
   public static double normalizeAngle(double rad) {
      double normalized;
      if(rad >= 0.0D) {
         normalized = Util.wrapModulo(rad, 2 * Math.PI);
      } else {
         normalized = -Util.wrapModulo(-rad, 2 * Math.PI);
      }

      if(normalized >= Math.PI) {
         normalized -= 2 * Math.PI;
      } else if(normalized <= -Math.PI) {
         normalized += 2 * Math.PI;
      }

      return normalized;
   }

   public final double[] getLongitudes() {
      // A new one-element array is returned on each call.
      return new double[]{this.longitude};
   }

   public final int getKind() {
      return 0;
   }

   public final double getLatitude() {
      return this.latitude;
   }

   public final double getPositionAngle() {
      return this.positionAngle;
   }
}
