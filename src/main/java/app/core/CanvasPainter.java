/*
 * Labels are queued by addLabel (also reached through addIcon and addBody) and painted by
 * drawLabels (also reached through flush and finish), which empties the queue afterwards. Text
 * size, shadow and gap are divided by scale, so with scale 2 a 12 sp label is set at 6 sp.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the name labels of the bodies a drawable or view paints and draws them in one pass
 * after all icons, so text lies above every icon. A label is put beside its point; when enabled,
 * a label that would cover an earlier one is moved to another side, or left out.
 */
public final class CanvasPainter {
    public final Canvas canvas;
    public final Paint paint;
    public final Rect bounds;
    /**
     * This is a raw list, and drawLabels skips anything in it that is not a Label.
     */
    public final List labels = new ArrayList();
    /**
     * Never cleared, so overlap checks in a later drawLabels call also avoid rectangles drawn in
     * earlier ones.
     */
    public final List<RectF> placed = new ArrayList<>();
    public float scale = 1.0f;
    public float rotation = 0.0f;
    public float labelRotation = 0.0f;
    /**
     * When false, every label takes side 0, below-right, even if it overlaps.
     */
    public boolean enabled = true;

    public CanvasPainter(Canvas canvas, Paint paint, Rect bounds) {
        this.canvas = canvas;
        this.bounds = bounds;
        // A paint of its own, so style changes in drawLabels never touch the caller's paint; only
        // the typeface is copied.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        if (paint != null) {
            this.paint.setTypeface(paint.getTypeface());
        }
    }

    /** One queued label: the text and the point of the body it names. */
    public static final class Label {
        public final float x;
        public final float y;
        public final String text;

        public Label(float x, float y, String text) {
            this.x = x;
            this.y = y;
            this.text = text;
        }
    }

    public final void addLabel(float x, float y, Object text) {
        if (text != null) {
            String s = text.toString();
            // Null or empty text queues nothing.
            if (!s.isEmpty()) {
                this.labels.add(new Label(x, y, s));
            }
        }
    }

    public final void addIcon(float x, float y, Object text) {
        addLabel(x, y, text);
    }

    public final void addBody(float x, float y, Object text) {
        addLabel(x, y, text);
    }

    public final void drawLabels() {
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        // A zero or negative scale falls back to 1 rather than dividing by zero or flipping sizes.
        float scale = this.scale > 0.0f ? this.scale : 1.0f;
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(12.0f * resources.getDisplayMetrics().scaledDensity / scale);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2.0f * density / scale, 0.0f, 0.0f, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float gap = 6.0f * density / scale;
        float height = metrics.descent - metrics.ascent;
        float turn = this.rotation + this.labelRotation;
        for (Object item : this.labels) {
            if (!(item instanceof Label)) {
                continue;
            }
            Label label = (Label) item;
            float width = paint.measureText(label.text);
            RectF spot = null;
            // Sides are 0 below-right, 1 below-left, 2 above-right and 3 above-left; bit 0 picks
            // right or left, bit 1 below or above (y grows down). For side 3 with x=100, gap=6 and
            // width=40, left is 100-6-40=54.
            for (int side = 0; side < 4 && spot == null; side++) {
                float left = (side & 1) == 0 ? label.x + gap : label.x - gap - width;
                float top = (side & 2) == 0 ? label.y + gap : label.y - gap - height;
                RectF candidate = new RectF(left, top, left + width, top + height);
                if (!this.enabled || !overlaps(candidate)) {
                    spot = candidate;
                }
            }
            // When all four sides overlap, the label is dropped.
            if (spot == null) {
                continue;
            }
            this.placed.add(spot);
            this.canvas.save();
            if (turn != 0.0f) {
                // The turn pivots on the body's point, so the text swings around it rather than
                // the canvas origin.
                this.canvas.rotate(turn, label.x, label.y);
            }
            // drawText takes a baseline; since ascent is negative, top minus ascent puts the glyph
            // tops at spot.top.
            this.canvas.drawText(label.text, spot.left, spot.top - metrics.ascent, paint);
            this.canvas.restore();
        }
        // Clears the shadow so the paint does not keep it after the pass.
        paint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
        this.labels.clear();
    }

    public final void flush() {
        drawLabels();
    }

    public final void finish() {
        drawLabels();
    }

    private boolean overlaps(RectF candidate) {
        for (RectF other : this.placed) {
            if (RectF.intersects(other, candidate)) {
                return true;
            }
        }
        return false;
    }
}
