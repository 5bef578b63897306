package app.core;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/** Home-screen widget helpers: the ids of a provider's widgets, their refresh and their size. */
public final class ColumnIndex {
    private ColumnIndex() {
    }

    public static int[] getWidgetIds(Context context, Class providerClass) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return new int[0];
        }
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, providerClass));
        return ids != null ? ids : new int[0];
    }

    /** Redraws every widget of the provider, as its update broadcast would. */
    public static void updateWidgets(Context context, Class providerClass) {
        int[] ids = getWidgetIds(context, providerClass);
        if (ids.length == 0) {
            return;
        }
        AppWidgetProvider provider;
        try {
            provider = (AppWidgetProvider) providerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        provider.onUpdate(context, AppWidgetManager.getInstance(context), ids);
    }

    /**
     * The size in pixels to draw a widget at: the size the launcher gives it for the current
     * orientation when autoSize is on, else a square of its shorter side; times factor.
     */
    public static LayoutSize computeSize(Context context, AppWidgetManager manager, int widgetId, float factor, boolean autoSize) {
        float density = context.getResources().getDisplayMetrics().density;
        int widthDp = 0;
        int heightDp = 0;
        Bundle options = manager != null ? manager.getAppWidgetOptions(widgetId) : null;
        if (options != null) {
            boolean portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
            widthDp = options.getInt(portrait ? AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH : AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0);
            heightDp = options.getInt(portrait ? AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT : AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);
        }
        if (widthDp <= 0) {
            widthDp = 110;
        }
        if (heightDp <= 0) {
            heightDp = 110;
        }
        if (!autoSize) {
            widthDp = heightDp = Math.min(widthDp, heightDp);
        }
        int width = Math.max(1, Math.round(widthDp * density * factor));
        int height = Math.max(1, Math.round(heightDp * density * factor));
        return new LayoutSize(width, height);
    }
}
