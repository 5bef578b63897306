/*
 * Draws one icon over the full bounds and a second, smaller icon inset into the upper half of the
 * same bounds, using a gap in pixels derived from screen density.
 */
package app.core;

import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DualIconDrawable extends DensityDrawable {

    public final Drawable startIcon;
    public final Drawable endIcon;
    /**
     * Two density-independent pixels rounded to whole pixels but kept as a float; at a density of
     * 2.0 it is 4.
     */
    public final float gap;

    public DualIconDrawable(ContextWrapper c, Drawable startIcon, Drawable endIcon) {
        super(c);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        gap = Math.round(2.0f * c.getResources().getDisplayMetrics().density);
        // The size fields take the start icon's intrinsic size because the end icon is scaled into
        // a box inside it.
        widthPx = startIcon.getIntrinsicWidth();
        heightPx = startIcon.getIntrinsicHeight();
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final Drawable startIcon = this.startIcon;
        startIcon.setBounds(bounds);
        startIcon.draw(canvas);
        final int gap = Math.round(this.gap);
        // For 48x48 bounds at the origin with gap 4: left 24-12+4=16, top 0+2+3=5, right
        // 24+12-4=32, bottom 24-6+3=21, giving a 16x16 box centred horizontally in the upper half.
        final Rect speakerBounds = new Rect(bounds.centerX() - bounds.height() / 4 + gap, bounds.top + Math.round(this.gap / 2.0f) + bounds.height() / 16, bounds.centerX() + bounds.height() / 4 - gap, bounds.centerY() - Math.round(this.gap * 3.0f / 2.0f) + bounds.height() / 16);
        final Drawable endIcon = this.endIcon;
        endIcon.setBounds(speakerBounds);
        endIcon.draw(canvas);
    }

}
