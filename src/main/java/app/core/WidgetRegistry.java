/*
 * Lists the app's eight widget provider classes and draws the error picture a widget falls back
 * to. showError makes a bitmap the size of the widget and fills it with a dark background. It
 * word-wraps the throwable's class name and message onto it in white, then pushes the bitmap into
 * the widget's image view through RemoteViews.
 */
package app.core;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RemoteViews;

import at.mivania.android.planets.DayNightWidgetProvider;
import at.mivania.android.planets.GlobeWidgetProvider;
import at.mivania.android.planets.LunarPhaseWidgetProvider;
import at.mivania.android.planets.MoonsWidgetProvider;
import at.mivania.android.planets.PlanetarySystemWidgetProvider;
import at.mivania.android.planets.R;
import at.mivania.android.planets.RiseSetWidgetProvider;
import at.mivania.android.planets.SkyNowAppWidgetProvider;
import at.mivania.android.planets.SolarSystemWidgetProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app's widget types, and the picture a widget shows when it could not be drawn. */
public final class WidgetRegistry {
    /**
     * The list is unmodifiable, so a caller that tries to add a widget type gets an exception.
     */
    public static final List<Class> entries = Collections.unmodifiableList(Arrays.<Class>asList(
            DayNightWidgetProvider.class, GlobeWidgetProvider.class, LunarPhaseWidgetProvider.class,
            MoonsWidgetProvider.class, PlanetarySystemWidgetProvider.class, RiseSetWidgetProvider.class,
            SkyNowAppWidgetProvider.class, SolarSystemWidgetProvider.class));

    private WidgetRegistry() {
    }

    /** Shows the error's message in the widget instead of its picture. */
    public static void showError(Context context, AppWidgetManager appWidgetManager, int wId, Throwable error) {
        final LayoutSize size = ColumnIndex.computeSize(context, appWidgetManager, wId, 1f, true);
        final Bitmap bmp = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0xC0400000);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text is 12 dp scaled by screen density, so a density of 2 gives 24 px.
        paint.setTextSize(12f * context.getResources().getDisplayMetrics().density);
        // A null error shows just "?". Otherwise the simple class name is followed by ": message"
        // when the message is not null.
        String text = error == null ? "?" : error.getClass().getSimpleName();
        if (error != null && error.getMessage() != null) {
            text += ": " + error.getMessage();
        }
        final float lineHeight = paint.getFontSpacing();
        float y = lineHeight;
        int start = 0;
        // Drawing stops at the end of the text or once the next baseline falls below the bitmap,
        // so a long message is cut rather than overflowing.
        while (start < text.length() && y < size.height) {
            // breakText counts the characters that fit in the width minus 8 px, leaving 4 px on
            // each side. The floor of 1 keeps start moving even when a single glyph is wider than
            // the line, so the loop cannot spin forever.
            final int count = Math.max(1, paint.breakText(text, start, text.length(), true, size.width - 8f, null));
            canvas.drawText(text, start, start + count, 4f, y, paint);
            start += count;
            y += lineHeight;
        }
        // The bitmap goes into the update image view of smp_appwidget and replaces the widget's
        // whole content.
        final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.smp_appwidget);
        rv.setImageViewBitmap(R.id.update, bmp);
        appWidgetManager.updateAppWidget(wId, rv);
    }
}
