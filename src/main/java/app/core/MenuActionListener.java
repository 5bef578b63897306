package app.core;

import android.view.MenuItem;

public interface MenuActionListener
{
	void onSelectionChanged(OptionsMenu menuBuilder, OptionsMenuItem menuItem);

	void onMenuItemSelected(OptionsMenu menuBuilder, MenuItem menuItem);
}
