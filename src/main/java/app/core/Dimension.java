/*
 * Holds an unchangeable width and height that sort as described below; equals and hashCode compare
 * both sides exactly.
 */
package app.core;

/** A size in pixels, ordered by area and then by width. */
public class Dimension implements Comparable<Dimension> {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int compareTo(Dimension other) {
        // The product is taken in long, so 50000 × 50000 = 2.5 billion does not overflow int.
        long area = (long) this.width * this.height;
        long otherArea = (long) other.width * other.height;
        if (area != otherArea) {
            return area < otherArea ? -1 : 1;
        }
        // Equal areas are ordered by width: 2×6 comes before 3×4 because both have area 12 and 2 <
        // 3.
        return Integer.compare(this.width, other.width);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dimension && ((Dimension) o).width == this.width && ((Dimension) o).height == this.height;
    }

    @Override
    public int hashCode() {
        return this.width * 31 + this.height;
    }
}
