/*
 * A static helper that sets a view's left, top, right and bottom edges in one call through
 * View.setLeftTopRightBottom, despite the margin names of the parameters.
 */
package app.core;

import android.view.View;

public abstract class ViewBoundsUtil {

    public static void setBounds(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        view.setLeftTopRightBottom(leftMargin, topMargin, rightMargin, bottomMargin);
    }
}
