/*
 * Holds four fixed pixel insets, one per side, and prints them as Insets{left=…, top=…, right=…,
 * bottom=…}.
 */
package app.core;

/**
 * Insets on the four sides, in pixels.
 */
public final class InsetValues {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
