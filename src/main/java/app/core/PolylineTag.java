/*
 * Turns a limit line's value into a map label. The title is the value printed with one decimal in
 * the device's default locale, and the icon is that title drawn into a bitmap scaled by screen
 * density. The label is anchored at its vertical middle so it sits centred on the line's point.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Locale;

/**
 * A label on a limit line of the eclipse path, showing the line's value (for example 0.8) centred on
 * its point.
 */
public final class PolylineTag extends MapItem {
    public final Context context;
    public final double value;

    public PolylineTag(Context context, double latitude, double longitude, double value) {
        super(latitude, longitude);
        this.context = context;
        this.value = value;
    }

    @Override
    public String getTitle() {
        // The value is rounded to one decimal place, and the decimal separator follows the locale,
        // so 0.75 gives "0.8" in English and "0,8" in German.
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    @Override
    public Drawable getIcon() {
        // Sizes scale with screen density. At density 2 the text is 24 px and the height is
        // round(24 × 1.4) = 34 px. The width is the text width plus 12 px, which gives 3 dp of
        // margin on each side.
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12.0f * density);
        paint.setColor(Color.BLACK);
        String text = getTitle();
        int width = Math.max(1, Math.round(paint.measureText(text) + 6.0f * density));
        int height = Math.max(1, Math.round(paint.getTextSize() * 1.4f));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint();
        background.setColor(Color.argb(192, 255, 255, 255));
        canvas.drawRect(0, 0, width, height, background);
        // The baseline is raised above the bottom edge by the font's descent plus a fifth of the
        // text size, so descenders stay inside the white box.
        canvas.drawText(text, 3.0f * density, height - paint.descent() - 0.2f * paint.getTextSize(), paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    @Override
    public float getAnchorY() {
        return 0.5f;
    }
}
