/*
 * Contract for types that take an android.graphics.Matrix through transform.
 */
package app.core;

import android.graphics.Matrix;

public interface MatrixTransformable {
    void transform(Matrix matrix);
}
