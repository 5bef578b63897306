package app.core;

/**
 * A moon with its place in the sky frame of its planet (x, y, z in planet radii, z away from the
 * observer). Entries order from far to near, so nearer moons are drawn over farther ones.
 */
public final class OrbitEntry implements Comparable<OrbitEntry> {
    public final Body2 body;
    public final double[] position;
    public final int length;

    public OrbitEntry(Body2 body, double[] position) {
        this.body = body;
        this.position = position;
        this.length = position.length;
    }

    @Override
    public final int compareTo(OrbitEntry other) {
        return Double.compare(other.position[2], this.position[2]);
    }
}
