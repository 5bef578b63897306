package app.core;

/**
 * Holds the observer's place in radians and its time in UTC. The three positions are computed
 * lazily, at most once per instance.
 */
public abstract class AbstractObserver implements Ephemeris {
  /**
   * In radians.
   */
  public final double latitudeRad;
  /**
   * In radians.
   */
  public final double longitudeRad;
  public final BodyContext body;
  /**
   * volatile is required by the double-checked locking in the getters below.
   */
  public volatile OrbitalState cachedObservedPosition = null;
  public volatile OrbitalState cachedPosition = null;
  public volatile OrbitalState cachedHorizonPosition = null;
  /**
   * Both angles are in degrees, longitude first.
   */
  public AbstractObserver(BodyContext time, double longitude,
                          double latitude) {
    body = time.toUtc();
    latitudeRad = Math.toRadians(latitude);
    longitudeRad = Math.toRadians(longitude);
  }

  /**
   * Turns an equatorial position into horizon coordinates and lowers the altitude by parallax. The
   * returned radius comes from the unit vector built below, not from position.radius.
   */
  public static OrbitalState computeTopocentric(AbstractObserver astro,
                                            OrbitalState position,
                                            BodyContext body, double longitudeRad, double latitudeRad) {
    // local hour angle
    double h = TimeUtil.siderealTime(body, false) + longitudeRad - position.longitude;
    double a = position.latitude;
    // rotate the equatorial position into the observer's horizon frame
    final double colatitude = 1.5707963267948966 - latitudeRad;
    final double sin = Math.sin(colatitude);
    final double cos = Math.cos(colatitude);
    OrbitalState sg = new RotationMatrix(cos, 0.0, -sin, 0.0, 1.0, 0.0, sin, 0.0, cos)
            .apply(OrbitalState.create(h, a, 1.0));
    final double a2 = sg.latitude;
    // moon distances are in kilometres; convert them to AU
    double rho = position.radius * (astro instanceof MoonObserver ? 6.6845871222684464e-09 : 1.0);
    final double cosAltitude = Math.cos(a2);
    // horizontal parallax, scaled from its value at a distance of 1 AU
    final double parallax = Math.asin(Math.sin(
            Math.toRadians(0.002442777777777778)) / rho);
    // Full correction at the horizon, none at the zenith.
    final double trueCorrection = Math.asin(
            Math.sin(parallax) * cosAltitude);
    return OrbitalState.create(sg.longitude, a2 - trueCorrection, sg.radius);
  }

  /**
   * Truncates to the calendar day in the date's own zone, then adds offset days, which may be
   * fractional.
   */
  public static BodyContext offsetDate(final BodyContext date, double offset) {
    final int[] parts = date.startOfDay().getDateParts();
    BodyContext day = Platform.getProvider().dateOf(parts[0], parts[1], parts[2]);
    return day.addDays(offset, day.zone);
  }

  public final OrbitalState getCachedPosition() {
    if (cachedPosition == null) {
      synchronized (this) {
        if (cachedPosition == null) {
          cachedPosition = computePosition(body.toUtc().getJd());
        }
      }
    }
    return cachedPosition;
  }

  public final OrbitalState getCachedObservedPosition() {
    if (cachedObservedPosition == null) {
      synchronized (this) {
        if (cachedObservedPosition == null) {
          cachedObservedPosition = getPositionFor(body, true);
        }
      }
    }
    return cachedObservedPosition;
  }

  public final OrbitalState getPositionFor(BodyContext time, boolean reduced) {
    return getPositionAt(time.toUtc().getJd(), reduced);
  }

  /**
   * @return the altitude of the horizon in degrees, lowered by refraction
   * and by half the apparent diameter of the body
   */
  public final double getHorizonDegrees() {
    // getAngularDiameter is in radians. For example, a diameter of 0.00931 rad (0.533°) gives
    // -0.833°.
    return Math.toDegrees(-Math.toRadians(0.5666666666666667) - getAngularDiameter() / 2.0);
  }

  public final OrbitalState getHorizonPosition() {
    if (cachedHorizonPosition == null) {
      synchronized (this) {
        if (cachedHorizonPosition == null) {
          cachedHorizonPosition = computeTopocentric(this,
                  getCachedObservedPosition(),
                  body, longitudeRad, latitudeRad);
        }
      }
    }
    return cachedHorizonPosition;
  }

  /**
   * Compute a position for a Julian date in the context of the
   * current location.
   *
   * @param jd The julian date to use for the calculation
   * @return the topocentric position
   */
  public final OrbitalState getPositionAtJd(final double jd) {
    // Sidereal time is taken from the same Julian day as the position, so the two stay consistent.
    return computeTopocentric(this, getPositionAt(jd, true),
            Platform.getProvider().atJulianDay(jd, true), longitudeRad, latitudeRad);
  }

  public final OrbitalState getPositionAtObject(final BodyContext tag) {
    return getPositionAtJd(tag.toUtc().getJd());
  }

  /**
   * time is a Julian day, as passed in getCachedPosition.
   */
  public abstract OrbitalState computePosition(double time);
}
