package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn scaled to this drawable's bounds, at the size set in dp (48 by default).
 */
public final class ScaledIconDrawable extends DensityDrawable {
    public final Drawable icon;
    public final int kind;

    public ScaledIconDrawable(Context context, Drawable icon, int kind) {
        super(context);
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon != null) {
            icon.setBounds(getBounds());
            icon.setAlpha(alpha);
            icon.setColorFilter(colorFilter);
            icon.draw(canvas);
        }
    }
}
