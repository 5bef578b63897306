/*
 * Implements ViewTransitionHelperBase by forwarding each call unchanged to the View method of the
 * same name. The calls cover layout bounds, matrix conversion between local and global
 * coordinates, and transition alpha and visibility. The class adds no fields of its own.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionHelper extends ViewTransitionHelperBase {
    @Override()
    public final void setLeftTopRightBottom(final View view, final int left, final int top, final int right, final int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
    /**
     * The View call changes the passed matrix in place rather than returning a new one.
     */
    @Override()
    public final void transformMatrixToGlobal(final View view, final Matrix m) {
        view.transformMatrixToGlobal(m);
    }
    @Override()
    public final void transformMatrixToLocal(final View view, final Matrix m) {
        view.transformMatrixToLocal(m);
    }
    @Override()
    public final float getTransitionAlpha(final View view) {
        return view.getTransitionAlpha();
    }
    @Override()
    public final void setTransitionAlpha(final View view, final float transitionAlpha) {
        view.setTransitionAlpha(transitionAlpha);
    }
    @Override()
    public final void setTransitionVisibility(final View view, final int transitionVisibility) {
        view.setTransitionVisibility(transitionVisibility);
    }
}
