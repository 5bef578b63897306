/*
 * Immutable rectangle stored as edges plus an index; the constructor turns width and height into
 * right and bottom, so left 10 with width 5 gives right 15.
 */
package app.core;

public final class LayoutBounds
{
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final int index;
    
    public LayoutBounds(final float left, final float top, final float width, final float height, final int index) {
        this.left = left;
        this.top = top;
        this.right = left + width;
        this.bottom = top + height;
        this.index = index;
    }
}
