package app.core;

/**
 * Look of the eclipse table: text size in sp and the line height as a multiple of it. Pinching
 * the table scales the line height, which the screen keeps in the preferences.
 */
public final class TableStyle {
    public float lineHeight = 1.5f;
    public float textSize = 14.0f;
    public int headerColor = 0xFF4080C0;
    public int lineColor = 0xFF808080;
    public int stripeColor = 0x18808080;

    public final void scale(float factor) {
        if (factor > 0.0f && !Float.isInfinite(factor) && !Float.isNaN(factor)) {
            this.lineHeight = Math.max(0.2f, Math.min(5.0f, this.lineHeight * factor));
        }
    }
}
