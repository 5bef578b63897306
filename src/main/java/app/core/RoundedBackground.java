/*
 * Paints a rounded white fill with an optional soft shadow and an optional outline inside the
 * drawable's bounds. Each draw recomputes the box from the bounds and blur, paints the fill, then
 * paints the stroke inset within it. setAlpha and setColorFilter go to both paints.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A label's background: a white box with rounded corners, inset by the blur on each side so its
 * soft shadow fits, with an outline when strokeColor is set. The padding is paddingRect plus the
 * blur.
 */
public final class RoundedBackground extends Drawable {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect paddingRect = new Rect();
    public final RectF box = new RectF();
    public float cornerRadius;
    public float strokeWidth;
    public int blurX;
    public int blurY;
    public ColorStateList strokeColor;

    public RoundedBackground() {
        this.fillPaint.setColor(0xFFFFFFFF);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // For bounds (0, 0, 100, 40) with blurX 4 and blurY 6 the box is (4, 6, 96, 34); it is
        // rebuilt on every draw because the stroke step below shrinks it.
        this.box.set(bounds.left + this.blurX, bounds.top + this.blurY, bounds.right - this.blurX, bounds.bottom - this.blurY);
        float blur = Math.max(this.blurX, this.blurY);
        if (blur > 0.0F) {
            // The shadow radius is half the larger blur (3 in that example), unshifted, in black
            // at alpha 0x40; with no blur any earlier shadow is cleared.
            this.fillPaint.setShadowLayer(blur / 2.0F, 0.0F, 0.0F, 0x40000000);
        } else {
            this.fillPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(this.box, this.cornerRadius, this.cornerRadius, this.fillPaint);
        if (this.strokeColor != null && this.strokeWidth > 0.0F) {
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            int color = this.strokeColor.getColorForState(getState(), this.strokeColor.getDefaultColor());
            this.strokePaint.setColor(color);
            // setColor replaced the paint's alpha, so it is scaled again by the fill alpha: stroke
            // alpha 255 with setAlpha(128) gives 128.
            this.strokePaint.setAlpha((color >>> 24) * this.fillPaint.getAlpha() / 255);
            float half = this.strokeWidth / 2.0F;
            // Moving in by half the stroke width keeps the whole outline inside the fill's edge.
            this.box.inset(half, half);
            canvas.drawRoundRect(this.box, this.cornerRadius, this.cornerRadius, this.strokePaint);
        }
    }

    @Override
    public boolean getPadding(Rect padding) {
        padding.set(this.paddingRect.left + this.blurX, this.paddingRect.top + this.blurY,
                this.paddingRect.right + this.blurX, this.paddingRect.bottom + this.blurY);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners and the shadow leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
