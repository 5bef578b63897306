package app.core;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * A home screen widget of the app: redraws each of its widgets on update and names the period in
 * minutes at which its widgets are redrawn.
 */
public abstract class WidgetProvider extends AppWidgetProvider {

    public abstract int getUpdateMinutes();

    /** Draws the widget wId now. */
    public abstract void updateNow(Context context, AppWidgetManager appWidgetManager, int wId);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int wId : appWidgetIds) {
            updateNow(context, appWidgetManager, wId);
        }
    }
}
