package app.core;

import android.location.Location;

import at.mivania.android.planets.PlanetsApp;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.TreeSet;

/**
 * The rises, culminations, meridian passages and sets of a body at the app's location over the
 * days around an instant (the Earth stands for the Sun), or the rises and sets of the Sun and the
 * Moon for a rise/set widget.
 */
public final class RiseSetCalculator {
    public final TreeSet<RiseSetTime> events = new TreeSet<>();
    public final Object baseTime;
    public final LinkedList<RiseSetEntry> sunEvents = new LinkedList<>();
    public final LinkedList<RiseSetEntry> moonEvents = new LinkedList<>();

    /**
     * The events of the local days from pastDays before date to days after it.
     */
    public RiseSetCalculator(CelestialBody5 body, BodyContext date, int pastDays, int days) {
        this.baseTime = date;
        Location location = PlanetsApp.getInstance().getLocation();
        for (int offset = -pastDays; offset <= days; offset++) {
            BodyContext day = SolarEvents.offsetDay(date, offset * 86400.0);
            Ephemeris observer = observerOf(body, day, location.getLongitude(), location.getLatitude());
            if (observer == null) {
                return;
            }
            GenericWrapper found = new SolarEvents(observer).collectEvents(day);
            for (EventEntry entry : (TreeSet<EventEntry>) found.second) {
                OrbitalState horizontal = ((AbstractObserver) observer).getPositionAtObject(entry.time);
                this.events.add(new RiseSetTime(entry.kind, entry.time,
                        AngleMath.wrap(Math.toDegrees(horizontal.longitude) + 180.0, 360.0),
                        Math.toDegrees(horizontal.latitude), body));
            }
        }
    }

    /**
     * The Sun's and the Moon's rises and sets on the local day of time, for the widget.
     */
    public RiseSetCalculator(BodyContext time, Location location, BodyMode mode) {
        this.baseTime = time;
        if (mode != BodyMode.MOON) {
            collect(Planet.EARTH, time, location, this.sunEvents);
        }
        if (mode != BodyMode.SUN) {
            collect(MoonBody2.getInstance(), time, location, this.moonEvents);
        }
    }

    public static Ephemeris observerOf(CelestialBody5 body, BodyContext time, double longitude, double latitude) {
        if (body == Planet.EARTH) {
            return Sun.THE_INSTANCE.geocode(time, longitude, latitude);
        }
        return body.createOrbit(time, longitude, latitude);
    }

    public static void collect(CelestialBody5 body, BodyContext time, Location location, LinkedList<RiseSetEntry> out) {
        for (int offset = 0; offset <= 1; offset++) {
            BodyContext day = SolarEvents.offsetDay(time, offset * 86400.0);
            Ephemeris observer = observerOf(body, day, location.getLongitude(), location.getLatitude());
            GenericWrapper found = new SolarEvents(observer).findRiseSetEvents(day, true, true);
            for (EventEntry entry : (TreeSet<EventEntry>) found.second) {
                out.add(new RiseSetEntry(entry.kind, entry.time));
            }
        }
    }

    public static BodyContext withDayOffset(int days, BodyContext time) {
        return time.addDays(days, time.isUtc);
    }

    /**
     * The local day of time as a number that grows by one each day (year · 1000 + day of year).
     */
    public static int dayOf(BodyContext time) {
        Calendar calendar = time.toUtc().toCalendar();
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
