/*
 * Renders the globe widget as a bitmap and pushes it into the widget through RemoteViews, with a
 * tap that opens either the OpenGL or the plain globe activity. The bitmap size comes from the
 * widget's layout and the user's size settings. The centre point is the widget's saved location
 * or, if none is saved, the device location or a configured longitude and latitude. Content
 * creation retries once after a failure with rescaling switched off. The lifecycle callbacks
 * schedule or cancel periodic refreshes before handing off to the base class.
 */
package at.mivania.android.planets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import at.mivania.android.planets.gui.MainActivity;
import at.mivania.android.planets.gui.globe.GlobeActivity;
import at.mivania.android.planets.gui.globe.GlobeGlActivity;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.AppPrefs;
import app.core.BaseWidgetProvider;
import app.core.BooleanStateFlow;
import app.core.ColumnIndex;
import app.core.Coordinates;
import app.core.GlobeDrawable;
import app.core.LayoutSize;
import app.core.Unsafes;
import app.core.WidgetRegistry;

public final class GlobeWidgetProvider extends BaseWidgetProvider {

    /**
     * Builds one frame for widget wId; when rescaled is false, the result is forced to a square
     * whose side is the shorter layout edge.
     */
    public static Bitmap renderBitmap(Context context, AppWidgetManager appWidgetManager, int wId, boolean rescaled) {

        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        AppPrefs widgetPrefs = new AppPrefs(wId);
        SharedPreferences prefs = (SharedPreferences) widgetPrefs.prefs;

        // "sizeWidget" is a percentage, so a stored 80 gives a factor of 0.8; auto-sizing is on
        // unless the widget turns it off.
        LayoutSize size = ColumnIndex.computeSize(context, appWidgetManager, wId,
                prefs.getFloat("sizeWidget", 100f) / 100f, prefs.getBoolean("autoSizeWidget", true));
        int width = size.width;
        int height = size.height;
        int len = Math.min(width, height);

        // A location saved for this widget takes precedence; the branch below runs only when none
        // is stored.
        Coordinates coords = widgetPrefs.getSavedLocation();
        if (coords == null) {
            final SharedPreferences prefs1 = (SharedPreferences) fallback.prefs;
            try {
                boolean fromGPSlon = prefs1.getBoolean("widget.gl.lon.useCurrent", true);
                boolean fromGPSlat = prefs1.getBoolean("widget.gl.lat.useCurrent", true);
                // The device location is fetched only when at least one axis is set to follow it,
                // and each axis falls back to its configured value, or 0, when the location is
                // null.
                Location myLoc = (fromGPSlon || fromGPSlat) ? PlanetsApp.getInstance().getLocation() : null;
                double lon = (fromGPSlon && myLoc != null) ? myLoc.getLongitude() : fallback.getDouble("widget.gl.lon", 0.);
                double lat = (fromGPSlat && myLoc != null) ? myLoc.getLatitude() : fallback.getDouble("widget.gl.lat", 0.);
                coords = new Coordinates(lon, lat);

            } catch (Exception ex) {
                // Any failure while reading prefs or the location centres the globe at longitude
                // 0, latitude 0.
                coords = new Coordinates(0.0, 0.0);

            }
        }

        GlobeDrawable drawable = new GlobeDrawable(coords.lon, coords.lat);
        drawable.setShowTime(prefs.getBoolean("showTime",
                ((SharedPreferences) fallback.prefs).getBoolean("widget.gl.showTime", true)));
        drawable.globe.setShowCircles(prefs.getBoolean("showCircles",
                ((SharedPreferences) fallback.prefs).getBoolean("widget.gl.showCircles", true)));
        drawable.render(new GregorianCalendar(), width, height, rescaled);
        Bitmap b = (Bitmap) drawable.bitmapRef.get();
        if (!rescaled) {
            // For example, a 300x200 render becomes a 200x200 bitmap; one that is already len x
            // len is left alone.
            if (b.getWidth() != len || b.getHeight() != len) {
                Bitmap c = Bitmap.createScaledBitmap(b, len, len, true);
                // The source is recycled only when createScaledBitmap returned a different object,
                // so the bitmap being returned is never recycled.
                if (c != b) {
                    b.recycle();
                    b = c;
                }
            }

        }
        return b;
    }

    @Override
    public final Bitmap createContent(Context context, AppWidgetManager appWidgetManager, int wId) {
        // Two attempts; after a failure memory is freed and the second attempt skips rescaling.
        Throwable error = null;
        boolean rescaled = false;
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                return renderBitmap(context, appWidgetManager, wId, rescaled);
            } catch (Throwable t) {
                error = t;
                System.gc();
                rescaled = true;
            }
        }
        // Both attempts failed, so error holds the last throwable; it is rethrown with its
        // original type, and the return type only lets this line compile as a throw.
        throw sneakyThrow(error);
    }

    /**
     * Unlike createContent, this pushes the bitmap to the widget directly, and when both attempts
     * fail it shows an error in the widget instead of throwing.
     */
    @Override
    public final void updateNow(final Context context, final AppWidgetManager appWidgetManager, final int wId) {
        // Two attempts; after a failure memory is freed and the second attempt skips rescaling.
        Throwable error = null;
        boolean rescaled = false;
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                updateWidget(context, appWidgetManager, wId, renderBitmap(context, appWidgetManager, wId, rescaled));
                return;
            } catch (Throwable t) {
                error = t;
                System.gc();
                rescaled = true;
            }
        }
        try {
            // Any failure while displaying the error is swallowed so the update call itself never
            // throws.
            WidgetRegistry.showError(context, appWidgetManager, wId, error);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Puts bmp into the widget's image view and makes that view launch a globe activity for this
     * widget when tapped.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int wId, Bitmap bmp) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.smp_appwidget);
        rv.setImageViewBitmap(R.id.update, bmp);

        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        boolean useOpenGL = ((SharedPreferences) fallback.prefs).getBoolean("useOpenGL", true);
        // The global "useOpenGL" setting, default true, chooses between the OpenGL and the
        // non-OpenGL globe activity.
        Intent on = new Intent(context, useOpenGL ? GlobeGlActivity.class : GlobeActivity.class);
        on.setAction("at.mivania.android.util.gui.widget.APPWIDGET_ON_CLICK");
        on.putExtra("widgetId", wId);
        // Coordinates are added only when a location is saved; when none is, dereferencing it
        // throws, the exception is caught, and the intent carries just the widget id.
        try {
            Coordinates coords = new AppPrefs(wId).getSavedLocation();
            on.putExtra("lon", coords.lon).putExtra("lat", coords.lat);
        } catch (Exception ignored) {
        }
        final List list = WidgetRegistry.entries;

        // Using wId as the request code keeps one PendingIntent per widget, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the new values.
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
           PendingIntent op = PendingIntent.getActivity(context, wId, on, flags);
        rv.setOnClickPendingIntent(R.id.update, op);
        appWidgetManager.updateAppWidget(wId, rv);
    }

    @Override
    public final void applyContent(Context context, AppWidgetManager appWidgetManager, int wId, Object result) {
        Bitmap bmp = (Bitmap) result;
        try {
            updateWidget(context, appWidgetManager, wId, bmp);
        } catch (Throwable t) {
            Log.e("GlobeWidgetProvider", "update", t);
        }
    }

    @Override
    public final int getUpdateMinutes() {
        BooleanStateFlow fallback = AppPrefs.getFallbackInstance();
        return fallback.getInt("widget.gl.updateMins", 30);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context c, AppWidgetManager appWidgetManager, int wId, Bundle opts) {
        // Scheduling runs with the flag true here; the finally block makes sure the base class
        // still receives the options change if scheduling throws.
        try {
            long minutes = getUpdateMinutes();
            TimeUnit unit = TimeUnit.MINUTES;
            Unsafes.schedule(c, GlobeWidgetProvider.class, minutes, true);
        } finally {
            super.onAppWidgetOptionsChanged(c, appWidgetManager, wId, opts);
        }
    }

    @Override
    public final void onUpdate(Context c, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Schedules with the flag false, then always runs the base update and asks MainActivity to
        // schedule its widget check, even if scheduling failed.
        try {
            long minutes = getUpdateMinutes();
            TimeUnit unit = TimeUnit.MINUTES;
            Unsafes.schedule(c, GlobeWidgetProvider.class, minutes, false);
        } finally {
            super.onUpdate(c, appWidgetManager, appWidgetIds);
            MainActivity.scheduleLookAfterWidgets();
        }
    }

    @Override
    public final void onDeleted(Context c, int[] appWidgetIds) {
        try {
            // Cancels the periodic refresh registered for this provider class before the base
            // class handles the deletion.
            Unsafes.cancel(c, GlobeWidgetProvider.class);
        } finally {
            super.onDeleted(c, appWidgetIds);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and so never checked at runtime; callers infer T as an unchecked
        // type, which lets checked throwables pass through undeclared.
        throw (T) thrown;
    }
}
