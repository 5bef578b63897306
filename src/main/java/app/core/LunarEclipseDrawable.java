package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The Moon in the Earth's shadow at greatest lunar eclipse: the penumbra, the umbra and the
 * Moon's disc. The radii come back from the magnitudes of the LunarPosition: with the Moon's
 * radius 1738 km the two magnitudes differ by (penumbra - umbra) / 3476, and the two shadow radii
 * add up to 2.0251 Earth radii (see EclipseViewModel.shadow).
 */
public final class LunarEclipseDrawable extends DensityDrawable {
    public final double penumbra;
    public final double umbra;
    public final double distance;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LunarEclipseDrawable(final Context context, final LunarEclipseResult eclipse) {
        super(context);
        final LunarPosition details = eclipse.details;
        final double width = (details.x - details.y) * 3476.0;
        this.penumbra = (width + 2.0251 * 6378.137) / 2.0;
        this.umbra = this.penumbra - width;
        this.distance = this.penumbra + 1738.0 - details.x * 3476.0;
    }

    @Override
    public final void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        final double extent = Math.max(this.penumbra, this.distance + 1738.0);
        final float scale = (float) (Math.min(bounds.width(), bounds.height()) / 2.0 / (extent * 1.05));
        final float cx = bounds.exactCenterX();
        final float cy = bounds.exactCenterY();
        paint.setColorFilter(this.colorFilter);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(96, 128, 128, 128));
        canvas.drawCircle(cx, cy, (float) this.penumbra * scale, paint);
        paint.setColor(Color.argb(160, 96, 24, 16));
        canvas.drawCircle(cx, cy, (float) this.umbra * scale, paint);
        paint.setColor(Color.argb(192, 224, 224, 208));
        canvas.drawCircle(cx, cy - (float) this.distance * scale, 1738.0f * scale, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.density);
        paint.setColor(Color.rgb(255, 255, 255));
        canvas.drawCircle(cx, cy - (float) this.distance * scale, 1738.0f * scale, paint);
    }
}
