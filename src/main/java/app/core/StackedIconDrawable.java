package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Two or more icons overlapping diagonally, as for a conjunction: the first in the lower left,
 * the last in the upper right, each two thirds of the size.
 */
public final class StackedIconDrawable extends DensityDrawable {
    public final Drawable[] icons;

    public StackedIconDrawable(Context context, Drawable[] icons, int width, int height) {
        super(context);
        this.icons = icons;
        this.widthPx = width;
        this.heightPx = height;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int count = this.icons.length;
        if (count == 0) {
            return;
        }
        int w = Math.round(bounds.width() * 2.0f / 3.0f);
        int h = Math.round(bounds.height() * 2.0f / 3.0f);
        for (int i = 0; i < count; i++) {
            Drawable icon = this.icons[i];
            if (icon == null) {
                continue;
            }
            float step = count > 1 ? (float) i / (count - 1) : 0.5f;
            int left = bounds.left + Math.round((bounds.width() - w) * step);
            int top = bounds.bottom - h - Math.round((bounds.height() - h) * step);
            icon.setBounds(left, top, left + w, top + h);
            icon.setAlpha(this.alpha);
            icon.draw(canvas);
        }
    }
}
