/*
 * Drawing state for SVG rendering: fill and stroke Paints, optional pattern paints, a style,
 * on/off flags and a clip flag. The no-argument constructor sets defaults. The copy constructor
 * gives the new state its own Paint objects, so changing the copy's paints leaves the original's
 * alone.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public final class SvgRenderState {
    public final Paint fillPaint;
    public final Paint strokePaint;
    public PatternPaint fillPattern;
    public PatternPaint strokePattern;
    public DefaultStyle style;
    public boolean fillEnabled;
    public boolean strokeEnabled;
    public boolean hasClip;

    public SvgRenderState() {
        Paint paint1 = new Paint();
        this.fillPaint = paint1;
        paint1.setFlags(193);
        this.fillPaint.setHinting(0);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setTypeface(Typeface.DEFAULT);
        // The stroke paint gets the same flags, hinting and typeface as the fill paint and differs
        // only in its STROKE style. The patterns stay null and every boolean stays false.
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setFlags(193);
        this.strokePaint.setHinting(0);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setTypeface(Typeface.DEFAULT);
        this.style = DefaultStyle.createDefault();
    }

    // Copy constructor
    public SvgRenderState(SvgRenderState other) {
        this.fillEnabled = other.fillEnabled;
        this.strokeEnabled = other.strokeEnabled;
        this.fillPaint = new Paint(other.fillPaint);
        this.strokePaint = new Paint(other.strokePaint);

        // Patterns are copied only when present, so absent ones stay null.
        if (other.fillPattern != null) {
            this.fillPattern = new PatternPaint(other.fillPattern);
        }

        if (other.strokePattern != null) {
            this.strokePattern = new PatternPaint(other.strokePattern);
        }

        this.hasClip = other.hasClip;

        try {
            // If cloning fails, the error is logged and a default style is used, so the copy still
            // ends up with a style.
            this.style = (DefaultStyle) other.style.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
            this.style = DefaultStyle.createDefault();
        }
    }
}
