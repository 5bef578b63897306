/*
 * Draws a polar map centred on the Sun: dashed distance rings first, then each star placed by its
 * projected distance and right ascension, sized by absolute magnitude and tinted by hemisphere.
 * refresh loads the star list and its largest distance; that distance sets the
 * pixels-per-light-year scale, so the farthest star reaches the edge at zoom 1. Strokes, dashes
 * and text sizes are divided by the zoom, which keeps them the same size on screen under the
 * scaler's matrix. Every drawn star is registered for hit-testing, and a quick tap looks it up and
 * opens its information dialog.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import at.mivania.android.planets.R;

import java.util.List;

/**
 * The Sun's neighbourhood seen from the north celestial pole: each catalogued star at its
 * distance in light years and right ascension, over rings every ringStep light years. Pinch and
 * drag zoom and move the map; a tap on a star opens its information.
 */
public final class NeighborhoodView extends BaseCanvasView implements Holder {
    public final ZoomScaler scaler;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    public final TouchRegistry touchRegistry;
    public final Rect viewRect = new Rect();
    /**
     * Stays null when loading fails; maxDistance is then 0 and the scale falls back to radius /
     * 20.
     */
    public List stars = null;
    public double maxDistance = 0.0;

    public NeighborhoodView(Context context) {
        super(context);
        this.scaler = new ZoomScaler(this, 0.2f, 16.0f);
        this.touchRegistry = new TouchRegistry(context);
        refresh();
    }

    @Override
    public final void refresh() {
        try {
            // Any exception while loading leaves the map with rings only and no stars.
            this.stars = BodyLookup.instance.getStars();
        } catch (Exception e) {
            this.stars = null;
        }
        double max = 0.0;
        if (this.stars != null) {
            for (Object item : this.stars) {
                max = Math.max(max, ((Star) item).distance);
            }
        }
        this.maxDistance = max;
        invalidate();
    }

    /** Pixels per light year at zoom 1, so that the farthest star lies at the edge. */
    public final float pixelsPerLightYear() {
        float radius = getRad();
        // With no stars, or every star at distance 0, 20 light years span the radius.
        return this.maxDistance > 0.0 ? (float) (radius / this.maxDistance) : radius / 20.0f;
    }

    /** Light years between the distance rings: 1, 2, 5, 10, 20, 50 ... for about five rings. */
    public static double ringStep(double maxDistance) {
        // For example, a maximum of 50 gives raw 10, power 10, mantissa 1 and step 10 (rings at 10
        // through 50). A maximum of 23 gives raw 4.6, mantissa 4.6 and step 2. A maximum below 1
        // is raised to 1, giving raw 0.2 and step 0.2.
        double raw = Math.max(maxDistance, 1.0) / 5.0;
        double power = Math.pow(10.0, Math.floor(Math.log10(raw)));
        double mantissa = raw / power;
        return (mantissa < 2.0 ? 1.0 : mantissa < 5.0 ? 2.0 : 5.0) * power;
    }

    @Override
    public final float getRad() {
        // Keeps an 8 dp margin and never drops below 1 pixel, so the scale stays positive on very
        // small views.
        return Math.max(1.0f, Math.min(getWidth(), getHeight()) / 2.0f - 8.0f * getResources().getDisplayMetrics().density);
    }

    @Override
    public final Scaler getScaler() {
        return this.scaler;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float zoom = this.scaler.getScale();
        float cx = width / 2.0f;
        float cy = height / 2.0f;
        float perLy = pixelsPerLightYear();
        this.viewRect.set(0, 0, width, height);
        // Hit regions are rebuilt on every draw and paired with the current zoom matrix, so taps
        // are matched to where the stars are drawn now.
        this.touchRegistry.regions.clear();
        this.touchRegistry.transform = this.scaler.matrix;
        canvas.save();
        canvas.concat(this.scaler.matrix);

        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(96, 96, 108));
        // Dividing by the zoom cancels the matrix scale, so lines and dashes keep their on-screen
        // size.
        paint.setStrokeWidth(density / zoom);
        paint.setPathEffect(new DashPathEffect(new float[]{4.0f * density / zoom, 4.0f * density / zoom}, 0.0f));
        double step = ringStep(this.maxDistance);
        paint.setTextSize(11.0f * getResources().getDisplayMetrics().scaledDensity / zoom);
        String unit = getContext().getString(R.string.ly);
        // At least one ring is drawn even when maxDistance is below the step; with no stars, one
        // ring at 0.2 ly appears.
        for (double ring = step; ring <= Math.max(this.maxDistance, step); ring += step) {
            float r = (float) (ring * perLy);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.FILL);
            // The dash effect is cleared for the label text and set again for the next circle.
            paint.setPathEffect(null);
            canvas.drawText(String.format("%.0f %s", ring, unit), cx + 2.0f * density / zoom, cy - r - 2.0f * density / zoom, paint);
            paint.setPathEffect(new DashPathEffect(new float[]{4.0f * density / zoom, 4.0f * density / zoom}, 0.0f));
        }
        paint.setPathEffect(null);
        paint.setStrokeWidth(0.0f);

        CanvasPainter painter = new CanvasPainter(canvas, paint, this.viewRect);
        painter.scale = zoom;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(cx, cy, 5.0f * density / zoom, paint);
        if (this.stars != null) {
            for (Object item : this.stars) {
                Star star = (Star) item;
                // Multiplying by the cosine of the declination projects the distance onto the
                // equatorial plane, so stars near either pole sit near the centre.
                double projected = star.distance * Math.cos(star.declination) * perLy;
                // Right ascension grows counter-clockwise, as seen from the north.
                float x = (float) (cx + projected * Math.cos(star.rightAscension));
                float y = (float) (cy - projected * Math.sin(star.rightAscension));
                // Lower absolute magnitude gives a larger dot: magnitude 5 gives 3.5 dp, and
                // magnitude 12 (5 - 3.6 = 1.4) is raised to the 1.5 dp floor.
                float size = (float) Math.max(1.5, 5.0 - 0.3 * star.absoluteMagnitude) * density / zoom;
                // Stars with non-negative declination are warm white; stars south of the equator
                // are pale blue.
                paint.setColor(star.declination >= 0.0 ? Color.rgb(255, 240, 200) : Color.rgb(200, 220, 255));
                canvas.drawCircle(x, y, size, paint);
                painter.addLabel(x, y, star.formatName());
                this.touchRegistry.register(star, x, y);
            }
        }
        painter.drawLabels();
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        this.scaler.onTouch(event);
        // Only an up within 300 ms of its down counts as a tap; longer gestures are left to the
        // scaler.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 300L) {
            Object hit = this.touchRegistry.findAt(event.getX(), event.getY());
            Context context = getContext();
            // Unwraps ContextWrapper layers until a HostActivity is found, because the info dialog
            // needs one; with any other context, a tap shows nothing.
            while (context instanceof ContextWrapper && !(context instanceof HostActivity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (hit instanceof Star && context instanceof HostActivity) {
                AppUtils.showStarInfoDialog((HostActivity) context, (Star) hit);
            }
        }
        // The event is consumed in every case, so the rest of the gesture keeps coming to this
        // view.
        return true;
    }
}
