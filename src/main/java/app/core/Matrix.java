package app.core;

/**
 * A small matrix of doubles for solving linear systems by Cramer's rule. new Matrix(n, m, data)
 * holds n rows of m values taken row by row from data; cols counts the rows (n) and rows the
 * values per row (m), the names the solver reads them by: a right-hand side of n values is
 * new Matrix(n, 1, values), with rows 1 and cols n.
 */
public final class Matrix {

    public final int cols;
    public final int rows;
    public final double[][] values;

    public Matrix(int n, int m, double[] data) {
        if (n <= 0 || m <= 0 || data.length < n * m) {
            throw new MatrixException();
        }
        this.cols = n;
        this.rows = m;
        this.values = new double[n][m];
        for (int i = 0; i < n; i++) {
            System.arraycopy(data, i * m, this.values[i], 0, m);
        }
    }

    public Matrix(double[][] values) {
        this.values = values;
        this.cols = values.length;
        this.rows = values.length == 0 ? 0 : values[0].length;
    }

    /**
     * Determinant of a square array. Up to 4 by 4 by cofactor expansion (exact for integer
     * entries), larger ones by elimination with partial pivoting.
     */
    public static double determinant(double[][] a) {
        int n = a.length;
        for (double[] row : a) {
            if (row.length < n) {
                throw new MatrixException();
            }
        }
        if (n == 0) {
            return 1.0;
        }
        if (n <= 4) {
            return cofactor(a, n);
        }
        double[][] m = new double[n][];
        for (int i = 0; i < n; i++) {
            m[i] = java.util.Arrays.copyOf(a[i], n);
        }
        double det = 1.0;
        for (int k = 0; k < n; k++) {
            int pivot = k;
            for (int i = k + 1; i < n; i++) {
                if (Math.abs(m[i][k]) > Math.abs(m[pivot][k])) {
                    pivot = i;
                }
            }
            if (m[pivot][k] == 0.0) {
                return 0.0;
            }
            if (pivot != k) {
                double[] t = m[pivot];
                m[pivot] = m[k];
                m[k] = t;
                det = -det;
            }
            det *= m[k][k];
            for (int i = k + 1; i < n; i++) {
                double f = m[i][k] / m[k][k];
                for (int j = k; j < n; j++) {
                    m[i][j] -= f * m[k][j];
                }
            }
        }
        return det;
    }

    private static double cofactor(double[][] a, int n) {
        if (n == 1) {
            return a[0][0];
        }
        if (n == 2) {
            return a[0][0] * a[1][1] - a[0][1] * a[1][0];
        }
        double sum = 0.0;
        for (int c = 0; c < n; c++) {
            double[][] minor = new double[n - 1][n - 1];
            for (int i = 1; i < n; i++) {
                int k = 0;
                for (int j = 0; j < n; j++) {
                    if (j != c) {
                        minor[i - 1][k++] = a[i][j];
                    }
                }
            }
            double term = a[0][c] * cofactor(minor, n - 1);
            sum += (c % 2 == 0) ? term : -term;
        }
        return sum;
    }

    public final double determinant() {
        return determinant(values);
    }
}
