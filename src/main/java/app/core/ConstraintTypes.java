package app.core;

import java.util.Locale;

/** Message texts and angle formatting. */
public final class ConstraintTypes {
    private ConstraintTypes() {
    }

    public static String concatWith(int value, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(value).toString();
    }

    public static String concatParts(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /**
     * Sexagesimal text of an angle given in degrees. With hours set, the angle is shown in hours,
     * minutes and seconds (right ascension); otherwise signed, in degrees, arc minutes and arc
     * seconds. digits is the width the leading field is padded to.
     */
    public static String formatAngle(double degrees, int digits, int hours) {
        boolean inHours = hours != 0;
        double value = inHours ? ((degrees % 360.0 + 360.0) % 360.0) / 15.0 : degrees;
        String sign = inHours ? "" : (value < 0.0 ? "-" : "+");
        value = Math.abs(value);
        long tenths = Math.round(value * 36000.0);
        long whole = tenths / 36000L;
        long minutes = (tenths / 600L) % 60L;
        double seconds = (tenths % 600L) / 10.0;
        String lead = String.format(Locale.getDefault(), "%0" + Math.max(1, digits - (inHours ? 1 : 0)) + "d", whole);
        if (inHours) {
            return String.format(Locale.getDefault(), "%sh %02dm %04.1fs", lead, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%s%s\u00b0 %02d\u2032 %04.1f\u2033", sign, lead, minutes, seconds);
    }
}
