package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/** The icon of a star in a list, drawn by its BodyIconFactory into the bounds. */
public final class BodyIconDrawable extends IconDrawable {

    public final BodyIconFactory factory;

    public BodyIconDrawable(BodyIconFactory factory, Context context) {
        super(context);
        this.factory = factory;
        setSize(factory.size);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float side = Math.min(b.width(), b.height());
        factory.draw(canvas, b.left + (b.width() - side) / 2.0f, b.top + (b.height() - side) / 2.0f, side);
    }
}
