/*
 * Lists the bodies the app can show and pairs each with a factory that creates its observer, plus
 * a large and a small icon resource. Static helpers turn an observer into display rows.
 * computeEvents gathers rise, set, culmination, season, solar noon, twilight, planet, Jupiter
 * transit and moon phase events into an EventList. computeAngles builds azimuth, zenith or
 * elevation, and equatorial angle rows. Both helpers cast the Ephemeris to AbstractObserver to
 * read its time and coordinates, swallow any Throwable and return whatever was collected by then.
 * Instance methods build an observer for a Location, and icons, some of them rendered for the
 * given time.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.DisplayMetrics;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.ArrayList;
import java.util.TreeSet;

public enum CelestialBody implements SunInteractionHandler {
  SUN(Sun.THE_INSTANCE, R.drawable.sun2, R.drawable.sun2_small),
  MOON(MoonBody2.getInstance(), R.drawable.moon3, R.drawable.moon3_small),
  MERCURY(Planet.MERCURY, R.drawable.mercury3, R.drawable.mercury3_small),
  VENUS(Planet.VENUS, R.drawable.venus2, R.drawable.venus2_small),
  MARS(Planet.MARS, R.drawable.mars2, R.drawable.mars2_small),
  VESTA(new MinorPlanet("Vesta"), R.drawable.vesta_dawn, R.drawable.vesta_dawn_small),
  CERES(new MinorPlanet("Ceres"), R.drawable.ceres_dawn, R.drawable.ceres_dawn_small),
  JUPITER(Planet.JUPITER, R.drawable.jupiter2, R.drawable.jupiter2_small),
  SATURN(Planet.SATURN, R.drawable.saturn2, R.drawable.saturn2_small),
  URANUS(Planet.URANUS, R.drawable.uranus2, R.drawable.uranus2_small),
  NEPTUNE(Planet.NEPTUNE, R.drawable.neptune2, R.drawable.neptune2_small),
  PLUTO(Planet.PLUTO, R.drawable.pluto4, R.drawable.pluto4_small),
  ERIS(new MinorPlanet("Eris"), R.drawable.eris, R.drawable.eris_small);
  /**
   * How deep the sun has to stand to trigger each twilight phase, starting
   * from astronomical dawn and walking outwards to astronomical dusk.
   */
  public static final double[] twilightDegrees = {
          -18.0, -12.0, -6.0, -6.0, -12.0, -18.0};
  /**
   * Parallel to twilightDegrees: true marks the dawn phases, where the sun rises through the
   * altitude, and false marks the dusk phases. All four twilight arrays share this index order.
   */
  public static final boolean[] twilightRising = {
          true, true, true, false, false, false};
  /**
   * The label resource for each twilight index, in the same dawn-to-dusk order.
   */
  public static final int[] twilightNameRes = {
          R.string.astronomicalDawn, R.string.nauticalDawn,
          R.string.civilDawn, R.string.civilDusk,
          R.string.nauticalDusk, R.string.astronomicalDusk
  };
  /**
   * The link resource for each twilight index, so label and article stay matched.
   */
  public static final int[] twilightWikiRes = {
          R.string.wikipediaAstronomicalDawn,
          R.string.wikipediaNauticalDawn,
          R.string.wikipediaCivilDawn,
          R.string.wikipediaCivilDusk,
          R.string.wikipediaNauticalDusk,
          R.string.wikipediaAstronomicalDusk
  };
  /**
   * Indexed by the season number 0..3 that is passed to AstroUtils.computeEquinoxTime, starting
   * with the March equinox.
   */
  public static final int[] seasonNameRes = {
          R.string.marchEquinox, R.string.juneSolstice,
          R.string.septemberEquinox, R.string.decemberSolstice
  };
  public static final int[] seasonWikiRes = {
          R.string.wikipediaMarchEquinox, R.string.wikipediaJuneSolstice,
          R.string.wikipediaSeptemberEquinox, R.string.wikipediaDecemberSolstice
  };
  /**
   * Creates this body's observers through createOrbit and supplies the name used by toString and
   * getDisplayName.
   */
  public final CelestialBody5 factory;
  public final int iconRes;
  public final int smallIconRes;

  /**
   * The first parameter is the factory, despite its name.
   */
  private CelestialBody(final CelestialBody5 coarseness, final int bigIcon, final int smallIcon) {
    this.factory = coarseness;
    this.iconRes = bigIcon;
    this.smallIconRes = smallIcon;
  }

  /**
   * Adds futureDepth season events that lie after today and pastDepth events that lie before
   * today, stepping one season at a time from the current quarter. A depth of 0 skips its loop.
   * The current quarter's event is tested in both loops, so a loop may look at one more season
   * than its depth.
   */
  public static void addSeasonEvents(final BodyContext today, EventList result,
                                     final int pastDepth, final int futureDepth) {
    final int[] dateTime = today.getDateParts();
    int year = dateTime[0];
    int month = dateTime[1];
    // Maps the month onto its quarter, which is also the season index. For example, month 5 gives
    // 4 / 3 = 1 (June solstice), and month 12 gives 11 / 3 = 3.
    final int season = (month - 1) / 3;
    // Picks a month inside the current quarter, used only to tell when the year rolls over. For
    // example, month 5 gives 5 / 3 * 3 + 1 = 4, month 11 gives 10, and months 3, 6, 9 and 12 stay
    // as they are.
    final int seasonMonth = (month % 3 != 0) ? ((month / 3 * 3) + 1) : month;
    int cycleSeason = season;
    int cycleYear = year;
    int cycleMonth = seasonMonth;
    int futureAdded = 0;
    // The first event checked may already have passed; it is skipped without counting, so the loop
    // runs until futureDepth later events are found.
    while (futureAdded < futureDepth) {
      final BodyContext date = AstroUtils.computeEquinoxTime(cycleYear, cycleSeason);
      final TimedEvent seasonEvent = new TimedEvent(MultiAdapter.buildLinkText(
              PlanetsApp.getInstance(), seasonWikiRes[cycleSeason],
              seasonNameRes[cycleSeason]), date, 6);
      if (seasonEvent.time.isAfter(today)) {
        result.add(seasonEvent);
        ++futureAdded;
      }
      // The tracked month passes 12 only when stepping from season 3 (months 10 to 12) to season
      // 0, so the next March equinox is taken from the following year. For example, month 10 plus
      // 3 is 13, which becomes 1 with the year advanced.
      if (cycleMonth + 3 > 12) {
        cycleMonth -= 9;
        ++cycleYear;
      } else {
        cycleMonth += 3;
      }
      ++cycleSeason;
      if (cycleSeason > 3) {
        cycleSeason = 0;
      }
    }
    // Uses the same quarter month as seasonMonth, written the other way round. For example, month
    // 2 gives 1.
    int pastMonth = (month % 3 == 0) ? month : ((month / 3 * 3) + 1);
    int pastSeason = season;
    int pastYear = year;
    int pastAdded = 0;

    while (pastAdded < pastDepth) {
      final BodyContext date = AstroUtils.computeEquinoxTime(pastYear, pastSeason);
      final TimedEvent seasonEvent = new TimedEvent(MultiAdapter.buildLinkText(
              PlanetsApp.getInstance(), seasonWikiRes[pastSeason],
              seasonNameRes[pastSeason]), date, 6);
      if (seasonEvent.time.isBefore(today)) {
        result.add(seasonEvent);
        ++pastAdded;
      }
      // Stepping back from season 0 drops below month 1. For example, month 1 becomes 10, so the
      // previous December solstice is taken from the prior year.
      if (pastMonth - 3 < 1) {
        pastMonth += 9;
        --pastYear;
      } else {
        pastMonth -= 3;
      }
      --pastSeason;
      if (pastSeason < 0) {
        pastSeason = 3;
      }
    }
  }

  /**
   * Builds the event list for the observer's body on the observer's day. With detailed set, it
   * also scans rise, set and meridian crossings, solar noon, twilight and Jupiter transits. Any
   * failure ends collection silently, and the events added so far are returned.
   */
  public static EventList computeEvents(final Ephemeris obs, final Integer highlight,
                                        boolean detailed) {
    final boolean showAll = detailed;
    final EventList result = new EventList(0);
    try {
      SolarEvents solar = new SolarEvents(obs);
      // Sets the search tolerance for the crossing scans below; it is changed again before the
      // twilight scans.
      solar.tolerance = 3.168808781402895e-10;
      // A non-AbstractObserver Ephemeris throws here, and the outer catch turns that into an empty
      // list.
      final AbstractObserver observer = (AbstractObserver) obs;
      final BodyContext today = observer.body;
      GenericWrapper e = new GenericWrapper(3);
      if (showAll) {
        // The sun uses findRiseSetEvents with both flags set; every other body uses collectEvents.
        if (obs instanceof SolarObserver) {
          e = solar.findRiseSetEvents(today, true, true);
        } else {
          e = solar.collectEvents(today);
        }
      }
      // Entries come out in the TreeSet's sort order; kinds without a case below are ignored.
      for (EventEntry entry : (TreeSet<EventEntry>) e.second) {
        final BodyContext date = entry.target;
        switch (entry.kind) {
          case MERIDIAN_PASSAGE:
            // meridian passages are only listed for the moon
            if (obs instanceof MoonObserver) {
              final OrbitalState position = observer.getPositionAtObject(date);
              final String label = PlanetsApp.getInstance().getApplicationContext()
                      .getString(R.string.meridianPassage);
              result.add(new ValueLabel(label,
                      date,
                      AppHelpers.computeSolarZenith(position),
                      (obs instanceof SolarObserver) == false));
            }
            break;

          case SET:
          case RISE: {
            // Only RISE and SET reach this block; SET selects the set label.
            final int which = (entry.kind == EventKind.RISE) ?
                    R.string.rise : R.string.set;
            final OrbitalState position = observer.getPositionAtObject(date);
            String label = PlanetsApp.getInstance().getApplicationContext().getString(which);
            // The entry is stamped with the event instant on the civil clock. It shows the signed,
            // normalized longitude, following the south-based setting.
            ColoredLabel prime = new ColoredLabel(label,
                    date.toUtc(),
                    AngleMath.normalizeDegreesSigned(position.longitude,
                            AppPrefs.getFallbackInstance().isSouthBased()),
                    (obs instanceof SolarObserver) == false);
            // Only rise and set rows carry the caller's highlight colour, which may be null.
            prime.highlightColor = highlight;
            result.add(prime);
            break;
          }

          case CULMINATION: {
            final ValueLabel noon = new ValueLabel(MultiAdapter.buildLinkText(
                    PlanetsApp.getInstance(), R.string.wikipediaCulmination,
                    R.string.culmination),
                    date.toUtc(),
                    AppHelpers.computeSolarZenith(observer.getPositionAtObject(date)),
                    (obs instanceof SolarObserver) == false);
            result.add(noon);
            break;
          }
        }
      }
      if (obs instanceof SolarObserver) {
        final SolarObserver ref = (SolarObserver) obs;
        // Detailed view: one past and one future season event. Short view: no past events and the
        // next four.
        addSeasonEvents(observer.body, result, showAll ? 1 : 0, showAll ? 1 : 4);
        final BodyContext noon = ref.getSolarNoon();
        if (showAll) {
          // A failure here is swallowed on its own, so the twilight events below are still
          // computed.
          try {
            final ValueLabel prime = new ValueLabel(MultiAdapter.buildLinkText(
                    PlanetsApp.getInstance(), R.string.wikipediaSolarNoon,
                    R.string.solarNoon),
                    noon.toUtc(), AppHelpers.computeSolarZenith(observer.getPositionAtObject(noon)),
                    false);
            result.add(prime);
          } catch (Exception ignored) {
          }
          // The twilight scans use this different tolerance.
          solar.tolerance = 4.753213172104343e-09;
          int i = 0;
          // i walks the parallel twilight arrays. Each scan looks for rising or setting crossings
          // of that altitude, and a null first event leaves that phase out.
          for (double degrees : twilightDegrees) {
            final boolean rising = twilightRising[i];
            EventEntry entry = solar.scanCrossings(today, rising, !rising, degrees).firstEvent();
            if (entry != null) {
              TimedEvent t = new TimedEvent(MultiAdapter.buildLinkText(
                      PlanetsApp.getInstance(), twilightWikiRes[i], twilightNameRes[i]),
                      entry.target, 8);
              result.add(t);
            }
            ++i;
          }
        }
      }
      /*
       * Prepare the display of all important planet events
       */
      if (obs.getBody() instanceof Planet) {
        // Each index from DefaultValues.range(4) is passed to computeAdjustedTime, and a null time
        // skips that event.
        final Planet plan = (Planet) obs.getBody();
        for (int index : DefaultValues.range(4)) {
          final BodyContext event = AppHelpers.computeAdjustedTime(plan, observer.body, index);
          if (event != null) {
            final OrbitalState pos = observer.computePosition(event.toUtc().getJd());
            final OrbitalState geoPos = Planet.EARTH.createOrbit(event,
                    observer.longitudeRad, observer.latitudeRad)
                    .computePosition(event.toUtc().getJd());
            final BodyEvent bodyEvent = new BodyEvent(index, event);
            // The distance is the length of the difference between the planet's position and
            // Earth's position, both computed at the same place and instant.
            bodyEvent.radius = pos.minus(geoPos).radius;
            result.add(bodyEvent);
          }
        }
        // Mercury and Venus get their extra events from AppHelpers.computeEvents.
        if (plan == Planet.MERCURY || plan == Planet.VENUS) {
          final ArrayList<AstroEvent> events =
                  AppHelpers.computeEvents(plan, today);
          for (AstroEvent ev : events) {
            result.add(new BodyEvent(ev));
          }
        }
      }
      if (showAll && obs.getBody() == Planet.JUPITER) {
        final EventList intervals = e.computeRiseSetIntervals(obs, observer.body);
        final ArrayList<BodyContext> crossings = TaggedWrapper.getInstance().findCrossings(intervals);
        for (final BodyContext k : crossings) {
          final String text = PlanetsApp.getInstance().getString(R.string.transitOfGRS);
          final double angle = TaggedWrapper.getInstance().interpolateValue(k);
          final boolean neg = angle < 0.0;
          // Folds the angle into a signed half circle and then reapplies the original sign. For
          // example, -200 gives value 200, which becomes -160, and negation yields 160; 370 gives
          // 10.
          final double value = Math.abs(angle) % 360.0;
          final DirectionalEvent event = new DirectionalEvent(
                  text, k, (neg ? -1 : 1) * (value <= 180.0 ? value : value - 360.0));
          result.add(event);
        }
      }
      if (obs instanceof MoonObserver) {
        // Phase code 1 stands for new moon and 3 for full moon, as the labels attached to them
        // show.
        final BodyContext lastNew = ByteUtils.findPhase(1, today)
                .toUtc();
        TimedEvent t = new TimedEvent(PlanetsApp.getInstance().getApplicationContext()
                .getString(R.string.lastNewMoon), lastNew, 6);
        result.add(t);
        final BodyContext lastFull = ByteUtils.findPhase(3, today)
                .toUtc();
        result.add(new LabelledEvent(R.string.lastFullMoon, lastFull));
        final BodyContext nextNew = ByteUtils.findNextPhase(1, today)
                .toUtc();
        t = new TimedEvent(PlanetsApp.getInstance().getApplicationContext()
                .getString(R.string.nextNewMoon), nextNew, 6);
        result.add(t);
        final BodyContext nextFull = ByteUtils.findNextPhase(3, today)
                .toUtc();
        result.add(new LabelledEvent(R.string.nextFullMoon, nextFull));
        MoonBody2 pos = MoonBody2.getInstance();
        BodyContext date = observer.body;
        int days = showAll ? 1 : 2;
        // Detailed view passes 1 and 1 to the calculator, the short view 0 and 2; the same pattern
        // is used for the sun and the planets below.
        for (RiseSetTime rs : (TreeSet<RiseSetTime>) new RiseSetCalculator(pos, date,
                showAll ? 1 : 0, days).events) {
          result.add(new TimedRiseSet(rs, false));
        }
        // Only the first phase returned for the day is listed.
        final MoonPhase moonPhase = (MoonPhase) MoonPhase.getPhases(observer.body).get(0);
        result.add(new BodyEvent(moonPhase));
        days = showAll ? 1 : 2;
        for (TimedValue te : (TreeSet<TimedValue>) new LunarApsides(
                today, showAll ? 1 : 0, days).values) {
          result.add(new BodyEvent(te));
        }
      }
      if (obs instanceof SolarObserver) {
        // Sun rise and set times come from a calculator built on Planet.EARTH.
        final Planet pos = Planet.EARTH;
        final BodyContext date = observer.body;
        final int days = showAll ? 1 : 2;
        for (RiseSetTime rs : (TreeSet<RiseSetTime>) new RiseSetCalculator(pos, date,
                showAll ? 1 : 0, days).events) {
          result.add(new TimedRiseSet(rs, false));
        }
      }
      // Every planet except Pluto gets a rise and set list.
      if (obs.getBody() instanceof Planet &&
              obs.getBody() != Planet.PLUTO) {
        final int days = showAll ? 1 : 2;
        for (RiseSetTime rs : (TreeSet<RiseSetTime>) new RiseSetCalculator((Planet) obs.getBody(),
                observer.body, showAll ? 1 : 0, days).events) {
          result.add(new TimedRiseSet(rs, false));
        }
      }
    } catch (Throwable ignored) {
    }
    // Returns whatever was added before any failure.
    return result;
  }

  /**
   * Collects the horizontal angles of the observed body and, unless
   * {@code details} is set, its equatorial coordinates.
   *
   * @return a row collection of angles towards the object
   */
  public static AngleList computeAngles(final Ephemeris section, boolean details) {
    final AngleList obs = new AngleList((byte) 0, 3);
    try {
      // A non-AbstractObserver input throws here, and the catch returns the empty list.
      final AbstractObserver observer = (AbstractObserver) section;
      // Azimuth and zenith come from the topocentric horizon position, which is cached on the
      // observer.
      final OrbitalState relative = observer.getHorizonPosition();
      final AngleItem azimuth = new AngleRow(R.string.azimuthalAngle,
              Double.valueOf(AngleMath.normalizeDegreesSigned(relative.longitude,
                      AppPrefs.getFallbackInstance().isSouthBased())),
              2);
      azimuth.info = AngleInfo.azimuthInfo();
      obs.add(azimuth);
      // Only the label follows the zenith-angle setting; the value is always computeSolarZenith.
      final int name = AppPrefs.getFallbackInstance().usesZenithAngle() ?
              R.string.zenithAngle : R.string.elevationAngle;
      final AngleItem zenith = new AngleRow(name, Double.valueOf(AppHelpers.computeSolarZenith(relative)),
              2);
      zenith.info = AngleInfo.zenithInfo();
      obs.add(zenith);
      if (!details) {
        // Bodies other than the sun get two extra rows, built from the same vectors and told apart
        // by the boolean flag.
        if (observer instanceof SolarObserver == false) {
          try {
            final BodyContext date = observer.body;
            double lengthDeg = Math.toDegrees(observer.longitudeRad);
            double latitudeDeg = Math.toDegrees(observer.latitudeRad);
            final BodyContext utc = date.toUtc();
            Math.toRadians(latitudeDeg);
            Math.toRadians(lengthDeg);
            final OrbitalState equatorial =
                    PositionTables.getEquatorialHDRad(utc.toUtc().getJd());
            final OrbitalState parallactic = equatorial.scale(-1.0);
            // Moon positions are scaled by the same factor computeTopocentric uses to turn
            // kilometres into AU. Other bodies subtract the negated equatorial vector, which adds
            // it.
            final OrbitalState quickRel = observer instanceof MoonObserver ? observer.getCachedPosition().scale(6.6845871222684464e-09) : observer.getCachedPosition().minus(parallactic);
            final AngleRow hRow = new AngleRow(quickRel, equatorial, true);
            obs.add(hRow);
            final AngleRow dRow = new AngleRow(quickRel, equatorial, false);
            obs.add(dRow);
          } catch (Exception ignored) {
          }
        }
        final OrbitalState absolute = observer.getCachedObservedPosition();
        // Right ascension is the signed longitude shifted by 180 degrees.
        final AngleRow aRow = new AngleRow(MultiAdapter.buildLinkText(PlanetsApp.getInstance(), R.string.wikipediaRightAscension, R.string.rightAscension),
                Double.valueOf(AngleMath.normalizeDegreesSigned(absolute.longitude, false) + 180.0), 3,
                2);
        obs.add(aRow);
        // Declination is taken from the observed position's latitude, wrapped into signed degrees.
        final AngleRow dRow = new AngleRow(MultiAdapter.buildLinkText(PlanetsApp.getInstance(), R.string.wikipediaDeclination, R.string.declination),
                Double.valueOf(AngleMath.wrapSignedDegrees(absolute.latitude)), 2,
                1);
        obs.add(dRow);
      }
    } catch (Throwable ignored) {
    }
    // Returns the rows built before any failure.
    return obs;
  }

  public final Ephemeris observerAt(BodyContext time, Location location) {
    final double dx = location.getLongitude();
    final double dy = location.getLatitude();
    // Longitude goes before latitude, matching the AbstractObserver constructor order.
    return factory.createOrbit(time, dx, dy);
  }

  public final Drawable getIcon(final BodyContext time) {
    final float dipSize = 48.0f;
    final DisplayMetrics metrics = PlanetsApp.getInstance().getResources().getDisplayMetrics();
    // Converts 48 dp to pixels; for example, a density of 2.0 gives 96 px.
    return createIcon(time, metrics.density * dipSize);
  }

  /**
   * Java matches switch cases by value, so the default placed in the middle applies only to bodies
   * without their own case. A body using default returns null when iconRes is -1.
   */
  public final Drawable createIcon(BodyContext time, float pxSize) {
    final MapSpec spec;
    Drawable d = null;
    switch (this) {
      case MOON:
        final Location location = PlanetsApp.getInstance().getLocation();
        // The moon icon is rendered for the app's current location at the given time.
        DensityDrawable r = new SunRenderer(new MoonBody(time, location.getLongitude(), location.getLatitude()));
        r.widthPx = pxSize;
        r.heightPx = pxSize;
        d = r;
        break;
      default:
        if (iconRes != -1) {
          d = Platform.loadDrawable(PlanetsApp.getInstance().getApplicationContext(), iconRes);
        }
        break;
      case MARS:
        d = PlanetDrawable.fromLocation(Planet.MARS, time, PlanetsApp.getInstance().getLocation(),
                new PlanetMapType("mars", 2).createMapSource(), pxSize);
        break;
      case VENUS:
        d = PlanetDrawable.fromLocation(Planet.VENUS, time, PlanetsApp.getInstance().getLocation(),
                new PlanetMapType("venus", 2).createMapSource(), pxSize);
        break;
      case MERCURY:
        d = PlanetDrawable.fromLocation(Planet.MERCURY, time, PlanetsApp.getInstance().getLocation(),
                new PlanetMapType("mercury", 2).createMapSource(), pxSize);
        break;

      case JUPITER:
        final Location here = PlanetsApp.getInstance().getLocation();
        spec = new MapSpec(6);
        // Jupiter's surface is drawn from a 512 by 256 map image.
        spec.setImage(R.drawable.jupiter_map, 512, 256);
        d = PlanetDrawable.fromLocation(Planet.JUPITER, time, here, spec, pxSize);
        break;
      case SATURN:
        RingSpec ringSpec = new RingSpec(Planet.SATURN.getMoonModel(), R.string.saturnsRingsAndMoons);
        ringSpec.texture = null;
        ringSpec.innerRadius = -1000.0;
        ringSpec.outerRadius = -1000.0;
        d = new RingDrawable(ringSpec, time, pxSize);
        break;
    }
    return d;
  }

  public final String getDisplayName() {
    // The name is resolved from the factory through BodyNames.
    return BodyNames.resolve(PlanetsApp.getInstance(), factory);
  }

  @Override
  public final String toString() {
    // The factory's name is used as the plain string form.
    return factory.getName();
  }
}
