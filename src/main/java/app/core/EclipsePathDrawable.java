package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * The course of a solar eclipse as seen from one place: the Sun's disc with the Moon's disc at
 * the contacts and at the maximum, north up and east to the left. With the radii L1' and L2' of
 * the local circumstances the Sun's radius is (L1' + L2') / 2 and the Moon's (L1' - L2') / 2, and
 * the Moon stands at the offset (u, v) from the Sun's centre.
 */
public final class EclipsePathDrawable extends DensityDrawable {
    public final ArrayList<EclipseInfo> phases = new ArrayList<>();
    public final EclipseInfo maximum;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EclipsePathDrawable(final Context context, final EclipticState state) {
        super(context);
        this.maximum = (EclipseInfo) state.value;
        for (final EclipsePhase phase : EclipsePhase.values()) {
            final EclipseInfo info = state.getPhase(phase);
            if (info != null) {
                this.phases.add(info);
            }
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        final EclipseInfo max = this.maximum;
        if (max == null) {
            return;
        }
        final double sun = (max.input.sunRadius + max.input.moonRadius) / 2.0;
        final double moon = (max.input.sunRadius - max.input.moonRadius) / 2.0;
        // the drawing spans the Sun and the Moon at its farthest contact
        double extent = sun + 2.0 * moon;
        for (final EclipseInfo info : this.phases) {
            extent = Math.max(extent, info.separation + moon);
        }
        final float scale = (float) (Math.min(bounds.width(), bounds.height()) / 2.0 / (extent * 1.05));
        final float cx = bounds.exactCenterX();
        final float cy = bounds.exactCenterY();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(255, 204, 64));
        paint.setAlpha(this.alpha);
        canvas.drawCircle(cx, cy, (float) sun * scale, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.density);
        paint.setColor(Color.argb(160, 128, 128, 128));
        for (final EclipseInfo info : this.phases) {
            canvas.drawCircle(cx - (float) info.input.offsetX * scale, cy - (float) info.input.offsetY * scale,
                    (float) moon * scale, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(224, 32, 32, 48));
        canvas.drawCircle(cx - (float) max.input.offsetX * scale, cy - (float) max.input.offsetY * scale,
                (float) moon * scale, paint);
    }
}
