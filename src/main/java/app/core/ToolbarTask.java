/*
 * Runnable that works on a toolbar in one of two ways, chosen by mode.
 */
package app.core;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
    public final int mode;
    public final Toolbar toolbar;

    public ToolbarTask(Toolbar toolbar, int i) {
        this.mode = i;
        this.toolbar = toolbar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 collapses the expanded action item when one exists; otherwise it does
                // nothing.
                ToolbarMenu toolbarMenu = this.toolbar.V;
                ToolbarMenuItem menuItem = toolbarMenu == null ? null : toolbarMenu.expandedItem;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            default:
                // Every mode other than 0 calls m() on the toolbar.
                this.toolbar.m();
                return;
        }
    }
}
