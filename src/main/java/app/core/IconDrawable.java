package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** An icon drawn scaled to this drawable's bounds, at the size set in dp (48 by default). */
public class IconDrawable extends DensityDrawable implements ResizableDrawable {
    public Drawable icon;
    public final int kind;

    public IconDrawable(Context context) {
        this(context, null, 0);
    }

    public IconDrawable(Context context, Drawable icon, int kind) {
        super(context);
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable icon = this.icon;
        if (icon != null) {
            icon.setBounds(getBounds());
            icon.setAlpha(this.alpha);
            icon.setColorFilter(this.colorFilter);
            icon.draw(canvas);
        }
    }
}
