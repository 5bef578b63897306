/*
 * Immutable size, count and enabled values. The constructor takes count second and enabled last.
 */
package app.core;

public final class LayoutSpec2 {
    public final int size;
    public final boolean enabled;
    public final int count;

    public LayoutSpec2(int size, int count, boolean enabled) {
        this.size = size;
        this.enabled = enabled;
        this.count = count;
    }
}
