/*
 * Draws a planet map image fitted into its bounds, with a labelled coordinate grid over it. The
 * image comes from the MapSpec icon chosen for the smaller side, and it is centred without
 * distortion. The fitted rectangle then sets where white shadowed labels go: eight along the
 * horizontal centre and every 15 degrees along the vertical centre. Dashed grid lines follow. The
 * single Paint is reset to fill style before the labels and switched to dashed stroke before the
 * lines.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import at.mivania.android.planets.PlanetsApp;

public final class CompassRoseDrawable extends BaseDrawable {
    /**
     * Dashes are 2 pixels drawn and then 4 pixels skipped, starting at phase 0.
     */
    public static final DashPathEffect DASHED_PATH_EFFECT = new DashPathEffect(new float[]{2.0f, 4.0f}, 0.0f);
    public final boolean showLabels = true;
    public final MapSpec planetSource;
    public final Paint paint = new Paint(1);

    public CompassRoseDrawable(MapSpec planet) {
        this.planetSource = planet;
    }

    @Override
    public void draw(Canvas canvas2) {
        Rect bounds = getBounds();
        int h = bounds.height();
        int w = bounds.width();
        int xStart = bounds.left;
        int yStart = bounds.top;
        PlanetsApp app = PlanetsApp.getInstance();
        // The icon is requested at twice this side as width and once as height.
        int ws = Math.min(w, h);
        Drawable src = EphemerisProvider.getDrawable(app, this.planetSource.findIcon(ws * 2, ws).resourceId);
        float targetAspectRatio = ((float) src.getIntrinsicWidth()) / ((float) src.getIntrinsicHeight());
        // Fit the image into the bounds, centred and keeping its aspect ratio.
        if (((float) w) / targetAspectRatio <= ((float) h)) {
            // For example, bounds of 400×300 with an aspect ratio of 2 give a height of 200, and
            // the top moves down by 50.
            int bitmapHeight = Math.round(((float) w) / targetAspectRatio);
            yStart += (h - bitmapHeight) / 2;
            h = bitmapHeight;
        } else {
            int bitmapWidth = Math.round(((float) h) * targetAspectRatio);
            xStart += (w - bitmapWidth) / 2;
            w = bitmapWidth;
        }
        int right = xStart + w;
        int bottom = yStart + h;
        src.setBounds(xStart, yStart, right, bottom);
        src.draw(canvas2);
        if (this.showLabels) {
            Paint paint2 = this.paint;
            // -1 is opaque white text, and the shadow colour -16777216 is opaque black.
            paint2.setColor(-1);
            paint2.setShadowLayer(1.0f, 1.0f, 1.0f, -16777216);
            // Text size is half the font size in pixels from the fallback preferences.
            paint2.setTextSize(((float) AppPrefs.getFallbackInstance().getFontSizePx(PlanetsApp.getInstance())) / 2.0f);
            paint2.setStyle(Paint.Style.FILL);
            paint2.setPathEffect(null);
            // Labels every 45 degrees along the horizontal centre line.
            for (int k = 0; k < 8; k++) {
                // k=0 gives -180, which is shown as 180 at the left edge. k=4 gives 0 at the
                // centre, and k=7 gives 135.
                int alt = ((k * 45) % 360) - 180;
                if (alt == -180) {
                    alt = 180;
                }
                canvas2.drawText(alt + "", xStart + ((k * w) / 8.0f) + 2.0f, yStart + (h / 2.0f), paint2);
            }
            // Labels every 15 degrees along the vertical centre line.
            for (int alt2 = -60; alt2 <= 60; alt2 += 15) {
                // At 0 this label would land at the same x and y as the horizontal "0" label, so
                // it is skipped.
                if (!(alt2 == 0)) {
                    // The value is negated so positions above the centre read positive; alt2=-60
                    // sits at h/6 and is labelled 60.
                    canvas2.drawText(Geometry.buildString(-alt2, "", new StringBuilder()), xStart + (w / 2.0f) + 2.0f, ((alt2 + 90) * h / 180.0f) + yStart, paint2);
                }
            }
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setPathEffect(DASHED_PATH_EFFECT);
            paint2.setStrokeWidth(1.5f);
            // Eleven horizontal lines from -75 to 75 map degrees onto the height over a 180-degree
            // span.
            for (int alt3 = -75; alt3 <= 75; alt3 += 15) {
                float y = ((alt3 + 90) * h / 180.0f) + yStart;
                canvas2.drawLine((float) xStart, y, (float) right, y, paint2);
            }
            // Vertical lines at eighths of the width include the left edge but not the right.
            for (int k2 = 0; k2 < 8; k2++) {
                float x = xStart + ((k2 * w) / 8.0f);
                canvas2.drawLine(x, (float) yStart, x, (float) bottom, paint2);
            }
            // Clears the dash and shadow after the grid; the fill style is restored on the next
            // draw.
            paint2.setPathEffect(null);
            paint2.setShadowLayer(0.0f, 0.0f, 0.0f, -16777216);
        }
    }
}
