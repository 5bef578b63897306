/*
 * Shows a star's system as a drawing built off the main thread. onDraw calls refresh, which
 * compares star, time, size and zoom with the built fields and, on a change, numbers a new build
 * and submits it to the executor; the finished drawing is posted back and becomes model only if no
 * newer build started meanwhile. Each frame draws model under the zoom matrix and records where
 * the star and planets lie in the touch registry, which a short tap then searches to open the
 * body's information.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import at.mivania.android.planets.PlanetsApp;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The planetary system of one star: its planets' orbits and places at the screen's time, the
 * habitable zone and the star (drawn by an OrbitMapDrawable built on the app's executor), under
 * the zoom of scaler. A tap on the star or a planet opens its information.
 */
public final class SystemView extends BaseCanvasView implements Holder, BodyContextListener {
    public final AppViewModel dataSource;
    public final ZoomScaler scaler;
    public final TouchRegistry touchRegistry;
    public BodyContext timeSource;
    public Star star = null;
    public Overlay overlay = null;
    public OrbitMapDrawable model = null;
    /**
     * Counts the builds started; each build keeps its own count as its ticket and is shown only if
     * that ticket is still the latest.
     */
    public int pending = 0;

    public SystemView(Context context, BodyContext timeSource, AppViewModel dataSource) {
        super(context);
        this.timeSource = timeSource;
        this.dataSource = dataSource;
        this.scaler = new ZoomScaler(this, 0.2f, 16.0f);
        this.touchRegistry = new TouchRegistry(context);
    }

    public final void onContextChanged(BodyContext context) {
        this.timeSource = context;
        // The time is compared by reference, so a new context object leads to a rebuild even
        // without force.
        refresh(false);
    }

    public final void onContextReset(BodyContext context) {
        this.timeSource = context;
        refresh(true);
    }

    @Override
    public final void refresh() {
        refresh(false);
    }

    /**
     * Builds the drawing for the current star, time, size and zoom in the background and shows
     * it when ready. Without force, an up-to-date drawing is kept.
     */
    public final void refresh(boolean force) {
        final Star star = this.star;
        final BodyContext time = this.timeSource;
        final int width = getWidth();
        final int height = getHeight();
        // Nothing is built until a star and time are set and the view is laid out; onSizeChanged
        // then forces the first build.
        if (star == null || time == null || width <= 0 || height <= 0) {
            return;
        }
        final float zoom = this.scaler.getScale();
        // Zoom counts as unchanged within 5%: built at 2.0, now 2.08, gives |0.9615 − 1| ≈ 0.038,
        // so the drawing is kept.
        if (!force && this.builtStar == star && this.builtWidth == width && this.builtHeight == height
                && Math.abs(this.builtZoom / zoom - 1.0f) < 0.05f && this.built == time) {
            return;
        }
        final int ticket = ++this.pending;
        // Recording the request before it finishes keeps frames drawn in the meantime from
        // starting the same build again.
        this.built = time;
        this.builtStar = star;
        this.builtWidth = width;
        this.builtHeight = height;
        this.builtZoom = zoom;
        PlanetsApp.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final OrbitMapDrawable drawable = new OrbitMapDrawable(time, star, zoom, 100.0f, width, height);
                    drawable.setBounds(0, 0, width, height);
                    // The result goes through post, so model is written only on the main thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A build overtaken by a newer one is dropped, so a slow old build
                            // never replaces a newer drawing.
                            if (ticket == SystemView.this.pending) {
                                SystemView.this.model = drawable;
                                invalidate();
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed build is logged and model keeps the previous drawing.
                    android.util.Log.e("SystemView", "refresh", e);
                }
            }
        });
    }

    /**
     * These describe the last build requested, which may still be running.
     */
    public BodyContext built = null;
    public Star builtStar = null;
    public int builtWidth = 0;
    public int builtHeight = 0;
    public float builtZoom = 0.0f;

    @Override
    public final float getRad() {
        return (float) OrbitPathBuilder.computeStepSize(getContext(), getWidth(), getHeight());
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
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh(true);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cheap when nothing changed, since refresh returns before submitting anything.
        refresh(false);
        OrbitMapDrawable drawable = this.model;
        canvas.save();
        canvas.concat(this.scaler.matrix);
        // Regions are rebuilt every frame from what was drawn; with no model there are none and a
        // tap finds nothing.
        this.touchRegistry.regions.clear();
        this.touchRegistry.transform = this.scaler.matrix;
        if (drawable != null) {
            drawable.draw(canvas);
            // The star is registered at the middle of the drawing's bounds.
            this.touchRegistry.register(drawable.planetData, drawable.boundsRect.right / 2.0f, drawable.boundsRect.bottom / 2.0f);
            OrbitPathBuilder renderer = drawable.orbitRenderer;
            ConcurrentHashMap cache = renderer.stateCache;
            for (Object body : (List) renderer.bodies) {
                OrbitalState position = (OrbitalState) cache.get(body);
                // A planet with no cached state is not drawn into the registry and cannot be
                // tapped.
                if (position != null) {
                    this.touchRegistry.register(body, (float) renderer.observer.evaluateForward(position.x),
                            (float) renderer.observer.evaluateBackward(position.y));
                }
            }
        }
        if (this.overlay != null) {
            this.overlay.onDrawn();
        }
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        this.scaler.onTouch(event);
        // The scaler sees every event first; only a lift within 300 ms of the press counts as a
        // tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 300L) {
            Object hit = this.touchRegistry.findAt(event.getX(), event.getY());
            Context context = getContext();
            // Views may get a wrapped context, so wrappers are peeled until a HostActivity or a
            // plain context is found.
            while (context instanceof ContextWrapper && !(context instanceof HostActivity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (hit != null && context instanceof HostActivity) {
                HostActivity host = (HostActivity) context;
                if (hit instanceof Star) {
                    AppUtils.showStarInfoDialog(host, (Star) hit);
                } else if (hit instanceof CelestialBody5) {
                    BodyInfoSection.showBodyInfo(host, (CelestialBody5) hit, this.timeSource.toCalendar());
                }
            }
        }
        // Returning true keeps the whole gesture coming here, which zooming needs.
        return true;
    }
}
