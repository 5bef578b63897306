/*
 * Draws the Moon's phase disc for one observer and time, and shrinks the disc to leave room at the
 * bottom for up to two centred text lines: the lit percentage, then the azimuth/altitude pair. The
 * disc is a SunRenderer built once in the constructor by the shared defaultRenderer. Later draws
 * reuse it and change only its bounds and alpha. The two forLocation factories differ only in
 * where time and place come from: the current clock with a given location, or a given time with
 * the app's location.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;

import java.util.GregorianCalendar;
import java.util.Locale;

import at.mivania.android.planets.PlanetsApp;

/**
 * The lunar phase widget's picture: the Moon's disc now at a place, with the lit fraction and
 * the Moon's azimuth and altitude below it when asked for.
 */
public final class MoonPhaseDrawable extends BaseDrawable {
    /**
     * Shared by every instance; its showFeatures flag is read when a drawable is constructed and
     * decides whether that drawable's disc is built enabled.
     */
    public static final MoonRenderer defaultRenderer = new MoonRenderer();

    public final MoonBody observer;
    public final SunRenderer disc;
    /**
     * Each of these two flags adds one text line, 1.25 text sizes tall, under the disc.
     */
    public boolean showIllumination = false;
    public boolean showPosition = false;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    public MoonPhaseDrawable(final MoonBody observer) {
        this.observer = observer;
        this.disc = defaultRenderer.render(observer);
    }

    /** The Moon as seen now from the location. */
    public static MoonPhaseDrawable forLocation(final Location location) {
        final BodyContext now = BodyContext.fromMillis(System.currentTimeMillis(), false);
        return new MoonPhaseDrawable(new MoonBody(now, location.getLongitude(), location.getLatitude()));
    }

    /** The Moon at time as seen from the app's location. */
    public static MoonPhaseDrawable forLocation(final BodyContext time) {
        final Location location = PlanetsApp.getInstance().getLocation();
        return new MoonPhaseDrawable(new MoonBody(time, location.getLongitude(), location.getLatitude()));
    }

    @Override
    public final void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        final float textSize = 12.0f * BaseDrawable.density(PlanetsApp.getInstance());
        final int lines = (this.showIllumination ? 1 : 0) + (this.showPosition ? 1 : 0);
        // With both lines on and density 2: textSize is 24 and textHeight is round(2 × 24 × 1.25)
        // = 60 pixels, taken from the bottom of the disc's bounds.
        final int textHeight = Math.round(lines * textSize * 1.25f);
        this.disc.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom - textHeight);
        this.disc.setAlpha(this.alpha);
        this.disc.draw(canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(textSize);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // The first baseline sits one text size below the disc's bottom edge. In the example above
        // it is bottom - 60 + 24 = bottom - 36, and the second line lands at bottom - 6.
        float y = bounds.bottom - textHeight + textSize;
        if (this.showIllumination) {
            canvas.drawText(String.format(Locale.getDefault(), "%.0f %%", this.observer.getPosition().illuminated() * 100.0),
                    bounds.exactCenterX(), y, this.paint);
            y += textSize * 1.25f;
        }
        if (this.showPosition) {
            final OrbitalState horizon = this.observer.getHorizonPosition();
            // The azimuth is folded into a signed range that depends on the south-based
            // preference; only the altitude goes through toDegrees.
            final double azimuth = AngleMath.normalizeDegreesSigned(horizon.azimuth,
                    AppPrefs.getFallbackInstance().isSouthBased());
            canvas.drawText(String.format(Locale.getDefault(), "%.0f\u00b0 / %.0f\u00b0", azimuth,
                    Math.toDegrees(horizon.altitude)), bounds.exactCenterX(), y, this.paint);
        }
        if (showsTimestamp()) {
            final int inset = BaseDrawable.getInsetSize(PlanetsApp.getInstance());
            // The timestamp uses a fresh calendar, so it shows the wall-clock time and not the
            // observer's time.
            drawTimestamp(canvas, bounds, bounds.right - 2 - inset, -2 - inset, new GregorianCalendar());
        }
    }
}
