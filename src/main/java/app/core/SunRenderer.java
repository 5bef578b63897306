package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;

import at.mivania.android.planets.PlanetsApp;

/**
 * The Moon's disc with its phase as seen by an observer: the lit part bounded by the bright limb
 * and the terminator, turned so that north is up. A rendered bitmap can be kept in cache.
 */
public final class SunRenderer extends DensityDrawable {
    public static final SunRendererCompanion companion = new SunRendererCompanion();
    public static final int LIT = Color.rgb(236, 232, 214);
    public static final int DARK = Color.rgb(52, 52, 58);

    public final double illuminated;
    public final double brightLimb;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap cache = null;
    public Boolean enabled = Boolean.TRUE;
    public Object settings = null;

    public SunRenderer(MoonObserver observer) {
        super(PlanetsApp.getInstance());
        PhaseInfo phase = observer.getPosition();
        this.illuminated = phase.illuminated();
        this.brightLimb = phase.positionAngle;
    }

    /**
     * The Moon at the app's location at time.
     */
    public static SunRenderer create(BodyContext time) {
        Location location = PlanetsApp.getInstance().getLocation();
        return new SunRenderer(new MoonBody(time, location.getLongitude(), location.getLatitude()));
    }

    public static SunRenderer forTime(BodyContext time) {
        return create(time);
    }

    public static SunRenderer createDrawable(BodyContext time) {
        return create(time);
    }

    /**
     * The square of side min(width, height) in the middle of a width × height area.
     */
    public static Rect layoutFor(int width, int height) {
        int side = Math.max(1, Math.min(width, height));
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * A bitmap of the area's size (layout lies in its middle) with the disc drawn in layout.
     */
    public final Bitmap render(Rect layout) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, layout.left + layout.right), Math.max(1, layout.top + layout.bottom),
                Bitmap.Config.ARGB_8888);
        drawDisc(new Canvas(bitmap), layout.exactCenterX(), layout.exactCenterY(), Math.min(layout.width(), layout.height()) / 2.0f);
        return bitmap;
    }

    /**
     * The disc of radius r about (cx, cy): dark, with the lit part over it.
     */
    public final void drawDisc(Canvas canvas, float cx, float cy, float r) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAlpha(255);
        this.paint.setColor(DARK);
        canvas.drawCircle(cx, cy, r, this.paint);
        double e = 2.0 * this.illuminated - 1.0;
        float halfWidth = (float) (Math.abs(e) * r);
        Path lit = new Path();
        lit.arcTo(new RectF(-r, -r, r, r), -90.0f, 180.0f, true);
        lit.arcTo(new RectF(-halfWidth, -r, halfWidth, r), 90.0f, e >= 0.0 ? 180.0f : -180.0f, false);
        lit.close();
        canvas.save();
        canvas.translate(cx, cy);
        // The bright limb lies at its position angle from the north (up) towards the east (left).
        canvas.rotate((float) Math.toDegrees(Math.atan2(-Math.cos(this.brightLimb), -Math.sin(this.brightLimb))));
        this.paint.setColor(LIT);
        canvas.drawPath(lit, this.paint);
        canvas.restore();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (this.cache != null) {
            canvas.drawBitmap(this.cache, null, bounds, this.paint);
            return;
        }
        drawDisc(canvas, bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2.0f);
    }
}
