package app.core;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * The glow of a star on the orbit maps: a radial gradient from white through the star's colour,
 * taken from its effective temperature, to transparent.
 */
public final class StarGlow {

    public static GradientDrawable create(final Star star, final float size) {
        final Number temperature = star.getNumber("temperatureInK");
        final int color = colorOf(temperature == null ? 5772.0 : temperature.doubleValue());
        final GradientDrawable glow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.WHITE, color, Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))});
        glow.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        glow.setGradientRadius(size / 2.0f);
        glow.setShape(GradientDrawable.OVAL);
        glow.setSize(Math.round(size), Math.round(size));
        return glow;
    }

    /**
     * Colour of a black body of the given temperature, after the usual fit to the CIE colour
     * matching functions (Tanner Helland's approximation), in sRGB.
     */
    public static int colorOf(final double kelvin) {
        final double t = Math.max(1000.0, Math.min(40000.0, kelvin)) / 100.0;
        double r, g, b;
        if (t <= 66.0) {
            r = 255.0;
            g = 99.4708025861 * Math.log(t) - 161.1195681661;
            b = t <= 19.0 ? 0.0 : 138.5177312231 * Math.log(t - 10.0) - 305.0447927307;
        } else {
            r = 329.698727446 * Math.pow(t - 60.0, -0.1332047592);
            g = 288.1221695283 * Math.pow(t - 60.0, -0.0755148492);
            b = 255.0;
        }
        return Color.rgb(clamp(r), clamp(g), clamp(b));
    }

    static int clamp(final double v) {
        return (int) Math.round(Math.max(0.0, Math.min(255.0, v)));
    }
}
