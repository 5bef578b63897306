/*
 * Builds, combines and applies 3x3 matrices that turn coordinate frames, held as double[3][3]
 * rows. The rotationX/Y/Z and identity factories make matrices, times composes them, transpose
 * flips them and apply maps an OrbitalState; rotate*, multiply and transform only delegate.
 * getInstance lazily makes one kind-1 object whose map fields all refer to a single
 * ConcurrentHashMap.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A 3x3 matrix acting on OrbitalState vectors (values holds the rows as double[3][3]). The shared
 * instance from getInstance() instead keeps a map of state that screens hand to each other
 * (values, registry and store are that one map).
 */
public final class RotationMatrix {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile RotationMatrix sharedInstance;
    public final int kind;
    public final Object values;
    public final Object registry;
    public final Object store;
    public final Object target;

    public RotationMatrix(double a11, double a12, double a13, double a21, double a22, double a23, double a31, double a32, double a33) {
        this(new double[][]{{a11, a12, a13}, {a21, a22, a23}, {a31, a32, a33}});
    }

    /**
     * The three vectors are the rows, so apply() gives the components along them.
     */
    public RotationMatrix(OrbitalState row1, OrbitalState row2, OrbitalState row3) {
        this(row1.x, row1.y, row1.z, row2.x, row2.y, row2.z, row3.x, row3.y, row3.z);
    }

    public RotationMatrix(double[][] rows) {
        this.kind = 0;
        this.values = rows;
        this.registry = null;
        this.store = null;
        this.target = null;
    }

    /**
     * Leaves values null, so such an object carries no matrix for apply, times or transpose.
     */
    public RotationMatrix(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.values = null;
        this.registry = null;
        this.store = null;
    }

    private RotationMatrix(ConcurrentHashMap map) {
        this.kind = 1;
        this.values = map;
        this.registry = map;
        this.store = map;
        this.target = null;
    }

    public static RotationMatrix getInstance() {
        // The outer check skips locking once the instance exists; the inner one, under the class
        // lock, stops two threads that both saw null from each making a map.
        if (sharedInstance == null) {
            synchronized (RotationMatrix.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RotationMatrix(new ConcurrentHashMap());
                }
            }
        }
        return sharedInstance;
    }

    public static RotationMatrix getSettings() {
        return getInstance();
    }

    /**
     * Rotation of the coordinate frame about the x axis by angle (radians).
     */
    public static RotationMatrix rotationX(double angle) {
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        // Turns the frame rather than the vector: with angle π/2, apply maps (0, 1, 0) to (0, 0,
        // -1).
        return new RotationMatrix(1.0, 0.0, 0.0, 0.0, c, s, 0.0, -s, c);
    }

    public static RotationMatrix rotationY(double angle) {
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        // The signs are placed so rotationY(π/2) maps (1, 0, 0) to (0, 0, 1).
        return new RotationMatrix(c, 0.0, -s, 0.0, 1.0, 0.0, s, 0.0, c);
    }

    public static RotationMatrix rotationZ(double angle) {
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        // With angle π/2, apply maps (1, 0, 0) to (0, -1, 0).
        return new RotationMatrix(c, s, 0.0, -s, c, 0.0, 0.0, 0.0, 1.0);
    }

    public static RotationMatrix rotateX(double angle) {
        return rotationX(angle);
    }

    public static RotationMatrix rotateY(double angle) {
        return rotationY(angle);
    }

    public static RotationMatrix rotateZ(double angle) {
        return rotationZ(angle);
    }

    public static RotationMatrix identity() {
        return new RotationMatrix(1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0);
    }

    public final double[][] rows() {
        // Precondition: the object was built from rows; on the shared map object this cast throws
        // ClassCastException, and on a kind/target object it returns null.
        return (double[][]) this.values;
    }

    public final OrbitalState apply(OrbitalState v) {
        double[][] m = rows();
        // Each output component is the dot product of one row with v.
        return new OrbitalState(m[0][0] * v.x + m[0][1] * v.y + m[0][2] * v.z,
                m[1][0] * v.x + m[1][1] * v.y + m[1][2] * v.z,
                m[2][0] * v.x + m[2][1] * v.y + m[2][2] * v.z);
    }

    public final OrbitalState transform(OrbitalState v) {
        return apply(v);
    }

    /**
     * this × other: other acts first.
     */
    public final RotationMatrix times(RotationMatrix other) {
        double[][] a = rows();
        double[][] b = other.rows();
        double[][] r = new double[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Row i of this times column j of other, so this.times(other).apply(v) equals
                // this.apply(other.apply(v)).
                r[i][j] = a[i][0] * b[0][j] + a[i][1] * b[1][j] + a[i][2] * b[2][j];
            }
        }
        return new RotationMatrix(r);
    }

    public final RotationMatrix multiply(RotationMatrix other) {
        return times(other);
    }

    public final RotationMatrix transpose() {
        double[][] m = rows();
        // For the orthogonal matrices the rotation factories make, the transpose is the inverse
        // rotation.
        return new RotationMatrix(m[0][0], m[1][0], m[2][0], m[0][1], m[1][1], m[2][1], m[0][2], m[1][2], m[2][2]);
    }
}
