package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The background of a list label: kind 0 is a bar in the accent colour along the left edge when
 * highlighted, and nothing otherwise.
 */
public final class LabelBackground extends BaseDrawable2 {
    public final int kind;
    public final boolean highlight;
    public final int color;
    public final float barWidth;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelBackground(int kind, Context context, boolean highlight) {
        this.kind = kind;
        this.highlight = highlight;
        this.color = ThemeUtils.accentColor(context);
        this.barWidth = 3.0f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!this.highlight) {
            return;
        }
        Rect bounds = getBounds();
        this.paint.setColor(this.color);
        this.paint.setAlpha(Color.alpha(this.color) * this.alpha / 255);
        canvas.drawRect(bounds.left, bounds.top, bounds.left + this.barWidth, bounds.bottom, this.paint);
    }
}
