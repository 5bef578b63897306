/*
 * Shows the Earth centred on (latitude, longitude) and lit for time, and renders it again whenever
 * the view's size changes or a drag moves the centre. update copies the view's state, renders the
 * globe on the app's executor and posts the bitmap back to the view's thread. There the ticket
 * check lets only the newest render become image. onDraw centres that bitmap and draws the circles
 * over it for the current centre.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import at.mivania.android.planets.PlanetsApp;

/**
 * The globe screen's view: the Earth lit by the Sun at time (see GlobeDrawable), turned by
 * dragging; flipped shows it south up. The image is made on the app's executor.
 */
public final class GlobeView extends BaseCanvasView {

    public BodyContext time;
    public boolean flipped;
    public double longitude;
    public double latitude;
    public volatile Bitmap image = null;
    /**
     * Raised by each update; a finished render replaces image only when its number still equals
     * this, so an older, slower render never replaces a newer one.
     */
    public int ticket = 0;
    public float lastX;
    public float lastY;

    public GlobeView(Context context) {
        // Centred on the last known location, north up.
        this(context, new GeoPoint(AppPrefs.getLastKnownLocation().latitude, AppPrefs.getLastKnownLocation().longitude), false);
    }

    public GlobeView(Context context, GeoPoint center, boolean flipped) {
        super(context);
        this.longitude = center.longitude;
        this.latitude = center.latitude;
        this.flipped = flipped;
        this.time = BodyContext.fromMillis(System.currentTimeMillis(), false);
    }

    public final GeoPoint getCenter() {
        return new GeoPoint(latitude, longitude);
    }

    @Override
    public final void refresh() {
        update();
    }

    /** Renders the globe for the current time and centre in the background. */
    public final void update() {
        // Before layout the size is 0 and nothing is rendered; onSizeChanged calls update again
        // once the view has a size.
        final int side = Math.min(getWidth(), getHeight());
        if (side <= 0) {
            return;
        }
        // The fields are copied so the background render uses one consistent centre and time even
        // while a drag goes on changing them.
        final int mine = ++this.ticket;
        final BodyContext t = this.time;
        final double lon = this.longitude;
        final double lat = this.latitude;
        final boolean flip = this.flipped;
        PlanetsApp.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = GlobeDrawable.renderGlobe(side, lon, lat, flip, t, GlobeDrawable.surface(side));
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A render that is no longer the newest is recycled at once, since nothing
                        // else holds it.
                        if (mine == GlobeView.this.ticket) {
                            Bitmap old = GlobeView.this.image;
                            GlobeView.this.image = bitmap;
                            // The old bitmap is recycled after the swap; onDraw skips a recycled
                            // one.
                            if (old != null && old != bitmap) {
                                old.recycle();
                            }
                            invalidate();
                        } else {
                            bitmap.recycle();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = this.image;
        int side = Math.min(getWidth(), getHeight());
        if (bitmap == null || bitmap.isRecycled() || side <= 0) {
            return;
        }
        // The square bitmap is centred in the view along its longer side.
        float left = (getWidth() - bitmap.getWidth()) / 2.0f;
        float top = (getHeight() - bitmap.getHeight()) / 2.0f;
        canvas.drawBitmap(bitmap, left, top, null);
        GlobeDrawable.drawCircles(canvas, left, top, bitmap.getWidth(), longitude, latitude, flipped, 255);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // At least 1, so the scale below never divides by zero.
                int side = Math.max(1, Math.min(getWidth(), getHeight()));
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                // a drag across the whole disc turns the globe by 180°
                double scale = 180.0 / side * (flipped ? -1.0 : 1.0);
                longitude = AngleMath.wrap(longitude - dx * scale + 180.0, 360.0) - 180.0;
                // Latitude is clamped at the poles.
                latitude = Math.max(-90.0, Math.min(90.0, latitude + dy * scale));
                update();
                return true;
            }
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }
}
