package app.core;

/** The nine values of a 3 by 3 transform, row by row, as a graphics matrix reports them. */
public final class MatrixData {

    public final float[] values = new float[9];

    public MatrixData() {
        values[0] = 1.0f;
        values[4] = 1.0f;
        values[8] = 1.0f;
    }

    public MatrixData(android.graphics.Matrix matrix) {
        matrix.getValues(values);
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(values);
    }
}
