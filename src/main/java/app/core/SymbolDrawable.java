/*
 * Draws a rise or set symbol in its bounds with one paint: a filled half disc sitting on a horizon
 * line at three quarters of the height, then a stroked arrow to the disc's right whose head sits
 * at the top for a rise and at the bottom for a set. Colour, glow width and glow colour are fixed
 * at construction.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/** The symbol of a rise or set: a half disc on the horizon with an arrow up or down. */
public final class SymbolDrawable extends BaseDrawable2 {
    public final boolean rise;
    public final int color;
    public final float strokeWidth;
    public final int shadowColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SymbolDrawable(boolean rise, int color, float strokeWidth, int shadowColor) {
        this.rise = rise;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.shadowColor = shadowColor;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect b = getBounds();
        final float w = b.width();
        final float h = b.height();
        final float horizon = b.top + h * 0.75f;
        // For 100 × 80 bounds at the origin the horizon is at y 60 and the disc's radius is 24.
        final float r = Math.min(w, h) * 0.3f;
        final float cx = b.exactCenterX();
        paint.setColorFilter(colorFilter);
        paint.setColor(color);
        // The colour's own alpha is scaled by the drawable's alpha: colour alpha 200 with drawable
        // alpha 128 gives 100.
        paint.setAlpha((color >>> 24) * alpha / 255);
        paint.setShadowLayer(strokeWidth, 0f, 0f, shadowColor);
        paint.setStyle(Paint.Style.FILL);
        // Sweeping from 180° through 180° covers the upper half, since Android angles run
        // clockwise with y downwards; useCenter closes it along the horizon.
        canvas.drawArc(new RectF(cx - r, horizon - r, cx + r, horizon + r), 180f, 180f, true, paint);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke width below 1 still draws lines one pixel wide.
        paint.setStrokeWidth(Math.max(1f, strokeWidth));
        canvas.drawLine(b.left, horizon, b.right, horizon, paint);
        // The arrow beside the disc points up for a rise and down for a set.
        final float ax = cx + r + (b.right - cx - r) / 2f;
        final float top = b.top + h * 0.1f;
        final float bottom = horizon - h * 0.05f;
        final float head = Math.min(w, h) * 0.1f;
        final Path arrow = new Path();
        arrow.moveTo(ax, top);
        arrow.lineTo(ax, bottom);
        final float tip = rise ? top : bottom;
        // The barbs always point back along the shaft from the tip: below the tip for a rise,
        // above it for a set.
        final float dir = rise ? head : -head;
        arrow.moveTo(ax - head, tip + dir);
        arrow.lineTo(ax, tip);
        arrow.lineTo(ax + head, tip + dir);
        canvas.drawPath(arrow, paint);
        // Clears the glow so it does not stay on the paint after this draw.
        paint.setShadowLayer(0f, 0f, 0f, shadowColor);
    }
}
