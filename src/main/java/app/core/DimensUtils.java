package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Conversions from dp to pixels and the small layout pieces built from them; the Sun's place for
 * the drawings (T in Julian centuries from J2000.0, see Coordinates); icons of moons; ad errors.
 */
public final class DimensUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, DisplayUtils.getDisplayMetrics(context));
    }

    public static float dipToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return Math.round(dpToPx(context, dp));
    }

    /** Adds a thin grey line across the container, between the rows above and below it. */
    public static void addSeparator(Context context, ViewGroup container) {
        View line = new View(context);
        line.setBackgroundColor(0xFF808080);
        int thickness = Math.max(1, Math.round(dpToPx(context, 1.0f)));
        ViewGroup.LayoutParams params;
        if (container instanceof LinearLayout && ((LinearLayout) container).getOrientation() == LinearLayout.HORIZONTAL) {
            params = new LinearLayout.LayoutParams(thickness, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (container instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thickness);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thickness);
        }
        container.addView(line, params);
    }

    /** Wraps view in a FrameLayout that fills its width and centres it. */
    public static FrameLayout createFrameLayout(Context context, View view) {
        FrameLayout frame = new FrameLayout(context);
        if (view != null) {
            frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        return frame;
    }

    /** The Sun's geometric geocentric ecliptic place (radians, AU). */
    public static OrbitalState getSunPosition(double centuries) {
        return Coordinates.getSunPosition(centuries);
    }

    /** The Sun's right ascension and declination, apparent (aberration and nutation) or geometric. */
    public static OrbitalState getSunTopocentric(double centuries, boolean apparent) {
        return apparent ? Coordinates.getSunTopocentric(centuries) : Coordinates.getSunEquatorial(centuries);
    }

    /** The Earth's heliocentric position (ecliptic of J2000.0, AU) at T. */
    public static OrbitalState earthPosition(double centuries) {
        return PositionQuery.heliocentric(Planet.EARTH, centuries);
    }

    /** The Sun's geocentric ecliptic vector (AU) at a Julian day. */
    public static OrbitalState sunPosition(double julianDay) {
        return Coordinates.getSunPosition((julianDay - 2451545.0) / 36525.0);
    }

    /** The icon of a moon: the icon of the moon system it belongs to. */
    public static int sizeOf(Body2 body) {
        for (Object provider : ModelRegistry.getAll().values()) {
            if (provider instanceof MoonSystem && ((MoonSystem) provider).getIndex(body) >= 0) {
                return ((MoonSystem) provider).iconRes;
            }
        }
        throw new IllegalArgumentException("No moon system holds " + body);
    }

    /** The ad error for a failure: code 0 (internal error) with the failure's message. */
    public static zze toAdError(Throwable error) {
        if (error == null) {
            return new zze(0, "Internal error.", "com.google.android.gms.ads", null, null);
        }
        String message = error.getMessage() != null ? error.getMessage() : error.toString();
        zze cause = error.getCause() != null && error.getCause() != error ? toAdError(error.getCause()) : null;
        return new zze(0, message, "com.google.android.gms.ads", cause, null);
    }

    /** Gives an internal error (code 0) the given code; other errors pass unchanged. */
    public static zze convertError(int code, zze error) {
        if (error == null) {
            return new zze(code, "Internal error.", "com.google.android.gms.ads", null, null);
        }
        if (error.zza != 0) {
            return error;
        }
        return new zze(code, error.zzb, error.zzc, error.zzd, error.zze);
    }
}
