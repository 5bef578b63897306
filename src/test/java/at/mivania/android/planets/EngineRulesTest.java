/*
 * Checks the app.core engine against fixed reference values: the eclipses of one year, moon phases
 * on either side of a reference instant, the solstice, the Sun's rise and set, the formatting of a
 * right ascension and a catalogue entry. The @Before and @After pair switches the JVM default zone
 * to UTC and back around each test. The helpers utc, check and assertMinutes turn the expectations
 * into epoch milliseconds and compare them with a tolerance in minutes.
 */
package at.mivania.android.planets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.core.AbstractObserver;
import app.core.AstroUtils;
import app.core.BodyContext;
import app.core.ByteUtils;
import app.core.CelestialBody;
import app.core.EclipseKind;
import app.core.EclipseResult;
import app.core.EclipseType;
import app.core.EclipseViewModel;
import app.core.EclipseYearData;
import app.core.EventEntry;
import app.core.EventKind;
import app.core.Planet;
import app.core.RiseSetCalculator;
import app.core.SolarEvents;

import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The eclipse, moon-phase and Sun rules of the screens against published values of 2025-2026. */
public class EngineRulesTest {
    /**
     * The observer used for every eclipse table; the total eclipse test treats this place as lying
     * in the path of totality.
     */
    private static final double VALLADOLID_LAT = 41.6523;
    private static final double VALLADOLID_LON = -4.7245;
    private TimeZone zone;

    /**
     * Stores the current default zone in the field before replacing it, so any engine code that
     * reads the JVM default zone computes in UTC; restore() puts the stored zone back so later
     * test classes see the zone they started with.
     */
    @Before
    public void inUtc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void eclipseTableOf2026HoldsThePublishedEclipses() {
        // The first argument is passed as null. Rows and cache are filled in the same order, so
        // cache entry i holds the EclipseResult behind row i that check() reads.
        EclipseYearData table = EclipseYearData.compute(null, 2026, VALLADOLID_LAT, VALLADOLID_LON);
        assertEquals(4, table.rows.size());
        check(table, 0, EclipseKind.SUN, EclipseType.Annular, utc(2026, 2, 17, 12, 13), 0.963);
        check(table, 1, EclipseKind.MOON, EclipseType.Total, utc(2026, 3, 3, 11, 34), 1.151);
        check(table, 2, EclipseKind.SUN, EclipseType.Total, utc(2026, 8, 12, 17, 46), 1.039);
        check(table, 3, EclipseKind.MOON, EclipseType.Partial, utc(2026, 8, 28, 4, 13), 0.930);
        // Cache entry 1 is the total lunar eclipse; its contacts array is read as day fractions.
        double[] contacts = ((EclipseResult) table.cache.get(1)).contacts;
        // The span from the contact at index 2 to the one at index 4, times 1440 minutes per day,
        // must be 58 minutes within 3.
        assertEquals(58.0, (contacts[4] - contacts[2]) * 1440.0, 3.0);
        // For the partial lunar eclipse of row 3 the contact at index 2 is NaN, while the total
        // one of row 1 has a number there.
        assertTrue(Double.isNaN(((EclipseResult) table.cache.get(3)).contacts[2]));
    }

    @Test
    public void totalSolarEclipseIsTotalInsideThePath() {
        EclipseResult august = (EclipseResult) EclipseYearData.compute(null, 2026, VALLADOLID_LAT, VALLADOLID_LON)
                .cache.get(2);
        // request() stores the local circumstances in august.localState for the given latitude and
        // longitude; at this point inside the path the central phase must last 138 seconds within
        // 6.
        EclipseViewModel.request(august, 65.17, -25.23);
        assertEquals(138.0, august.localState.centralDuration(), 6.0);
        // The same result object is asked again for the table's own observer, which overwrites
        // localState before the type at maximum is read.
        EclipseViewModel.request(august, VALLADOLID_LAT, VALLADOLID_LON);
        assertEquals(EclipseType.Total, august.localState.getMaximum().eclipseType);
        // A fresh table is computed, so column 4 of row 2 shows the type the table itself derives
        // for its observer, not the state set by request() above.
        String seen = ((String[]) EclipseYearData.compute(null, 2026, VALLADOLID_LAT, VALLADOLID_LON).rows.get(2))[4];
        assertTrue("eclipse table says " + seen + " for a place in the path", seen.startsWith("Total"));
    }

    @Test
    public void rightAscensionJustBelowAFullDayPrintsAsMidnight() {
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.US);
        try {
            // 359.9999999° is 23.99999999 h, which is 86399.999976 s and rounds to 86400.000 s at
            // three decimals; the row must wrap this to 0h rather than print 24h. The US locale
            // makes the decimal separator a point.
            assertEquals("0h 00m 00.000s", new app.core.AngleRow("RA", 359.9999999, 3, 2).formatValue());
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void arrokothIsAClassicalKuiperBeltObjectWithItsSize() {
        // The classical Kuiper belt map is keyed by name; the entry must exist and carry a radius
        // value.
        app.core.Statistic arrokoth = (app.core.Statistic) app.core.MinorPlanetCatalog.getInstance().classicalKbMap.get("Arrokoth");
        assertNotNull(arrokoth);
        assertNotNull(arrokoth.lookupNumber("radiusInKm"));
    }

    @Test
    public void moonPhasesAroundTheTurnOfTheYear() {
        // The reference instant lies between the phases checked: findPhase gives the last phase of
        // that index before it, findNextPhase the first one after it, each within 3 minutes.
        BodyContext now = BodyContext.fromMillis(utc(2026, 1, 2, 0, 0), false);
        assertMinutes(utc(2025, 12, 4, 23, 14), ByteUtils.findPhase(3, now), 3);
        assertMinutes(utc(2025, 12, 20, 1, 43), ByteUtils.findPhase(1, now), 3);
        assertMinutes(utc(2026, 1, 3, 10, 3), ByteUtils.findNextPhase(3, now), 3);
        assertMinutes(utc(2026, 1, 18, 19, 52), ByteUtils.findNextPhase(1, now), 3);
    }

    @Test
    public void sunriseSunsetAndTheJuneSolstice() {
        // Index 1 yields the solstice that this test expects, within 2 minutes.
        BodyContext solstice = AstroUtils.computeEquinoxTime(2026, 1);
        assertMinutes(utc(2026, 6, 21, 8, 24), solstice, 2);
        AbstractObserver sun = (AbstractObserver) CelestialBody.SUN.factory.createOrbit(solstice, 0.0, 0.0);
        // An observer at latitude 0 and longitude 0 at the solstice instant; the Sun's latitude in
        // its observed position must then reach 23.4375° within 0.005°.
        assertEquals(23.4375, Math.toDegrees(sun.getCachedObservedPosition().latitude), 0.005);
        BodyContext day = BodyContext.ofLocalDate(2026, 6, 21);
        TreeSet<EventEntry> greenwich = sunEvents(day, 51.4769, -0.0005);
        assertMinutes(utc(2026, 6, 21, 3, 43), greenwich.first().time, 2);
        assertEquals(EventKind.RISE, greenwich.first().kind);
        assertMinutes(utc(2026, 6, 21, 20, 21), greenwich.last().time, 2);
        assertEquals(EventKind.SET, greenwich.last().kind);
        // At latitude 69.65° the Sun neither rises nor sets on that day, so the event set is
        // empty.
        assertTrue(sunEvents(day, 69.65, 18.96).isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static TreeSet<EventEntry> sunEvents(BodyContext day, double latitude, double longitude) {
        // observerOf takes longitude before latitude, the reverse of this helper's parameters.
        SolarEvents events = new SolarEvents(RiseSetCalculator.observerOf(Planet.EARTH, day, longitude, latitude));
        // The second element of the result is cast unchecked to a TreeSet, so first() and last()
        // are the lowest and highest entries in its ordering, which the test expects to be the
        // rise and the set.
        return (TreeSet<EventEntry>) events.collectEvents(day).second;
    }

    private static void check(EclipseYearData table, int row, EclipseKind kind, EclipseType type, long millis,
                              double magnitude) {
        EclipseResult eclipse = (EclipseResult) table.cache.get(row);
        assertEquals(kind, eclipse.kind);
        assertEquals(type, eclipse.type);
        // The tolerance is 3 × 60000 ms, so an eclipse up to three minutes off its reference time
        // still passes.
        assertEquals(millis, eclipse.getMillis(), 3 * 60000.0);
        assertEquals(magnitude, eclipse.magnitude, 0.01);
    }

    private static void assertMinutes(long expected, BodyContext actual, int minutes) {
        // minutes × 60000 turns the tolerance into milliseconds; for example, 2 gives 120000 ms.
        assertEquals(expected, actual.toUtc().toMillis(), minutes * 60000.0);
    }

    private static long utc(int year, int month, int day, int hour, int minute) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the fields set() does not touch, seconds and milliseconds included;
        // without it they would carry the current time.
        calendar.clear();
        // Calendar months start at 0, so month 6 is stored as 5.
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }
}
