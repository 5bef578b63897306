package app.core;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.MainActivity;

/**
 * A widget that shows a drawable (createDrawable) drawn at the widget's size, opens activityClass
 * when tapped and is redrawn every getUpdateMinutes minutes.
 */
public abstract class AbstractWidgetProvider extends BaseWidgetProvider {

    public static final String ACTION_ON_CLICK = "at.mivania.android.util.gui.widget.APPWIDGET_ON_CLICK";

    /** The screen a tap on the widget opens. */
    public Class activityClass;

    public abstract Drawable createDrawable(int wId, int width, int height);

    /** Extras of the intent a tap sends to activityClass, or null for none. */
    public Bundle createActivityExtras(int wId) {
        return null;
    }

    /**
     * Draws the widget's drawable into a bitmap. The widget's "sizeWidget" (a percentage) and
     * "autoSizeWidget" settings scale the size the launcher gives it.
     */
    @Override
    public Bitmap createContent(Context context, AppWidgetManager appWidgetManager, int wId) {
        final SharedPreferences prefs = context.getSharedPreferences(AppPrefs.widgetPrefsName(wId), Context.MODE_PRIVATE);
        final LayoutSize size = ColumnIndex.computeSize(context, appWidgetManager, wId,
                prefs.getFloat("sizeWidget", 100f) / 100f, prefs.getBoolean("autoSizeWidget", true));
        final Drawable drawable = createDrawable(wId, size.width, size.height);
        final Bitmap bmp = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size.width, size.height);
        drawable.draw(new Canvas(bmp));
        return bmp;
    }

    @Override
    public void applyContent(Context context, AppWidgetManager appWidgetManager, int wId, Object result) {
        final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.smp_appwidget);
        rv.setImageViewBitmap(R.id.update, (Bitmap) result);
        if (activityClass != null) {
            final Intent on = new Intent(context, activityClass);
            on.setAction(ACTION_ON_CLICK);
            on.putExtra("widgetId", wId);
            final Bundle extras = createActivityExtras(wId);
            if (extras != null) {
                on.putExtras(extras);
            }
            // One PendingIntent per widget, its extras refreshed on each update.
            final PendingIntent op = PendingIntent.getActivity(context, wId, on,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.update, op);
        }
        appWidgetManager.updateAppWidget(wId, rv);
    }

    /** A widget that cannot be drawn shows the error instead. */
    @Override
    public void updateNow(Context context, AppWidgetManager appWidgetManager, int wId) {
        try {
            super.updateNow(context, appWidgetManager, wId);
        } catch (Throwable t) {
            Log.e(getClass().getSimpleName(), "update", t);
            try {
                WidgetRegistry.showError(context, appWidgetManager, wId, t);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try {
            // Takes the period currently set, so a change in the configure screen applies.
            Unsafes.schedule(context, getClass(), getUpdateMinutes(), true);
        } catch (Throwable t) {
            Log.e(getClass().getSimpleName(), "schedule", t);
        } finally {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            MainActivity.scheduleLookAfterWidgets();
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int wId, Bundle newOptions) {
        try {
            Unsafes.schedule(context, getClass(), getUpdateMinutes(), true);
        } catch (Throwable t) {
            Log.e(getClass().getSimpleName(), "schedule", t);
        } finally {
            super.onAppWidgetOptionsChanged(context, appWidgetManager, wId, newOptions);
        }
    }

    /** The last widget of the type was removed: its updates stop. */
    @Override
    public void onDisabled(Context context) {
        try {
            Unsafes.cancel(context, getClass());
        } finally {
            super.onDisabled(context);
        }
    }
}
