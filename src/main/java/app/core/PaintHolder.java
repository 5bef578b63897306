package app.core;

import android.graphics.Color;
import android.graphics.Paint;

/** A paint of the map renderer; a fully transparent paint without a shader draws nothing. */
public final class PaintHolder {
    public final Paint paint;

    public PaintHolder() {
        this(new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    public PaintHolder(Paint paint) {
        this.paint = paint;
    }

    public final boolean isEmpty() {
        return this.paint.getShader() == null && Color.alpha(this.paint.getColor()) == 0;
    }
}
