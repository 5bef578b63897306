/*
 * Draws up to maxLines lines of text in one corner of a canvas. addLine collects lines, and draw
 * lays the first ones out from the corner that position selects. Any position other than 2, 3 or 4
 * draws at the top left.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a few lines of information text into a corner of a view: position 1 top left, 2 top
 * right, 3 bottom left, 4 bottom right. At most maxLines lines are drawn.
 */
public final class InfoPainter {
    public final List<String> lines = new ArrayList<>();
    public int position = 1;
    public int maxLines = 3;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    public final void addLine(String line) {
        if (line != null) {
            this.lines.add(line);
        }
    }

    public final void draw(Canvas canvas, int width, int height) {
        // With no lines, or maxLines at zero or below, nothing is drawn.
        int count = Math.min(this.lines.size(), this.maxLines);
        if (count == 0) {
            return;
        }
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        Paint paint = this.paint;
        // The size uses scaledDensity, so the text follows the user's font scale, while the margin
        // and shadow use plain density.
        paint.setTextSize(12.0f * resources.getDisplayMetrics().scaledDensity);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(2.0f * density, 0.0f, 0.0f, Color.BLACK);
        boolean right = this.position == 2 || this.position == 4;
        boolean bottom = this.position == 3 || this.position == 4;
        paint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float margin = 4.0f * density;
        float x = right ? width - margin : margin;
        // ascent is negative, so the first baseline puts the text's top at the margin. For the
        // bottom corners, take height 100, margin 4, two lines of height 20 and ascent -15: y is
        // 71, and the last line's descent ends at 96, one margin above the bottom.
        float y = bottom ? height - margin - count * lineHeight - metrics.ascent : margin - metrics.ascent;
        for (int i = 0; i < count; i++) {
            canvas.drawText(this.lines.get(i), x, y + i * lineHeight, paint);
        }
        // The shadow is cleared because the paint is a field kept between calls.
        paint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
    }
}
