package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Path;

import at.mivania.android.planets.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Argument and null checks in the forms the callers use, plus the colour matrices of the map
 * themes, the local map files and the labels of an orbit's nearest and farthest points.
 */
public final class ArgChecks {
    /** Marks an empty slot. */
    public static final Object EMPTY = new Object();

    private ArgChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkParameterNotNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkArgNotNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkNotNullParam(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void requireNonNullArg(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void notNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkLabel(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkNotNullValue(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void requireNonNull(String name, Object value) {
        checkNotNull(name, value);
    }

    public static void requireNotNull(Object value) {
        requireNonNull(value);
    }

    /** A result that must be there: the value that was expected is not checked further. */
    public static void checkResult(Object expected, Object value) {
        if (value == null && expected != null) {
            throw new NullPointerException("result must not be null");
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    /** Luminance weights: every colour becomes its grey. */
    public static ColorMatrix grayscaleMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0F);
        return matrix;
    }

    /** Lightens the grey map a little so that the drawings on it stand out. */
    public static ColorMatrix toneMatrix() {
        float scale = 0.8F;
        float offset = 255.0F * (1.0F - scale);
        return new ColorMatrix(new float[]{
                scale, 0.0F, 0.0F, 0.0F, offset,
                0.0F, scale, 0.0F, 0.0F, offset,
                0.0F, 0.0F, scale, 0.0F, offset,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
    }

    /** Inverts red, green and blue, for a dark map. */
    public static ColorMatrix invertMatrix() {
        return new ColorMatrix(new float[]{
                -1.0F, 0.0F, 0.0F, 0.0F, 255.0F,
                0.0F, -1.0F, 0.0F, 0.0F, 255.0F,
                0.0F, 0.0F, -1.0F, 0.0F, 255.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
    }

    /** The offline map files (*.map) in the maps folder, sorted by name. */
    public static List<File> findMapFiles(Context context) {
        return collectMapFiles(context);
    }

    public static ArrayList<File> collectMapFiles(Context context) {
        ArrayList<File> result = new ArrayList<>();
        File[] files = StorageUtils.getMapsDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".map")) {
                    result.add(file);
                }
            }
        }
        result.sort((a, b) -> a.getName().compareTo(b.getName()));
        return result;
    }

    /** Label of the nearest point of an orbit around the given body. */
    public static int getIndex(Object centralBody) {
        if (centralBody == CelestialBody.SUN) {
            return R.string.perihelion;
        }
        if (centralBody == Planet.EARTH) {
            return R.string.perigee;
        }
        return R.string.periapsis;
    }

    /** Label of the farthest point of an orbit around the given body. */
    public static int getAltIndex(Object centralBody) {
        if (centralBody == CelestialBody.SUN) {
            return R.string.aphelion;
        }
        if (centralBody == Planet.EARTH) {
            return R.string.apogee;
        }
        return R.string.apoapsis;
    }

    /**
     * Darkens the part of the disc of the given size centred at (centerX, centerY) that the Sun
     * does not light. shading gives the position angle of the bright limb (longitude, degrees from
     * north through east), the phase angle (latitude, degrees) and the lit fraction (magnitude).
     * The disc is drawn north up and east left, as seen in the sky. The dark region runs along
     * the dark limb and back along the terminator, an ellipse whose half-width along the
     * bright-limb axis is r cos(phase angle).
     */
    public static void drawShading(Canvas canvas, Paint paint, Sample shading, float centerX, float centerY, int size) {
        if (shading == null || size <= 0 || !(shading.magnitude < 0.999)) {
            return;
        }
        final double r = size / 2.0;
        final double k = Math.cos(Math.toRadians(shading.latitude));
        final double chi = Math.toRadians(shading.longitude);
        // Screen directions (y grows downwards): towards the bright limb, and across it.
        final double dx = -Math.sin(chi), dy = -Math.cos(chi);
        final double ex = Math.cos(chi), ey = -Math.sin(chi);
        final int steps = 48;
        final Path path = new Path();
        for (int j = 0; j <= steps; j++) {
            // Dark limb: from the top of the axis across the dark side to the bottom.
            double t = Math.PI / 2 + Math.PI * j / steps;
            double u = r * Math.cos(t), v = r * Math.sin(t);
            float x = (float) (centerX + u * dx + v * ex), y = (float) (centerY + u * dy + v * ey);
            if (j == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        for (int j = 0; j <= steps; j++) {
            // Terminator back to the start.
            double s = -Math.PI / 2 + Math.PI * j / steps;
            double u = -r * k * Math.cos(s), v = r * Math.sin(s);
            path.lineTo((float) (centerX + u * dx + v * ex), (float) (centerY + u * dy + v * ey));
        }
        path.close();
        // A fresh paint, so a colour filter or shader set for the bitmap does not tint the shade.
        final Paint shade = new Paint();
        shade.setAntiAlias(true);
        shade.setStyle(Paint.Style.FILL);
        shade.setColor(0xB0000000);
        canvas.drawPath(path, shade);
    }
}
