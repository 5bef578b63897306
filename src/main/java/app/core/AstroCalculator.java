package app.core;

import android.location.Location;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Builds what the Sun and Moon and astronomical object screens list for a body: its azimuth,
 * altitude and equatorial coordinates now, then its events (rise, culmination and set, twilight,
 * seasons, phases) as rows of title and value.
 */
public final class AstroCalculator {
    private AstroCalculator() {
    }

    /**
     * compact lists only the horizontal angles and the events of the day.
     */
    public static AstroObjectsResult compute(HostActivity activity, BodyContext time, Location location, boolean compact,
                                             CelestialBody body) {
        ArrayList rows = new ArrayList();
        Ephemeris observer = body.observerAt(time, location);
        if (observer != null) {
            AngleList angles = CelestialBody.computeAngles(observer, compact);
            for (AngleItem row : angles.rows) {
                rows.add(new ListItem(row.getLabel(), row.formatValue(), null));
            }
            EventList events = CelestialBody.computeEvents(observer, null, !compact);
            for (Object item : events.items) {
                TimedEvent event = (TimedEvent) item;
                rows.add(new ListItem(event.getLabel(), event.formatTime(), null));
            }
        }
        return new AstroObjectsResult(body, rows);
    }

    /**
     * The events of the Sun and the Moon on a day (month 1 to 12) at a place, for days days, as
     * entries of the events list.
     */
    public static TreeSet<EventEntry> calculate(int year, int month, int day, int days, double longitude, double latitude,
                                                ThemedResultHandler handler) {
        TreeSet<EventEntry> entries = new TreeSet<>();
        BodyContext start = BodyContext.ofLocalDate(year, month, day);
        for (int offset = 0; offset < days; offset++) {
            BodyContext date = start.addDays(offset, start.isUtc);
            for (CelestialBody body : new CelestialBody[]{CelestialBody.SUN, CelestialBody.MOON}) {
                Ephemeris observer = body.factory.createOrbit(date, longitude, latitude);
                EventList events = CelestialBody.computeEvents(observer, null, true);
                for (Object item : events.items) {
                    TimedEvent event = (TimedEvent) item;
                    entries.add(new EventEntry(event.getTime(), body.getDisplayName() + ": " + event.getLabel(), null, null, event));
                }
            }
        }
        return entries;
    }
}
