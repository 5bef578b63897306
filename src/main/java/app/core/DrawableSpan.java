package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image in a text, drawn at widthPx by heightPx whatever the drawable's own size. */
public final class DrawableSpan extends ImageSpan {
    public float widthPx;
    public float heightPx;

    public DrawableSpan(Context context, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.widthPx = drawable.getIntrinsicWidth();
        this.heightPx = drawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        drawable.setBounds(0, 0, Math.round(this.widthPx), Math.round(this.heightPx));
        return drawable;
    }
}
