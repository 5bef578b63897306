/*
 * Draws a polar sky chart. It paints a dark disc with three rings and twelve spokes, an N or S
 * marker, and degree labels every 30°, then places each body from its horizon position. Azimuth
 * sets the angle and altitude sets the distance, so the zenith is at the centre and the horizon is
 * at the rim. Rotation, opacity, scale and stroke width are read on every draw. An optional
 * HitTester has its cache cleared and then receives each body's point. The chart is drawn inside a
 * rotated save/restore, and a date label may follow unrotated.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import at.mivania.android.planets.PlanetsApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.concurrent.ConcurrentHashMap;

public final class PlanetCompassDrawable extends BaseDrawable
{
    public static final int ZERO_VALUE = 0;
    /**
     * Reused for every body's mapped point instead of allocating one per body.
     */
    public final float[] pointBuffer = new float[2];
    public final Paint paint = new Paint(1);
    public final Matrix matrix = new Matrix();
    public final Collection<BodyEntry> bodies;
    public float rotation = 0.0F;
    public boolean drawBackground = true;
    public float opacity = 0.0F;
    public float scale = 1.0F;
    public float strokeWidth = 0.0F;
    public HitTester listener = null;

    public PlanetCompassDrawable(ArrayList<BodyEntry> bodies)
    {
        this.bodies = bodies;
    }

    @Override
    public void draw(Canvas canvas)
    {
        Matrix matrix = this.matrix;
        float[] point = this.pointBuffer;
        boolean southBased = AppPrefs.getFallbackInstance().isSouthBased();
        Rect bounds = this.getBounds();
        int height = bounds.height();
        int width = bounds.width();
        // The diameter comes from the shorter side minus 2px, and the radius removes another 2px.
        // For example, 300x200 bounds give size 198 and radius 97.
        int size = Math.min(height, width) - 2;
        float widthF = (float)width;
        float heightF = (float)height;
        float centerX = (float)bounds.left + widthF / 2.0F;
        float centerY = (float)bounds.top + heightF / 2.0F;
        float radius = (float)size / 2.0F - 2.0F;
        float density = DisplayUtils.getDisplayMetrics(PlanetsApp.getInstance()).density;
        Paint paint = this.paint;
        paint.setSubpixelText(true);

        if (this.drawBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(-12303292);
            canvas.drawRect(bounds, paint);
        }

        canvas.save();

        try {
            // Rotations under 0.01 degrees are treated as no rotation.
            if (Math.abs(this.rotation) > 0.01F) {
                canvas.rotate(this.rotation, centerX, centerY);
            }

            paint.setStyle(Paint.Style.FILL);
            // Opacity works as a 0 to 100 transparency. For example, opacity 40 gives alpha
            // round(255 - 102) = 153, and opacity 0 draws the disc fully opaque.
            paint.setARGB(Math.round(255.0F - this.opacity * 255.0F / 100.0F), 0, 0, 64);
            canvas.drawOval(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(-3355444);
            paint.setStrokeWidth(this.strokeWidth);

            // Three concentric rings; the inner two are dashed
            for(int ring = 0; ring < 3; ++ring) {
                // The dash effect is set once at ring 1 and left on the paint for ring 2. A stroke
                // width under 0.01 falls back to a unit of 1, giving dashes of 2 on and 4 off.
                if (ring == 1) {
                    float dashUnit = this.strokeWidth;
                    if (dashUnit < 0.01F) {
                        dashUnit = 1.0F;
                    }

                    float[] intervals = new float[]{dashUnit * 2.0F, dashUnit * 4.0F};
                    paint.setPathEffect(new DashPathEffect(intervals, 0.0F));
                }

                // Rings 0, 1 and 2 get the full radius, two thirds of it, and one third of it.
                float ringRadius = radius * (float)(3 - ring) / 3.0F;
                canvas.drawOval(new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius), paint);
            }

            for(int angle = 0; angle < 360; angle += 30) {
                // Subtracting 90° puts angle 0 at the top, because canvas angles start at three
                // o'clock and grow clockwise with y pointing down.
                double radians = Math.toRadians((double)((float)angle + -90.0F));
                canvas.drawLine(centerX, centerY, centerX + (float)Math.cos(radians) * radius, centerY + (float)Math.sin(radians) * radius, paint);
            }

            // Width and dash are cleared here so they do not affect the text and bodies drawn
            // next.
            paint.setStrokeWidth(0.0F);
            paint.setPathEffect(null);
            paint.setTextAlign(Paint.Align.CENTER);
            DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(PlanetsApp.getInstance());
            float[] dpi = new float[]{metrics.xdpi, metrics.ydpi};
            // The smaller extent of the bounds is converted to 160-dpi units, capped at 240, and
            // divided by 240. For example, 480px at 320 dpi is 240 units, so textScale is 1, while
            // half that size gives 0.5.
            float textScale = Math.min(Math.min(widthF / dpi[0] * 160.0F, heightF / dpi[1] * 160.0F), 240.0F) / 240.0F;
            canvas.save();
            paint.setStyle(Paint.Style.FILL);
            paint.setShadowLayer(density, 0.0F, 0.0F, -16777216);
            float fontSize = AppPrefs.getFallbackInstance().getFontSizePx(PlanetsApp.getInstance());
            paint.setTextSize(fontSize * 1.2F * textScale);
            String direction;
            if (AppPrefs.getFallbackInstance().isSouthBased()) {
                direction = "S";
            } else {
                direction = "N";
            }

            float top = centerY - 0.975F * radius;
            Rect textBounds = new Rect();
            paint.getTextBounds("X", 0, 1, textBounds);
            // The marker is placed 1.2 cap heights below a point just inside the rim, so it sits
            // within the outer ring.
            canvas.drawText(direction, centerX, (float)textBounds.height() * 1.2F + top, paint);
            paint.setTextSize(fontSize * textScale);

            // Right-side labels rotate by angle - 90 and draw at 0.9 of the radius, so each one
            // reads along its spoke. The rotation is undone right after each label.
            for(int angle = 30; angle <= 180; angle += 30) {
                canvas.rotate((float)(angle - 90), centerX, centerY);
                canvas.drawText(String.format("%d°", southBased && angle > 180 ? angle - 360 : angle), radius * 0.9F + centerX, centerY - density * 2.0F, paint);
                canvas.rotate((float)(90 - angle), centerX, centerY);
            }

            for(int angle = 210; angle < 360; angle += 30) {
                // Left-side labels rotate by angle - 270 and draw left of the centre, so the text
                // still reads left to right. When the chart is south-based, 210 is shown as -150.
                canvas.rotate((float)(angle - 270), centerX, centerY);
                canvas.drawText(String.format("%d°", southBased && angle > 180 ? angle - 360 : angle), centerX - radius * 0.9F, centerY - density * 2.0F, paint);
                canvas.rotate((float)(270 - angle), centerX, centerY);
            }

            paint.setShadowLayer(0.0F, 0.0F, 0.0F, -16777216);
            // Ends the text save only, leaving the outer chart rotation in place for the bodies.
            canvas.restore();
            HitTester listener = this.listener;
            if (listener != null) {
                ((ConcurrentHashMap) listener.cache).clear();
            }

            Rect drawBounds = this.getBounds();
            CanvasPainter painter = new CanvasPainter(canvas, paint, drawBounds);
            painter.scale = textScale;
            painter.rotation = -this.rotation;

            for (BodyEntry body : this.bodies) {
                CelestialBody celestial = body.body;
                OrbitalState orbit = ((AbstractObserver) body.observer).getHorizonPosition();
                double azimuth = Math.toDegrees(orbit.azimuth);
                // Altitude maps linearly to distance. For example, zenith 30° gives 60/90, or two
                // thirds of the radius. A zenith past 90° makes the distance negative.
                double distance = radius * ((90.0D - Math.toDegrees(orbit.zenith)) / 90.0D);
                if (!southBased) {
                    azimuth += 180.0D;
                }

                matrix.reset();
                // Rotating by azimuth - 90 about the centre turns a point on the +x axis to a
                // clockwise-from-top angle. With the 180° shift on a north-up chart, azimuth 0
                // lands at the bottom.
                matrix.setRotate((float)(azimuth + -90.0D), centerX, centerY);
                point[0] = (float)distance + centerX;
                point[1] = centerY;
                matrix.mapPoints(point);
                HitTester hitTester = this.listener;
                if (hitTester != null) {
                    // The recorded coordinates leave out the canvas rotation applied above.
                    hitTester.record(celestial, point[0], point[1]);
                }

                if (celestial == CelestialBody.MOON) {
                    // The moon is drawn with the sun's size
                    SunRenderer renderer = new SunRenderer((MoonObserver)body.observer);
                    float x = point[0];
                    float y = point[1];
                    CelestialBody sun = CelestialBody.SUN;
                    PlanetRenderer.drawRenderer(drawBounds, canvas, paint, renderer, x, y, PlanetRenderer.getWidth(sun) * this.scale * textScale, PlanetRenderer.getHeight(sun) * this.scale * textScale);
                } else {
                    PlanetRenderer.drawIcon(drawBounds, canvas, paint, celestial.iconRes, point[0], point[1], PlanetRenderer.getWidth(celestial) * this.scale * textScale, PlanetRenderer.getHeight(celestial) * this.scale * textScale);
                }

                painter.addBody(point[0], point[1], celestial.factory.getAngle());
            }

            painter.finish();
        } finally {
            // The outer save is undone even if drawing throws, so the label below is drawn
            // unrotated.
            canvas.restore();
        }

        if (this.shouldDrawLabel()) {
            int padding = BaseDrawable.getPaddingPx(PlanetsApp.getInstance());
            int left = bounds.left;
            int middle = bounds.width() / 2 + left;
            // The label's x is the disc's right edge (centre plus half the size) less 2px and the
            // padding.
            this.drawLabel(canvas, bounds, size / 2 + middle - 2 - padding, -2 - padding, new GregorianCalendar());
        }
    }
}
