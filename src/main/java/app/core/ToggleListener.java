/*
 * Swaps the toolbar's navigation click handler on each drawer event: opening installs one that
 * closes the drawer, closing installs one that opens it, and open records which event came last.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Keeps the toolbar of a drawer screen in step with the drawer: while the drawer is open the
 * toolbar's navigation button closes it.
 */
public final class ToggleListener implements DrawerLayout.DrawerListener {

    public final Object host;
    public final Object delegate;
    public final ToggleDelegate toggle;
    public final Toolbar toolbar;
    /**
     * False until the first onDrawerOpened; it follows only the events received, not the drawer's
     * state when the listener was added.
     */
    public boolean open = false;

    public ToggleListener(Object host, Object delegate, ToggleDelegate toggle, Toolbar toolbar) {
        this.host = host;
        this.delegate = delegate;
        this.toggle = toggle;
        this.toolbar = toolbar;
    }

    /**
     * Sliding and state changes need no action; only the opened and closed endpoints swap the
     * handler.
     */
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // With a null toolbar only this flag changes.
        open = true;
        if (toolbar != null) toolbar.setNavigationOnClickListener(v -> {
            // The drawer is looked up through the view's parent on each tap; if that parent is not
            // a DrawerLayout, the tap does nothing.
            if (drawerView.getParent() instanceof DrawerLayout) ((DrawerLayout) drawerView.getParent()).closeDrawer(drawerView);
        });
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        open = false;
        if (toolbar != null) toolbar.setNavigationOnClickListener(v -> {
            if (drawerView.getParent() instanceof DrawerLayout) ((DrawerLayout) drawerView.getParent()).openDrawer(drawerView);
        });
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
