package app.core;

import java.util.TreeSet;

/** The sizes an image exists in, smallest first. */
public class SizeTable {
    public final TreeSet sizes = new TreeSet();

    /** The smallest size that covers width by height, or the largest one if none does. */
    public Dimension findBest(int width, int height) {
        for (Object item : this.sizes) {
            Dimension size = (Dimension) item;
            if (size.width >= width && size.height >= height) {
                return size;
            }
        }
        return (Dimension) this.sizes.last();
    }
}
