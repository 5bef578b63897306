package app.core;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * One instant of time. It is held as a Terrestrial Time Julian day; the flag says which clock the
 * calendar view of the instance reads: true for TT, false for UT (civil time). Every numeric time
 * the engine takes (julianCenturies and its other names) is Julian centuries of TT since J2000.0,
 * whatever the flag.
 */
public final class BodyContext implements Comparable {
    /**
     * Julian day on the clock of this instance (TT when the flag is set, UT otherwise).
     */
    public final double julianDay;
    /**
     * Julian day in TT.
     */
    public final double ttJulianDay;
    /**
     * The clock flag under the names callers read it by: true means TT.
     */
    public final boolean isUtc;
    public final boolean zone;
    public final boolean unit;
    public final boolean reference;
    public final boolean timeScale;
    public final boolean stepUnit;
    public final boolean unifiedClock;
    public final boolean scale;

    /**
     * julianDay counts the clock the flag names: TT when dynamical is true, UT otherwise.
     */
    public BodyContext(double julianDay, boolean dynamical) {
        this(dynamical ? julianDay : julianDay + TimeCorrection.deltaT(julianDay) / 86400.0, dynamical, 0);
    }

    private BodyContext(double ttJulianDay, boolean dynamical, int unused) {
        this.ttJulianDay = ttJulianDay;
        this.julianDay = dynamical ? ttJulianDay : ttJulianDay - TimeCorrection.deltaT(ttJulianDay) / 86400.0;
        this.isUtc = dynamical;
        this.zone = dynamical;
        this.unit = dynamical;
        this.reference = dynamical;
        this.timeScale = dynamical;
        this.stepUnit = dynamical;
        this.unifiedClock = dynamical;
        this.scale = dynamical;
    }

    public static BodyContext ofTt(double ttJulianDay, boolean dynamical) {
        return new BodyContext(ttJulianDay, dynamical, 0);
    }

    public static BodyContext fromJulianDay(double julianDay, boolean dynamical) {
        return new BodyContext(julianDay, dynamical);
    }

    public static BodyContext fromDays(double julianDay, boolean dynamical) {
        return new BodyContext(julianDay, dynamical);
    }

    /**
     * millis count from 1970-01-01 on the clock the flag names.
     */
    public static BodyContext fromMillis(long millis, boolean dynamical) {
        return new BodyContext(millis / 86400000.0 + 2440587.5, dynamical);
    }

    public static BodyContext ofMillis(long millis, boolean dynamical) {
        return fromMillis(millis, dynamical);
    }

    public static BodyContext forTime(long millis, boolean dynamical) {
        return fromMillis(millis, dynamical);
    }

    public static BodyContext atMillis(long millis, boolean dynamical) {
        return fromMillis(millis, dynamical);
    }

    public static BodyContext create(long millis, boolean dynamical) {
        return fromMillis(millis, dynamical);
    }

    /**
     * TT Julian centuries since J2000.0, as the engine takes them.
     */
    public static BodyContext fromCenturies(double centuries, boolean dynamical) {
        double jd = centuries * 36525.0 + 2451545.0;
        return dynamical ? new BodyContext(jd, false, 0) : new BodyContext(jd, false);
    }

    /**
     * Midnight at the start of the given day (month 1 to 12) in the default time zone.
     */
    public static BodyContext ofLocalDate(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return fromMillis(calendar.getTimeInMillis(), false);
    }

    public final double julianCenturies() {
        return (this.ttJulianDay - 2451545.0) / 36525.0;
    }

    public final double getJulianCenturies() {
        return julianCenturies();
    }

    public final double centuries() {
        return julianCenturies();
    }

    public final double getCenturies() {
        return julianCenturies();
    }

    public final double toCenturies() {
        return julianCenturies();
    }

    public final double getValue() {
        return julianCenturies();
    }

    public final double getJd() {
        return julianCenturies();
    }

    public final double getJulianDay() {
        return julianCenturies();
    }

    public final double julianDay() {
        return julianCenturies();
    }

    public final double toJulianDay() {
        return julianCenturies();
    }

    public final double julianDate() {
        return julianCenturies();
    }

    public final double getJulianDate() {
        return julianCenturies();
    }

    public final double getDecimalYear() {
        return julianCenturies();
    }

    /**
     * The same instant read on the civil (UT) clock, as shown to the user.
     */
    public final BodyContext getTime() {
        return toUtc();
    }

    /**
     * The same instant read on the TT clock.
     */
    public final BodyContext toTT() {
        return this.isUtc ? this : new BodyContext(this.ttJulianDay, true, 0);
    }

    public final BodyContext getTt() {
        return toTT();
    }

    public final BodyContext getTdb() {
        return toTT();
    }

    public final BodyContext getClock() {
        return toTT();
    }

    public final BodyContext getSun() {
        return toTT();
    }

    public final BodyContext dateTime() {
        return toTT();
    }

    public final BodyContext resolve() {
        return toTT();
    }

    public final BodyContext toJ2000() {
        return toTT();
    }

    /**
     * The same instant read on the civil (UT) clock.
     */
    public final BodyContext toUtc() {
        return this.isUtc ? new BodyContext(this.ttJulianDay, false, 0) : this;
    }

    public final BodyContext getUtc() {
        return toUtc();
    }

    public final BodyContext normalize() {
        return toUtc();
    }

    public final BodyContext normalized() {
        return toUtc();
    }

    public final BodyContext toCalendarTime() {
        return toUtc();
    }

    public final BodyContext toLocal() {
        return toUtc();
    }

    public final BodyContext getInstant() {
        return toUtc();
    }

    public final BodyContext getDate() {
        return toUtc();
    }

    public final BodyContext getDateTime() {
        return toUtc();
    }

    public final BodyContext copy() {
        return new BodyContext(this.ttJulianDay, this.isUtc, 0);
    }

    /**
     * The seconds are counted on the clock the flag names (TT when set, UT otherwise), so a UT
     * midnight plus 86400 s is the next UT midnight.
     */
    public final BodyContext plusSeconds(double seconds, boolean dynamical) {
        return dynamical ? new BodyContext(this.ttJulianDay + seconds / 86400.0, true, 0)
                : new BodyContext(toUtc().julianDay + seconds / 86400.0, false);
    }

    public final BodyContext plus(double seconds, boolean dynamical) {
        return plusSeconds(seconds, dynamical);
    }

    public final BodyContext shift(double seconds, boolean dynamical) {
        return plusSeconds(seconds, dynamical);
    }

    public final BodyContext shifted(double seconds, boolean dynamical) {
        return plusSeconds(seconds, dynamical);
    }

    public final BodyContext offset(double seconds, boolean dynamical) {
        return plusSeconds(seconds, dynamical);
    }

    public final BodyContext offsetBy(double seconds, boolean dynamical) {
        return plusSeconds(seconds, dynamical);
    }

    public final BodyContext addSeconds(double seconds, boolean dynamical) {
        return plusSeconds(seconds, dynamical);
    }

    public final BodyContext addDays(double days, boolean dynamical) {
        return plusSeconds(days * 86400.0, dynamical);
    }

    public final double secondsSince(BodyContext other) {
        return (this.ttJulianDay - other.ttJulianDay) * 86400.0;
    }

    public final double secondsFrom(BodyContext other) {
        return secondsSince(other);
    }

    public final double diffDays(BodyContext other) {
        return secondsSince(other);
    }

    public final boolean isBefore(BodyContext other) {
        return this.ttJulianDay < other.ttJulianDay;
    }

    public final boolean isAfter(BodyContext other) {
        return this.ttJulianDay > other.ttJulianDay;
    }

    /**
     * Whether this instant has passed at other.
     */
    public final boolean matches(BodyContext other) {
        return isBefore(other);
    }

    /**
     * Milliseconds since 1970-01-01 on this instance's clock.
     */
    public final long toMillis() {
        return Math.round((this.julianDay - 2440587.5) * 86400000.0);
    }

    public final long getMillis() {
        return toMillis();
    }

    public final long toEpochMillis() {
        return toMillis();
    }

    public final GregorianCalendar toCalendar() {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
        calendar.setTimeInMillis(toMillis());
        return calendar;
    }

    public final GregorianCalendar getCalendar() {
        return toCalendar();
    }

    public final GregorianCalendar getParameters() {
        return toCalendar();
    }

    /**
     * Year, month (1 to 12), day, hour, minute and second in the default time zone.
     */
    public final int[] getDateParts() {
        GregorianCalendar calendar = toCalendar();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    public final int[] getDateFields() {
        return getDateParts();
    }

    public final int[] dateFields() {
        return getDateParts();
    }

    public final int[] getFields() {
        return getDateParts();
    }

    /**
     * Midnight at the start of this instance's day in the default time zone, on this clock.
     */
    public final BodyContext startOfDay() {
        GregorianCalendar calendar = toCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return fromMillis(calendar.getTimeInMillis(), this.isUtc);
    }

    @Override
    public final int compareTo(Object other) {
        return Double.compare(this.ttJulianDay, ((BodyContext) other).ttJulianDay);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BodyContext)) {
            return false;
        }
        return Double.compare(this.ttJulianDay, ((BodyContext) other).ttJulianDay) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.ttJulianDay);
    }

    @Override
    public final String toString() {
        return (this.isUtc ? "TT " : "UT ") + this.julianDay;
    }
}
