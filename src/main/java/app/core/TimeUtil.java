package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;


/**
 * Time conversions (sidereal time, calendar dates, modified Julian days, the engine's Julian
 * centuries) and the setup of the icons of menu items.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * Greenwich sidereal time in radians in [0, 2π) (Meeus, Astronomical Algorithms 12.4), taken
     * from the instant's UT. apparent adds the equation of the equinoxes.
     */
    public static double siderealTime(BodyContext time, boolean apparent) {
        double jd = time.toUtc().julianDay;
        double d = jd - 2451545.0;
        double t = d / 36525.0;
        double degrees = 280.46061837 + 360.98564736629 * d + 0.000387933 * t * t - t * t * t / 38710000.0;
        double theta = Math.toRadians(AngleMath.wrap(degrees, 360.0));
        if (apparent) {
            double tt = time.julianCenturies();
            theta += Nutation.nutation(tt)[0] * Math.cos(Nutation.trueObliquity(tt));
        }
        return AngleMath.wrap(theta, 2.0 * Math.PI);
    }

    public static double siderealAngle(BodyContext time, boolean apparent) {
        return siderealTime(time, apparent);
    }

    /**
     * The instant of a UTC calendar date and time (month 1 to 12).
     */
    public static BodyContext dateOf(int year, int month, int day, int hour, int minute) {
        return BodyContext.fromDays(toModifiedJulian(year, month, day, hour, minute) + 2400000.5, false);
    }

    /**
     * Modified Julian day of a date of the Gregorian calendar (Julian before 1582-10-15).
     */
    public static double toModifiedJulian(int year, int month, int day, int hour, int minute) {
        int y = year;
        int m = month;
        if (m <= 2) {
            y -= 1;
            m += 12;
        }
        int b;
        if (year > 1582 || (year == 1582 && (month > 10 || (month == 10 && day >= 15)))) {
            int a = (int) Math.floor(y / 100.0);
            b = 2 - a + (int) Math.floor(a / 4.0);
        } else {
            b = 0;
        }
        double jd = Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + day + b - 1524.5
                + (hour + minute / 60.0) / 24.0;
        return jd - 2400000.5;
    }

    public static double toModifiedJulianDay(int year, int month, int day, int hour, int minute) {
        return toModifiedJulian(year, month, day, hour, minute);
    }

    /**
     * The engine's time of an instant: Julian centuries of TT from J2000.0.
     */
    public static double toDays(BodyContext time) {
        return time.julianCenturies();
    }

    public static double toDayNumber(BodyContext time) {
        return time.julianCenturies();
    }

    public static double toJulian(BodyContext time) {
        return time.julianCenturies();
    }

    /**
     * A Julian day (TT) as Julian centuries from J2000.0.
     */
    public static double convert(double julianDay) {
        return (julianDay - 2451545.0) / 36525.0;
    }

    /**
     * Shows the item in the bar when there is room (always when asked), with its title when
     * withText, and sets icon unless it is null.
     */
    public static MenuItem configureItem(MenuItem item, boolean always, boolean withText, Drawable icon) {
        int flags = always ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_IF_ROOM;
        if (withText) {
            flags |= MenuItem.SHOW_AS_ACTION_WITH_TEXT;
        }
        item.setShowAsAction(flags);
        if (icon != null) {
            item.setIcon(icon);
        }
        return item;
    }

    public static MenuItem configure(MenuItem item, boolean always, boolean withText, Drawable icon) {
        return configureItem(item, always, withText, icon);
    }

    public static MenuItem styleMenuItem(MenuItem item, boolean always, boolean withText, Drawable icon) {
        return configureItem(item, always, withText, icon);
    }

    public static MenuItem configureActionItem(MenuItem item, boolean always, boolean withText, Drawable icon) {
        return configureItem(item, always, withText, icon);
    }

    /**
     * Shows the item in the bar when there is room, with the drawable iconRes as its icon.
     */
    public static MenuItem setIcon(Context context, MenuItem item, int iconRes) {
        return configureItem(item, false, false, EphemerisProvider.getDrawable(context, iconRes));
    }

    public static MenuItem setItemIcon(Context context, MenuItem item, int iconRes) {
        return setIcon(context, item, iconRes);
    }

    public static MenuItem tintMenuIcon(Context context, MenuItem item, int iconRes) {
        return setIcon(context, item, iconRes);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
