/*
 * Extends Drawable with stored alpha and colour filter, a size derived from screen density, and a
 * time stamp drawn with one reused paint. Subclasses call drawTimestamp, or any of its aliases,
 * which behave the same, from their drawing code when showTime is set. The flag's getters are
 * aliases too. The alpha set on the drawable also sets the stamp's opacity.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Base of the screen and widget drawables. Keeps alpha and colour filter, and can print the time
 * of the drawing (the widgets' "last update") in a corner of the bounds.
 */
public abstract class BaseDrawable extends Drawable {
    public boolean showTime = false;
    public int alpha = 255;
    public ColorFilter colorFilter = null;
    public final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    public static int getInsetSize(Context context) {
        // Four density-independent pixels rounded to whole pixels, e.g. density 2.75 gives 11; the
        // other size getters return this same value.
        return Math.round(4.0f * density(context));
    }

    public static int getIndicatorSize(Context context) {
        return getInsetSize(context);
    }

    public static int getPaddingPx(Context context) {
        return getInsetSize(context);
    }

    public static int dateLabelSize(Context context) {
        return getInsetSize(context);
    }

    public static float density(Context context) {
        // Without a context, the system resources supply the density.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().density;
    }

    public void setShowTime(boolean show) {
        this.showTime = show;
    }

    public final boolean isDateVisible() {
        return this.showTime;
    }

    public final boolean showsTimestamp() {
        return this.showTime;
    }

    public final boolean isTimestampShown() {
        return this.showTime;
    }

    public final boolean shouldDrawLabel() {
        return this.showTime;
    }

    public final boolean showsDate() {
        return this.showTime;
    }

    /**
     * Draws the time of calendar right-aligned at x. A negative y counts up from the bottom of
     * rect (the text's baseline sits at rect.bottom + y), a positive one down from its top.
     */
    public final void drawTimestamp(Canvas canvas, Rect rect, int x, int y, Calendar calendar) {
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);
        // The time is formatted in the calendar's own zone, so it matches calendar rather than the
        // device's zone.
        format.setTimeZone(calendar.getTimeZone());
        String text = format.format(calendar.getTime());
        float density = Resources.getSystem().getDisplayMetrics().density;
        Paint paint = this.timePaint;
        // Twelve scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(12.0f * Resources.getSystem().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(this.alpha);
        paint.setShadowLayer(Math.max(1.0f, density), 0.0f, 0.0f, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // With y = -5, rect.bottom = 200 and a descent of 3, the baseline is 192, so the lowest
        // point of the text sits 5 px above the bottom. With y = 0 the top branch is taken, where
        // the negative ascent pushes the baseline down so the text's top sits at rect.top.
        float baseline = y < 0 ? rect.bottom + y - metrics.descent : rect.top + y - metrics.ascent;
        canvas.drawText(text, x, baseline, paint);
        // The shadow is cleared because timePaint is kept and reused between calls.
        paint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
    }

    public final void drawCalendar(Canvas canvas, Rect rect, int x, int y, Calendar calendar) {
        drawTimestamp(canvas, rect, x, y, calendar);
    }

    public final void drawLabel(Canvas canvas, Rect rect, int x, int y, Calendar calendar) {
        drawTimestamp(canvas, rect, x, y, calendar);
    }

    public final void drawDate(Canvas canvas, Rect rect, int x, int y, Calendar calendar) {
        drawTimestamp(canvas, rect, x, y, calendar);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // invalidateSelf asks the drawable's callback to redraw it with the new alpha.
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the alpha, so the drawable is never treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
