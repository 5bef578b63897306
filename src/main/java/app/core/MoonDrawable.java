package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import at.mivania.android.planets.PlanetsApp;

/**
 * The surface map of a body (a cylindrical projection, twice as wide as high) drawn into its
 * bounds from the smallest image of the map that covers them, e.g. as the globe's texture.
 */
public final class MoonDrawable extends BaseDrawable2 {
    public final MapSpec map;

    public MoonDrawable(final MapSpec map) {
        this.map = map;
    }

    @Override
    public final void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        final IconSize size = this.map.findIcon(bounds.width(), bounds.height());
        final Drawable image = PlanetsApp.getInstance().getDrawable(size.resourceId);
        if (image != null) {
            image.setBounds(bounds);
            image.setAlpha(this.alpha);
            image.setColorFilter(this.colorFilter);
            image.draw(canvas);
        }
    }
}
