/*
 * An immutable pair of double coordinates, usable as a Tagged2.
 */
package app.core;

public class DoublePoint implements Tagged2 {
    public final double x;
    public final double y;

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
