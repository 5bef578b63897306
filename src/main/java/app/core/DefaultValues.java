package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers of the app: the index of an enum value kept as an int (value 1 is the first
 * constant), string joining, list access from the end, the periodic terms of the lunar theory,
 * and the default property values of the bodies.
 */
public final class DefaultValues {

    private DefaultValues() {
    }

    // enum values kept as ints: 1 stands for the first constant, 0 for none

    public static int ordinal(int value) {
        if (value == 0) throw new NullPointerException("no enum value");
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int toOrdinal(int value) {
        return ordinal(value);
    }

    public static int methodIndex(int value) {
        return ordinal(value);
    }

    public static int methodKind(int value) {
        return ordinal(value);
    }

    public static int methodOf(int value) {
        return ordinal(value);
    }

    public static int switchIndex(int value) {
        return ordinal(value);
    }

    public static int toKind(int value) {
        return ordinal(value);
    }

    public static int toMethodIndex(int value) {
        return ordinal(value);
    }

    public static int toMethodOrdinal(int value) {
        return ordinal(value);
    }

    public static int getMethodToInvoke(int value) {
        return ordinal(value);
    }

    public static int getType(int value) {
        return ordinal(value);
    }

    // the theme the settings choose

    /** Light when chosen or, when the system is followed, unless the system is dark. */
    public static boolean isLightTheme(Context context) {
        final AppPrefs prefs = AppPrefs.getFallbackInstance();
        if (((SharedPreferences) prefs.prefs).getBoolean("gui.theme.nightModeFollowSystem", false)) {
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
        }
        return prefs.getInt("gui.theme.useLight", 0) != 0;
    }

    /** The colour scheme of "gui.theme.color": 2 blue (also when unset), 3 orange, 4 green, 1 none. */
    public static int themeScheme() {
        final String color = ((SharedPreferences) AppPrefs.getFallbackInstance().prefs).getString("gui.theme.color", "blue");
        return "blue".equals(color) ? 2 : "orange".equals(color) ? 3 : "green".equals(color) ? 4 : 1;
    }

    public static ThemeColors createTheme(int scheme, Context context, boolean light) {
        return new ThemeColors(scheme, light);
    }

    /** Kind 3: the theme of a screen, as the theme settings choose it. */
    public static ThemeInfo createThemeInfo(int kind, Context context) {
        return createTheme(themeScheme(), context, isLightTheme(context));
    }

    /** Kind 4: the theme of the map screens, as the theme settings choose it. */
    public static ThemeProperties getThemeProperties(int kind, Context context) {
        final ThemeInfo theme = createThemeInfo(3, context);
        final ThemeProperties properties = new ThemeProperties(theme.darkTheme);
        properties.primaryColor = theme.primaryColor;
        properties.accentColor = theme.accentColor;
        return properties;
    }

    /** The layout style a screen uses for the given style value. */
    public static int get(int style) {
        return ordinal(style);
    }

    public static int getLayoutStyle(int style) {
        return ordinal(style);
    }

    public static int computeTabMode(int style) {
        return ordinal(style);
    }

    /** The int values of the first count constants of an enum: 1 to count. */
    public static int[] range(int count) {
        final int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    public static int[] getIndices(int count) {
        return range(count);
    }

    public static int[] phaseIndices(int count) {
        return range(count);
    }

    /**
     * Upper limits, in percent of the lunation, for the eight phases: new moon, waxing
     * crescent, first quarter, waxing gibbous, full moon, waning gibbous, last quarter, waning
     * crescent (a sixteenth of the lunation on either side of each principal phase).
     */
    public static final double[] PHASE_LIMITS = { 6.25, 18.75, 31.25, 43.75, 56.25, 68.75, 81.25, 93.75 };

    // strings

    public static String concat(Object a, Object b) {
        return String.valueOf(a).concat(String.valueOf(b));
    }

    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String concat(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String concatSuffix(Object a, Object suffix) {
        return concat(a, suffix);
    }

    public static String combine(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String join(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String joinParts(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String concatenate(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendPair(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendAll(StringBuilder sb, Object a, Object b, Object c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String appendParts(StringBuilder sb, Object a, Object b, Object c) {
        return appendAll(sb, a, b, c);
    }

    public static String appendParts(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    public static String buildString(StringBuilder sb, Object a, Object b, Object c) {
        return appendAll(sb, a, b, c);
    }

    public static String joinInto(StringBuilder sb, Object a, Object b, Object c) {
        return appendAll(sb, a, b, c);
    }

    public static String buildWithNumber(int number, Object prefix, StringBuilder sb) {
        return sb.append(prefix).append(number).toString();
    }

    public static String numbered(int number, Object prefix, StringBuilder sb) {
        return buildWithNumber(number, prefix, sb);
    }

    /** A number with at least the given integer digits (zero padded) and the given decimals. */
    public static String format(double value, int integerDigits, int decimals) {
        final int width = integerDigits + (decimals > 0 ? decimals + 1 : 0) + (value < 0 ? 1 : 0);
        return String.format(Locale.getDefault(), "%0" + width + "." + decimals + "f", value);
    }

    /** A date and time in the given DateFormat style (0 full to 3 short, 6 medium date and short time). */
    public static String format(int style, BodyContext time) {
        final DateFormat format = style == 6
                ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                : DateFormat.getDateTimeInstance(Math.min(style, 3), Math.min(style, 3));
        return format.format(new Date(time.toMillis()));
    }

    // lists

    /** The element n places from the end: 1 gives the last one. */
    public static Object getElement(int n, List list) {
        return list.get(list.size() - n);
    }

    public static Object fromEnd(int n, List list) {
        return getElement(n, list);
    }

    public static boolean hasElements(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    /** The ids of the products a purchase query asks for: the ad-free product and subscription. */
    public static final String[] PRODUCT_IDS = { "no_ads_product", "no_ads_sub", "contribution" };

    public static String valueAt(int index) {
        return PRODUCT_IDS[index];
    }

    // lunar theory

    /**
     * base + amplitude * cos(factor * angle), a term of the nutation in obliquity, for example
     * 0.57" cos 2L added to 9.20" cos(node).
     */
    public static double periodicSum(double angle, double factor, double amplitude, double base) {
        return base + amplitude * Math.cos(factor * angle);
    }

    public static double addPeriodicTerm(double angle, double factor, double amplitude, double base) {
        return periodicSum(angle, factor, amplitude, base);
    }

    // default properties of the bodies: a value the body's table does not hold is null

    private static Double toDouble(Number n) {
        return n == null ? null : Double.valueOf(n.doubleValue());
    }

    /** The radius of a planet in km. */
    public static Double getDefault(Planet planet) {
        return toDouble(planet.getNumber("radiusInKm"));
    }

    /** The mean density of a planet in g/cm\u00b3, from its mass and radius. */
    public static double getMass(Planet planet) {
        final Double radius = getDefault(planet);
        if (radius == null) return Double.NaN;
        final double radiusCm = radius * 1.0E5;
        return planet.getMass() * 1000.0 / (4.0 / 3.0 * Math.PI * radiusCm * radiusCm * radiusCm);
    }

    public static Double getMass(Moon2 moon) {
        return toDouble(moon.getValue("massInKg"));
    }

    public static Double massOf(PlutoMoon moon) {
        return toDouble(moon.getConstant("massInKg"));
    }

    public static Double defaultFor(Moon moon) {
        return toDouble(moon.getProperty("massInKg"));
    }

    public static Double defaultFor(Object body) {
        return null;
    }

    public static Double forBody(Object body) {
        return null;
    }

    public static Double habitabilityOf(Object body) {
        return null;
    }

    public static Double computePhase(Object body) {
        return null;
    }

    /** The mean density of a body in g/cm³ from its mass and radius; null when one is unknown. */
    public static Double derive(Object body) {
        return body instanceof CelestialBody5 ? CelestialBody5.densityOf((CelestialBody5) body) : null;
    }

    /** The apparent visual magnitude of the Sun. */
    public static Double defaultMagnitude(Sun sun) {
        return Double.valueOf(-26.74);
    }
}
