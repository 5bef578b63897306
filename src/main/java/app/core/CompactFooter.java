/*
 * A FooterLayout whose footer content is an empty FrameLayout that starts hidden (View.GONE). The
 * constructor passes size mode 1 and attaches at once, and its orientation and tablet variants all
 * return this same instance.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

public final class CompactFooter extends FooterLayout {

    public CompactFooter(HostContext context, View anchor, String tag, boolean useCoordinator) {
        super( context, anchor, tag, useCoordinator, 1 );
        // attach() reads the fields that the super constructor has just set, so it can only run
        // after super() returns.
        attach();
    }

    @Override
    public final LayoutSpec createContent(HostContext context, String tag) {
        FrameLayout child = new FrameLayout( context );
        child.setVisibility( View.GONE );
        // The minimum size is 90 on large screens and 50 otherwise, with a maximum of 0. In the
        // RelativeLayout path of attach, 50 at density 2.0 becomes a 101-pixel frame.
        return new LayoutSpec( child, (DisplayUtils.isLargeScreen( context ) ? 90 : 50 ), 0 );
    }

    @Override
    public final void refreshLayout() {
    }

    @Override
    public final FooterLayout withLandscapeLayout() {
        return this;
    }

    @Override
    public final FooterLayout withPortraitLayout() {
        return this;
    }

    @Override
    public final FooterLayout withTabletLayout() {
        return this;
    }
}
