package app.core;

/**
 * The ellipse through five points (x0, y0, ... x4, y4): its centre, semi-axes rx along the
 * turned x axis and ry across it, and the turn in radians.
 */
public final class EllipseFitter {
    public final double cx;
    public final double cy;
    public final double rx;
    public final double ry;
    public final double rotation;

    public EllipseFitter(double[] samples) {
        // Conic a x² + b xy + c y² + d x + e y = 1 through the five points.
        double[][] m = new double[5][6];
        for (int i = 0; i < 5; i++) {
            double x = samples[2 * i];
            double y = samples[2 * i + 1];
            m[i][0] = x * x;
            m[i][1] = x * y;
            m[i][2] = y * y;
            m[i][3] = x;
            m[i][4] = y;
            m[i][5] = 1.0;
        }
        double[] k = solve(m);
        double a = k[0];
        double b = k[1];
        double c = k[2];
        double d = k[3];
        double e = k[4];
        double f = -1.0;
        double det = 4.0 * a * c - b * b;
        if (det == 0.0) {
            throw new IllegalArgumentException("The points lie on no ellipse");
        }
        this.cx = (b * e - 2.0 * c * d) / det;
        this.cy = (b * d - 2.0 * a * e) / det;
        double theta = 0.5 * Math.atan2(b, a - c);
        double cos = Math.cos(theta);
        double sin = Math.sin(theta);
        double atCenter = a * this.cx * this.cx + b * this.cx * this.cy + c * this.cy * this.cy + d * this.cx + e * this.cy + f;
        double a2 = a * cos * cos + b * cos * sin + c * sin * sin;
        double c2 = a * sin * sin - b * cos * sin + c * cos * cos;
        this.rx = Math.sqrt(Math.abs(atCenter / a2));
        this.ry = Math.sqrt(Math.abs(atCenter / c2));
        this.rotation = theta;
    }

    /** The angle of the point (x, y) on the ellipse, measured in the ellipse's own frame. */
    public final double angleAt(double x, double y) {
        double dx = x - this.cx;
        double dy = y - this.cy;
        double cos = Math.cos(this.rotation);
        double sin = Math.sin(this.rotation);
        double u = dx * cos + dy * sin;
        double v = -dx * sin + dy * cos;
        return Math.atan2(v / this.ry, u / this.rx);
    }

    /** Gaussian elimination with partial pivoting on an augmented 5 × 6 matrix. */
    public static double[] solve(double[][] m) {
        int n = m.length;
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int row = col + 1; row < n; row++) {
                if (Math.abs(m[row][col]) > Math.abs(m[pivot][col])) {
                    pivot = row;
                }
            }
            double[] tmp = m[col];
            m[col] = m[pivot];
            m[pivot] = tmp;
            if (m[col][col] == 0.0) {
                throw new IllegalArgumentException("Singular system");
            }
            for (int row = col + 1; row < n; row++) {
                double factor = m[row][col] / m[col][col];
                for (int k = col; k <= n; k++) {
                    m[row][k] -= factor * m[col][k];
                }
            }
        }
        double[] result = new double[n];
        for (int row = n - 1; row >= 0; row--) {
            double sum = m[row][n];
            for (int k = row + 1; k < n; k++) {
                sum -= m[row][k] * result[k];
            }
            result[row] = sum / m[row][row];
        }
        return result;
    }
}
