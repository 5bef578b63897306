package app.core;

/** Wraps the platform transform a bitmap is drawn with. */
public final class MatrixHolder {

    public final Object matrix;

    public MatrixHolder() {
        this(new android.graphics.Matrix());
    }

    public MatrixHolder(android.graphics.Matrix matrix) {
        this.matrix = matrix;
    }

    public final android.graphics.Matrix get() {
        return (android.graphics.Matrix) matrix;
    }
}
