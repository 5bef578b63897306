/*
 * Renders a planet's disk as an observer sees it. The constructor works out, for the given time
 * and place, the light-time-corrected geocentric position and the body's rotation (prime meridian
 * and pole). From these it derives subPoint results toward the observer and toward the Sun, the
 * pole's position angle on the sky and the parallactic angle, and then renders a bitmap once.
 * renderBitmap hands those angles and a decoded icon to BlurTask. draw re-renders whenever the
 * size of the bounds changes, rotates the canvas by the parallactic angle minus the position
 * angle, and overlays the shading without rotation.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;

import at.mivania.android.planets.PlanetsApp;

import java.util.TreeSet;
import smp.CommonUtils;

public final class PlanetDrawable extends DensityDrawable {
   /**
    * Latest rendered bitmap; renderBitmap recycles the previous one before replacing it, and it is
    * null when rendering failed.
    */
   public Bitmap bitmap = null;
   /**
    * Degrees added to the first sub-point longitude before rendering; stays 0 except for Jupiter.
    */
   public double rotationOffset;
   public final Paint paint;
   public final MapSpec iconSet;
   public int size;
   public final KeplerOrbit position;
   /**
    * Despite the name, this holds the parallactic angle computed at the end of the constructor, in
    * radians.
    */
   public final double latitudeRadians;
   public final Sample shading;

   public PlanetDrawable(PositionQuery state, MapSpec iconSet, int size) {
      super(PlanetsApp.getInstance());
      this.rotationOffset = 0.0D;

      this.paint = new Paint(1);
      this.widthPx = this.heightPx = size;
      this.iconSet = iconSet;
      this.size = size;
      final Planet planet = state.planet;
      final BodyContext body = state.context;
      final double t = body.getTime().getCenturies();
      // Negating Earth's heliocentric position gives the Sun as seen from Earth, rotated into the
      // equatorial frame for time t.
      final OrbitalState sunGeo = MapEvent.equatorialMatrix(t).apply(DimensUtils.earthPosition(t).times(-1.0D));
      // This is the planet's heliocentric position; adding sunGeo turns it into a geocentric
      // vector, whose length is the distance used for light time.
      final OrbitalState planetGeo = MapEvent.equatorialMatrix(t).apply(MapEvent.heliocentricPosition(planet, t));
      // light time in Julian centuries, speed of light in AU per day
      final double deltaT = t - planetGeo.plus(sunGeo).length() / 173.14463361669203D / 36525.0D;
      // The planet's heliocentric position at the earlier, light-time-corrected time plus the Sun
      // vector at the current time gives the apparent geocentric position.
      final OrbitalState position = MapEvent.equatorialMatrix(t).apply(MapEvent.heliocentricPosition(planet, deltaT)).plus(sunGeo);
      // Indexed by the enum ordinal, so the radii array has to follow the Planet order.
      final double radiusAu = DialogFactory.radii[planet.ordinal()];
      int rotationSystem;
      if (planet == Planet.JUPITER) {
         rotationSystem = 2;
      } else {
         rotationSystem = 1;
      }

      // Rotation is evaluated at the time returned for deltaT, so the disk is shown as it was when
      // the light left the planet; days counts Julian days from the same epoch.
      final double centuries = EphemerisProvider.getInstance().timeAt(deltaT, true).getTime().getCenturies();
      final double days = centuries * 36525.0D;
      // prime meridian and pole direction of the body, in degrees
      double meridian;
      double poleRa;
      double poleDec;
      // Each case gives the pole's right ascension and declination and the prime meridian, in
      // degrees, as linear functions of time; unlisted ordinals get all zeros.
      switch (planet.ordinal()) {
      case 0:
         poleRa = 281.01D - 0.033D * centuries;
         poleDec = 61.45D - centuries * 0.005D;
         meridian = days * 6.1385025D + 329.68D;
         break;
      case 1:
         meridian = 160.2D - days * 1.4813688D;
         poleRa = 272.76D;
         poleDec = 67.16D;
         break;
      case 2:
         poleRa = 0.0D - 0.641D * centuries;
         poleDec = 90.0D - centuries * 0.557D;
         meridian = days * 360.9856235D + 190.16D;
         break;
      case 3:
         poleRa = 317.681D - 0.108D * centuries;
         poleDec = 52.886D - centuries * 0.061D;
         meridian = days * 350.891983D + 176.901D;
         break;
      case 4: {
         poleRa = 268.05D - 0.009D * centuries;
         poleDec = centuries * 0.003D + 64.49D;
         // The system picked from rotationSystem chooses among three meridian rates; any other
         // result leaves the meridian at 0.
         int system = DefaultValues.ordinal(rotationSystem);
         if (system == 0) {
            meridian = days * 877.9D + 67.1D;
         } else if (system == 1) {
            meridian = days * 870.27D + 43.3D;
         } else if (system == 2) {
            meridian = days * 870.536D + 284.695D;
         } else {
            meridian = 0.0D;
         }
         break;
      }
      case 5: {
         poleRa = 40.589D - 0.036D * centuries;
         poleDec = 83.537D - centuries * 0.004D;
         int system = DefaultValues.ordinal(rotationSystem);
         // Here results 0 and 1 share one meridian formula, 2 uses another, and anything else
         // gives 0.
         if (system != 0 && system != 1) {
            if (system != 2) {
               meridian = 0.0D;
            } else {
               meridian = days * 810.7939024D + 38.9D;
            }
         } else {
            meridian = days * 844.3D + 227.2037D;
         }
         break;
      }
      case 6:
         meridian = 203.81D - days * 501.1600928D;
         poleRa = 257.311D;
         poleDec = -15.175D;
         break;
      case 7: {
         // This case adds a periodic term: the angle n feeds the TrigSeries and TrigMath helpers
         // for the pole and the meridian.
         double n = Math.toRadians(centuries * 52.316D + 357.85D);
         poleRa = TrigSeries.addSin(n, 0.7D, 299.36D);
         poleDec = TrigMath.subtractCosine(n, 0.51D, 43.46D);
         meridian = TrigSeries.subSin(n, 0.48D, days * 536.3128492D + 253.18D);
         break;
      }
      case 8:
         meridian = 236.77D - days * 56.3623195D;
         poleRa = 313.02D;
         poleDec = 9.09D;
         break;
      default:
         meridian = 0.0D;
         poleRa = 0.0D;
         poleDec = 0.0D;
      }

      final double poleRaRadians = Math.toRadians(poleRa);
      final double poleDecRadians = Math.toRadians(poleDec);
      // Composes Rz(meridian) · Rx(90° − pole declination) · Rz(pole RA + 90°). The meridian is
      // reduced modulo 360 first, so 725° becomes 5°.
      final RotationMatrix orientation = RotationMatrix.rotateZ(Math.toRadians(CommonUtils.modulo(meridian, 360.0D)))
            .multiply(RotationMatrix.rotateX(1.5707963267948966D - poleDecRadians))
            .multiply(RotationMatrix.rotateZ(poleRaRadians + 1.5707963267948966D));

      int fan;
      // Venus, Uranus and Pluto pass 2 as the fan argument of subPoint; every other planet passes
      // 1.
      if (planet != Planet.VENUS && planet != Planet.URANUS && planet != Planet.PLUTO) {
         fan = 1;
      } else {
         fan = 2;
      }

      // The negated apparent position points from the planet back to the observer, and the negated
      // heliocentric position points from the planet to the Sun.
      final SubPlanetPoint sept = DialogFactory.subPoint(position.times(-1.0D), orientation, fan, radiusAu);
      final SubPlanetPoint sept1 = DialogFactory.subPoint(planetGeo.times(-1.0D), orientation, fan, radiusAu);
      // direction of the body's pole
      final double[] poleRow = ((double[][]) orientation.values)[2];
      double sx = poleRow[0];
      double sy = poleRow[1];
      double sz = poleRow[2];
      double rhoSquared = sy * sy + sx * sx;
      Math.sqrt(sz * sz + rhoSquared);
      if (sx != 0.0D || sy != 0.0D) {
         Math.atan2(sy, sx);
      }

      double rho = Math.sqrt(rhoSquared);
      if (sz != 0.0D || rho != 0.0D) {
         Math.atan2(sz, rho);
      }

      // Unit line of sight from the observer to the planet.
      OrbitalState td = position.divide(position.length());
      Math.sqrt(1.0D);
      Math.atan2(1.0D, Math.sqrt(0.0D));
      double zTerm = position.z * 0.0D;
      double y = position.y;
      double x = position.x;
      // Because zTerm is 0, this is the z axis crossed with the position, (−y, x, 0): a direction
      // perpendicular both to the line of sight and to the equatorial pole.
      OrbitalState sAxis = new OrbitalState(zTerm - 1.0D * y, 1.0D * x - zTerm, 0.0D * y - x * 0.0D);
      OrbitalState sUnit = sAxis.divide(sAxis.length());
      // The line of sight crossed with sUnit gives the sky-plane direction toward the equatorial
      // north, so nDot and sDot are the pole's north and east components.
      OrbitalState nAxis = td.cross(sUnit);
      double nDot = nAxis.z * sz + (nAxis.y * sy + nAxis.x * sx);
      double sDot = sz * sUnit.z + (sUnit.y * sy + sUnit.x * sx);
      // Position angle of the projected pole, from north through east, in 0..2π. Example: a pole
      // pointing due north gives sDot 0 and nDot > 0, so 0; due east gives π/2.
      double a = CommonUtils.modulo(Math.atan2(sDot, nDot), 6.283185307179586D);
      // Stores the two sub-point longitudes, the pole angle a and the latitude of the sub-point
      // toward the observer.
      this.position = new KeplerOrbit(sept.longitude, sept1.longitude, a, sept.latitude);
      if (planet == Planet.JUPITER) {
         // Jupiter's texture is shifted by 50 degrees minus the offset that TaggedWrapper returns
         // for this context.
         this.rotationOffset = 50.0D - TaggedWrapper.getInstance().getOffset(body);
      }

      final Location location = PlanetsApp.getInstance().getLocation();
      final OrbitalState sOrbit = state.equatorialPosition();
      final OrbitalState wOrbit = state.hourAnglePosition();
      // Built from the observer's latitude, the body's declination (sOrbit.latitude) and its hour
      // angle (wOrbit.longitude).
      this.latitudeRadians = MapEvent.parallacticAngle(Math.toRadians(location.getLatitude()), sOrbit.latitude, wOrbit.longitude);
      this.shading = state.shading();
      // Has to stay last, because renderBitmap reads position, rotationOffset, iconSet and size,
      // all of which are set above.
      this.bitmap = this.renderBitmap();
   }

   /**
    * Builds the query for the location's longitude and latitude in that order, and rounds the size
    * to whole pixels.
    */
   public static PlanetDrawable fromLocation(Planet body, BodyContext context, Location location, MapSpec iconSet, float sizePx) {
      return new PlanetDrawable(body.createOrbit(context, location
            .getLongitude(), location.getLatitude()), iconSet, Math.round(sizePx));
   }

   public final Bitmap renderBitmap() {
      final KeplerOrbit position = this.position;
      // The latitude of the sub-point toward the observer sets the tilt; the negated longitude
      // plus the Jupiter offset sets the spin, both in degrees.
      final double obliquity = Math.toDegrees(position.latitude);
      double inclination = -(Math.toDegrees(position.longitudes[0]) + this.rotationOffset);
      // The constructor starts with bitmap null, so its first render skips recycling.
      if (this.bitmap != null) {
         this.bitmap.recycle();
      }

      final Resources resources = PlanetsApp.getInstance().getResources();
      final Bitmap source = BitmapFactory.decodeResource(resources, this.iconSet
            .findIcon(this.size * 2, this.size).resourceId);
      Bitmap rendered = null;
      try {
         int current = this.size;
         int min = Math.min(current, current);
         // Takes last() in the set's ordering as the largest icon. Example with a 512x512 largest
         // icon: size 400 renders at 400, 1600 at 800 and 3000 at 1080.
         IconSize largest = (IconSize) ((TreeSet) this.iconSet.sizes).last();
         // above the largest icon, render at half size, at most 1080 px
         rendered = new BlurTask(source, null, inclination, obliquity,
               min > Math.min(largest.height, largest.width) ? Math.min(1080, min / 2) : min).call();
      } catch (Exception e) {
         // a failed render leaves no bitmap
      }
      // The decoded source is recycled whether or not BlurTask succeeded.
      source.recycle();
      return rendered;
   }

   @Override
   public final void draw(Canvas canvas) {
      this.paint.setAlpha(this.alpha);
      this.paint.setColorFilter(colorFilter);
      PlanetsApp.getInstance().getResources();
      final Rect bounds = this.getBounds();
      final RectF drawTo = new RectF(bounds);
      int size = Math.round(Math.min(drawTo.width(), drawTo.height()));
      // A change in the shorter side of the bounds triggers a new render at that size, which
      // replaces and recycles the old bitmap.
      if (this.size != size) {
         this.size = size;
         this.bitmap = this.renderBitmap();
      }

      float centerX = drawTo.centerX();
      float centerY = drawTo.centerY();
      // save and restore confine the rotation to the bitmap, so the shading drawn afterwards stays
      // upright and centred.
      canvas.save();
      int size_ = this.size;
      size = Math.min(size_, size_);

      try {
         // Turns the pole's position angle into the observer's frame by subtracting it from the
         // parallactic angle.
         canvas.rotate((float) Math.toDegrees(this.latitudeRadians - this.position.positionAngle), centerX, centerY);
         AttributeArrayLoader.drawBitmap(this.bitmap, canvas, this.paint, bounds, size, size);
      } catch (Throwable e) {
      }

      canvas.restore();
      ArgChecks.drawShading(canvas, this.paint, this.shading, centerX, centerY, size);
   }
}
