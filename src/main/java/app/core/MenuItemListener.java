package app.core;

import android.view.MenuItem;

/**
 * A menu item of the date and time bar: kind 2 shows the date picker, 0 the time picker, 1 both
 * together; the item is then checked. Kind 3 does nothing (the item before it is set up).
 */
public final class MenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final DateTimePanel panel;
    public final Object item;

    public MenuItemListener(int kind, DateTimePanel panel, Object item) {
        this.kind = kind;
        this.panel = panel;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                this.panel.showPanel(this.panel.timePicker);
                break;
            case 1:
                this.panel.showPanel(this.panel.legacyLayout);
                break;
            case 2:
                this.panel.showPanel(this.panel.datePicker);
                break;
            default:
                return false;
        }
        ((MenuItem) this.item).setChecked(true);
        return true;
    }
}
