package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import at.mivania.android.planets.PlanetsApp;

/**
 * Saturn's icon at a moment: the globe between the far and the near half of its rings, the
 * rings opened by the tilt they show at that time (zero at a ring-plane crossing, about 27
 * degrees at most).
 */
public final class RingDrawable extends BaseDrawable2 {
    /** Inclination of the ring plane to the ecliptic and longitude of its ascending node, degrees. */
    public static final double RING_INCLINATION = 28.07;
    public static final double RING_NODE = 169.51;

    public final RingSpec spec;
    public final float size;
    public final double tilt;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RingDrawable(RingSpec spec, BodyContext time, float size) {
        this.spec = spec;
        this.size = size;
        this.tilt = ringTilt(time.getJulianDay());
    }

    /**
     * The ring opening in radians as seen from the Sun, from Saturn's mean heliocentric
     * longitude: positive when the north face is lit.
     */
    public static double ringTilt(double julianDay) {
        double days = julianDay - 2451545.0;
        double longitude = Math.toRadians(49.954 + 0.0334442 * days);
        return Math.asin(Math.sin(Math.toRadians(RING_INCLINATION)) * Math.sin(longitude - Math.toRadians(RING_NODE)));
    }

    @Override
    public final int getIntrinsicWidth() {
        return Math.round(this.size);
    }

    @Override
    public final int getIntrinsicHeight() {
        return Math.round(this.size);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float outer = Math.min(bounds.width(), bounds.height()) / 2.0f;
        float globe = outer / 2.27f;
        float inner = globe * 1.24f;
        float open = (float) Math.abs(Math.sin(this.tilt));
        boolean northUp = this.tilt >= 0.0;

        drawRingHalf(canvas, cx, cy, outer, inner, open, northUp);

        Drawable image = null;
        try {
            image = ContextCompat.getDrawable(PlanetsApp.getInstance(), this.spec.iconRes);
        } catch (Exception e) {
            image = null;
        }
        RectF disk = new RectF(cx - globe, cy - globe * 0.9f, cx + globe, cy + globe * 0.9f);
        if (image != null) {
            image.setBounds(Math.round(disk.left), Math.round(disk.top), Math.round(disk.right), Math.round(disk.bottom));
            image.setAlpha(this.alpha);
            image.draw(canvas);
        } else {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.rgb(222, 196, 140));
            this.paint.setAlpha(this.alpha);
            canvas.drawOval(disk, this.paint);
        }

        drawRingHalf(canvas, cx, cy, outer, inner, open, !northUp);
    }

    /** Draws the upper or the lower half of the ring band; seen from the north the upper half is the far one. */
    private void drawRingHalf(Canvas canvas, float cx, float cy, float outer, float inner, float open, boolean upper) {
        Path band = new Path();
        band.setFillType(Path.FillType.EVEN_ODD);
        float outerH = Math.max(outer * open, 0.5f);
        float innerH = Math.max(inner * open, 0.25f);
        band.addOval(new RectF(cx - outer, cy - outerH, cx + outer, cy + outerH), Path.Direction.CW);
        band.addOval(new RectF(cx - inner, cy - innerH, cx + inner, cy + innerH), Path.Direction.CW);
        canvas.save();
        if (upper) {
            canvas.clipRect(cx - outer, cy - outerH - 1.0f, cx + outer, cy);
        } else {
            canvas.clipRect(cx - outer, cy, cx + outer, cy + outerH + 1.0f);
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.argb(210, 214, 196, 160));
        this.paint.setAlpha(Math.round(210 * this.alpha / 255.0f));
        canvas.drawPath(band, this.paint);
        canvas.restore();
    }
}
