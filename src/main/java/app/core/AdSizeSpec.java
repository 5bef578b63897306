/*
 * Immutable ad size: width and height plus a fluid flag, all fixed at construction.
 */
package app.core;

public final class AdSizeSpec {
    public final int width;
    public final int height;
    public final boolean fluid;

    public AdSizeSpec(int width, int height, boolean fluid) {
        this.width = width;
        this.height = height;
        this.fluid = fluid;
    }
}
