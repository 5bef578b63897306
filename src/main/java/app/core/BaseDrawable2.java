/*
 * Holds alpha and colour filter for subclasses to apply when they draw, and asks for a redraw
 * whenever either one changes.
 */
package app.core;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Base of the icon-sized drawables: keeps alpha and colour filter for the subclasses' draw(). */
public abstract class BaseDrawable2 extends Drawable {
    public int alpha = 255;
    public ColorFilter colorFilter = null;

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported translucent regardless of alpha or content, so it is never treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
