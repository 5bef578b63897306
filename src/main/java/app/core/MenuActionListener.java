/*
 * Menu callback: one method reports a selection change, the other a selected item.
 */
package app.core;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuActionListener
{
	void onSelectionChanged(MenuBuilder menuBuilder, MenuItemImpl menuItem);

	void onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem);
}
