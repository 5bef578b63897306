package app.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import at.mivania.android.planets.liveWallpaper.earth.EarthWallpaperConfigureActivity;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;

/**
 * Kinds 1 and 2 are the mean elements of an orbit, {a (AU), e, M at the epoch, n (degrees per
 * Julian century), Ω, i, ϖ for kind 1 or ω for kind 2 (degrees), epoch (Julian centuries of TT
 * from J2000.0)}. The OrbitalParams getters give them in the order MultiAdapter reads them. Kind
 * 2 with an activity confirms a settings screen, kind 6 is a bare throttle and kind 7 turns taps
 * on a map into position requests.
 */
public final class Elements implements OrbitalParams, DistanceRange, MapEventsReceiver, Runnable, View.OnClickListener {
    public final int kind;
    public final double[] values;
    public final Object target;

    public Elements(int kind, double[] values) {
        this.kind = kind;
        this.values = values;
        this.target = null;
    }

    public Elements(int kind, Object target) {
        this.kind = kind;
        this.values = null;
        this.target = target;
    }

    public Elements(int kind) {
        this(kind, (Object) null);
    }

    /**
     * Semi-major axis in AU.
     */
    @Override
    public final double getMeanAnomaly() {
        return this.values[0];
    }

    /**
     * Eccentricity.
     */
    @Override
    public final double getSemiMajorAxis() {
        return this.values[1];
    }

    /**
     * Mean anomaly at the epoch in degrees.
     */
    @Override
    public final double getInclination() {
        return this.values[2];
    }

    /**
     * Mean motion in degrees per Julian century.
     */
    @Override
    public final double getNode() {
        return this.values[3];
    }

    /**
     * Longitude of the ascending node in degrees.
     */
    @Override
    public final double getEccentricity() {
        return this.values[4];
    }

    /**
     * Inclination in degrees.
     */
    @Override
    public final double getMeanMotion() {
        return this.values[5];
    }

    /**
     * Longitude of the periapsis in degrees.
     */
    @Override
    public final double getEpoch() {
        return this.kind == 1 ? this.values[6] : this.values[6] + this.values[4];
    }

    /**
     * The epoch in Julian centuries of TT from J2000.0.
     */
    @Override
    public final double getArgPeriapsis() {
        return this.values[7];
    }

    @Override
    public final double getAxisLength() {
        return this.values[0];
    }

    @Override
    public final boolean singleTapConfirmedHelper(GeoPoint point) {
        if (this.kind == 7 && this.target instanceof MapOverlay && ((MapOverlay) this.target).handler != null) {
            ((MapOverlay) this.target).handler.queueLoad(point.getLatitude(), point.getLongitude());
            return true;
        }
        return false;
    }

    @Override
    public final boolean longPressHelper(GeoPoint point) {
        return singleTapConfirmedHelper(point);
    }

    /**
     * Stores the check boxes of the wallpaper screen and closes it; other screens just close.
     */
    @Override
    public final void run() {
        if (this.target instanceof EarthWallpaperConfigureActivity) {
            EarthWallpaperConfigureActivity activity = (EarthWallpaperConfigureActivity) this.target;
            SharedPreferences.Editor editor = ((SharedPreferences) AppPrefs.getFallbackInstance().preferences).edit();
            editor.putBoolean("wallpaper.dn.rotate", ((CheckBox) activity.prefBuilder.findByKey("cbRotation")).isChecked());
            editor.putBoolean("wallpaper.dn.showSun", ((CheckBox) activity.prefBuilder.findByKey("cbSun")).isChecked());
            editor.putBoolean("wallpaper.dn.showMoon", ((CheckBox) activity.prefBuilder.findByKey("cbMoon")).isChecked());
            editor.putBoolean("wallpaper.dn.showText", ((CheckBox) activity.prefBuilder.findByKey("cbText")).isChecked());
            editor.apply();
            activity.setResult(Activity.RESULT_OK);
        }
        if (this.target instanceof Activity) {
            ((Activity) this.target).finish();
        }
    }

    /** Kind 6: runs task on the main thread. */
    public final void post(Runnable task) {
        MapEvent.getMainHandler().post(task);
    }

    @Override
    public final void onClick(View view) {
        run();
    }
}
