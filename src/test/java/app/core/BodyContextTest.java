package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The time instant every computation takes: Julian day from civil time, and TT = UT + delta T. */
public class BodyContextTest {

    @Test
    public void civilTimeGivesTheJulianDayAndTerrestrialTime() {
        // 2000-01-01 12:00 UT is JD 2451545.0; delta T was 63.8 s then.
        BodyContext noon = BodyContext.fromMillis(946728000000L, false);
        assertEquals(2451545.0, noon.julianDay, 1e-9);
        assertEquals(63.8, (noon.ttJulianDay - noon.julianDay) * 86400.0, 1.0);
        // 1987 April 10, 0h TD (Meeus' nutation example) lies 0.1272963723 Julian centuries before J2000.
        assertEquals(-0.127296372348, BodyContext.ofTt(2446895.5, true).julianCenturies(), 1e-12);
    }
}
