package at.mivania.util.gui.control.fam;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * How a footer sits in its coordinator layout; atBottom when it is at the bottom edge.
 */
public final class FooterBehavior extends CoordinatorLayout.Behavior<View> {
    public final boolean atBottom;

    public FooterBehavior(boolean atBottom) {
        this.atBottom = atBottom;
    }
}
