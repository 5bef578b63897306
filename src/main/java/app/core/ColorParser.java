/*
 * Strips spaces and lower-cases the input, then tries the hex forms, then rgba(), then rgb(), and
 * hands anything left to Color.parseColor. Channels are capped at 255 and alpha is clamped to
 * 0..255.
 */
package app.core;

import android.graphics.Color;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses CSS colours into ARGB ints: #rgb, #rrggbb, #rrggbbaa (alpha last, as in CSS), rgb(r,g,b),
 * rgba(r,g,b,a) and the colour names Android knows. Anything else throws IllegalArgumentException.
 */
public final class ColorParser {
    private static final Pattern RGB = Pattern.compile("^rgb\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3})\\)$");
    private static final Pattern RGBA = Pattern.compile("^rgba\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3}),([0-9.]+)\\)$");

    private ColorParser() {
    }

    /** alphaIsFloat: the alpha of rgba() is 0..1 (CSS) rather than 0..255. */
    public static int parseCssColor(String value, boolean alphaIsFloat) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException("empty colour");
        }
        // Removing spaces lets "rgb(1, 2, 3)" match the space-free patterns. Locale.ROOT keeps the
        // lower-casing independent of the device locale.
        String color = value.replace(" ", "").trim().toLowerCase(java.util.Locale.ROOT);
        if (color.startsWith("#")) {
            String hex = color.substring(1);
            if (hex.length() == 3) {
                // Each digit is doubled, so #abc becomes aabbcc.
                hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
            }
            if (hex.length() == 6) {
                // Opaque alpha is added: #102030 gives 0xFF102030. A non-hex digit makes parseLong
                // throw NumberFormatException, which is an IllegalArgumentException.
                return 0xFF000000 | (int) Long.parseLong(hex, 16);
            }
            if (hex.length() == 8) {
                long rgba = Long.parseLong(hex, 16);
                // Moves the trailing alpha byte to the top. For #11223344, >>> 8 gives 0x112233
                // and 0x44 shifted by 24 is added on top, so the result is 0x44112233.
                return (int) ((rgba >>> 8) | ((rgba & 0xFF) << 24));
            }
            throw new IllegalArgumentException("bad colour: " + value);
        }
        Matcher rgba = RGBA.matcher(color);
        if (rgba.matches()) {
            float a = Float.parseFloat(rgba.group(4));
            // With alphaIsFloat, 0.5 gives round(127.5) = 128. Without it, the value is taken as
            // 0..255 and only rounded.
            int alpha = alphaIsFloat ? Math.round(a * 255) : Math.round(a);
            return Color.argb(Math.min(255, Math.max(0, alpha)), channel(rgba.group(1)), channel(rgba.group(2)), channel(rgba.group(3)));
        }
        Matcher rgb = RGB.matcher(color);
        if (rgb.matches()) {
            return Color.rgb(channel(rgb.group(1)), channel(rgb.group(2)), channel(rgb.group(3)));
        }
        // Unknown names make Color.parseColor throw IllegalArgumentException.
        return Color.parseColor(color);
    }

    private static int channel(String value) {
        // The pattern \d{1,3} admits up to 999, so channels are capped: 300 gives 255.
        return Math.min(255, Integer.parseInt(value));
    }
}
