/*
 * Shows the Moon at a chosen time from the app's location. setTime stores a new observer in
 * observerState, and render queues ActionTask 11 on the app's executor. onDraw draws whatever
 * SunRenderer rendererState holds, under the scaler's zoom matrix, then draws the feature text
 * unzoomed on top. render runs again on every time, feature-flag and size change. Nothing is
 * queued while the view has no size.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.gui.luna.MoonPhaseActivity;

import java.util.List;
import java.util.Locale;

/**
 * The Moon's phase at the chosen time as seen from the app's location: the rendered disc
 * (zoomable) and, with the features shown, the lit fraction, the age in the lunation and the next
 * principal phases. The disc is rendered off the main thread by ActionTask 11.
 */
public final class MoonPhaseView extends View implements Holder {
    public final ZoomScaler scaler;
    /**
     * featuresShown and enabledState below are the same object as showFeatures, so a change made
     * through any of the three names is seen by all of them.
     */
    public final BooleanStateFlow showFeatures = new BooleanStateFlow((Object) Boolean.TRUE);
    public final BooleanStateFlow featuresShown = this.showFeatures;
    public final BooleanStateFlow enabledState = this.showFeatures;
    /** The MoonObserver of the current time. */
    public final BooleanStateFlow observerState = new BooleanStateFlow((Object) null);
    /** The SunRenderer with the rendered disc. */
    public final BooleanStateFlow rendererState = new BooleanStateFlow((Object) null);
    public Object settings = null;
    public Overlay overlay = null;
    public BodyContext time;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    public MoonPhaseView(final MoonPhaseActivity activity, final BodyContext time) {
        super(activity);
        // Zoom is limited to 0.5× through 8×; onDraw applies the scaler's matrix only to the disc.
        this.scaler = new ZoomScaler(this, 0.5f, 8.0f);
        setTime(time);
    }

    public final void setTime(final BodyContext time) {
        this.time = time;
        final Location location = PlanetsApp.getInstance().getLocation();
        // The location is read anew on every time change, so the observer always pairs the new
        // time with the app's current location.
        this.observerState.set(new MoonBody(time, location.getLongitude(), location.getLatitude()));
        render();
    }

    public final void setShowFeatures(final boolean show) {
        this.showFeatures.set(Boolean.valueOf(show));
        render();
    }

    public final void setFeaturesShown(final boolean show) {
        setShowFeatures(show);
    }

    /** Renders the disc for the current size on the app's executor. */
    public final void render() {
        // Before the first layout, width and height are 0 and nothing is submitted; onSizeChanged
        // calls render again once a size exists.
        if (getWidth() > 0 && getHeight() > 0) {
            PlanetsApp.getInstance().getExecutor().submit(new ActionTask(11, this));
        }
    }

    @Override
    protected final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        render();
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        canvas.save();
        canvas.concat(this.scaler.matrix);
        // Until rendererState holds a SunRenderer, the disc is skipped and only the feature text
        // can appear.
        final Object renderer = this.rendererState.get();
        if (renderer instanceof SunRenderer) {
            final SunRenderer disc = (SunRenderer) renderer;
            disc.setBounds(0, 0, width, height);
            disc.draw(canvas);
        }
        // The canvas is restored before the text is drawn, so the features keep a fixed size and
        // place whatever the zoom.
        canvas.restore();
        final Object observer = this.observerState.get();
        // The text is drawn only when the flag holds exactly Boolean.TRUE and observerState holds
        // a MoonObserver.
        if (Boolean.TRUE.equals(this.showFeatures.get()) && observer instanceof MoonObserver) {
            drawFeatures(canvas, (MoonObserver) observer);
        }
        if (this.overlay != null) {
            this.overlay.onDrawn();
        }
    }

    /** Lit fraction, age and the next principal phases in the upper left corner. */
    public final void drawFeatures(final Canvas canvas, final MoonObserver observer) {
        final float density = getResources().getDisplayMetrics().density;
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(14.0f * getResources().getDisplayMetrics().scaledDensity);
        final PhaseInfo phase = observer.getPosition();
        // phaseFraction is read as a percentage of the 29.530588853-day synodic month; for example
        // 50 gives 14.765 days, shown as "14.8 d".
        final double age = phase.phaseFraction / 100.0 * 29.530588853;
        // The first baseline sits 20 dp down and the text starts 8 dp in; each further line is 1.3
        // text sizes lower.
        float y = 20.0f * density;
        final float x = 8.0f * density;
        final float line = this.paint.getTextSize() * 1.3f;
        canvas.drawText(String.format(Locale.getDefault(), "%.0f %%", phase.illuminated() * 100.0), x, y, this.paint);
        y += line;
        canvas.drawText(String.format(Locale.getDefault(), "%.1f d", age), x, y, this.paint);
        // The phases come from the view's time field, not from the observer passed in. One line is
        // drawn per phase, with its name and its instant as epoch millis formatted by DateFormats
        // style 3, 3.
        final List phases = MoonPhase.getPhases(this.time);
        for (final Object item : phases) {
            final MoonPhase next = (MoonPhase) item;
            y += line;
            canvas.drawText(next.getName() + ": " + DateFormats.getFormat(3, 3).format(next.time.toUtc().toMillis()),
                    x, y, this.paint);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // The scaler sees the touch first; only events it does not consume fall through to View's
        // own handling.
        return this.scaler.handleTouch(event) || super.onTouchEvent(event);
    }

    @Override
    public final float getRad() {
        return Math.min(getWidth(), getHeight()) / 2.0f;
    }

    @Override
    public final Scaler getScaler() {
        return this.scaler;
    }

    @Override
    public final View getView() {
        return this;
    }
}
