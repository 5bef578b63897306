package app.core;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

/**
 * A widget whose content is made first (createContent) and then put into the widget
 * (applyContent). A change of the widget's size draws it again.
 */
public abstract class BaseWidgetProvider extends WidgetProvider {

    public abstract Object createContent(Context context, AppWidgetManager appWidgetManager, int wId);

    public abstract void applyContent(Context context, AppWidgetManager appWidgetManager, int wId, Object result);

    @Override
    public void updateNow(Context context, AppWidgetManager appWidgetManager, int wId) {
        applyContent(context, appWidgetManager, wId, createContent(context, appWidgetManager, wId));
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int wId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, wId, newOptions);
        updateNow(context, appWidgetManager, wId);
    }
}
