package app.core;

/**
 * The sizes the texture of a GL globe is rendered at. Kind 0, the Earth: maps twice as wide as
 * high, from 256 by 128 to 2048 by 1024 pixels.
 */
public final class BitmapSizeTable extends SizeTable {
    public final int kind;

    public BitmapSizeTable(int kind) {
        this.kind = kind;
        for (int height = 128; height <= 1024; height *= 2) {
            this.sizes.add(new Dimension(height * 2, height));
        }
    }
}
