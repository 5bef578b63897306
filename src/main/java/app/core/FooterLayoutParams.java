package app.core;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Layout of a footer and its anchor inside the coordinator layout of a screen. */
public final class FooterLayoutParams extends CoordinatorLayout.LayoutParams {

    public FooterLayoutParams(int width, int height) {
        super(width, height);
    }
}
