/*
 * A click listener whose action is picked by the integer type that each constructor sets, with
 * target and data holding objects that onClick casts back to the matching types. Type 0 pairs a
 * LocationSettingsItem with a SettingsActivity and starts a BackgroundTask. Type 1 builds a
 * menu-item stub from a toolbar wrapper's context and title and hands it to the window callback.
 * Type 2 stores a Context and Intent and starts the activity. The static reverseGeocode turns a
 * Location into address text using the SettingsActivity held by a type-0 listener.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.Window;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.util.List;

/**
 * A {@link android.view.View.OnClickListener}
 * which changes its behavior
 *
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int type;
	public final Object target;
	public final Object data;

	public ActionClickListener(final Context context, final Intent intent) {
		this.type = 2;
		this.target = context;
		this.data = intent;
	}

	/**
	 * Works only for a listener built with the SettingsActivity constructor, because target is
	 * cast to SettingsActivity. A missing geocoder or an empty result list throws an Exception
	 * carrying a localized message. The first address's lines from 0 to getMaxAddressLineIndex are
	 * joined with newlines, so a max index of 1 gives "line0\nline1". A negative index means there
	 * are no lines, and the code falls back to the feature name. If that is also null or empty,
	 * the result is an empty string.
	 */
	public static String reverseGeocode(final ActionClickListener listener, final Location location)
		throws Exception {
		final SettingsActivity owner = (SettingsActivity) listener.target;
		final Geocoder geocoder = GeocoderFactory.create(owner);
		if (geocoder == null) {
			throw new Exception(owner.getString(R.string.sorryNoGeocoderAvailableOnYourDevice));
		}

		final List<Address> addresses = geocoder.reverseGeocode(owner, location.getLatitude(), location.getLongitude());
		if (addresses.isEmpty()) {
			throw new Exception(owner.getString(R.string.noAddressFound));
		}

		final Address address = addresses.get(0);
		final StringBuilder addressBuilder = new StringBuilder();
		final int addrLines = address.getMaxAddressLineIndex();
		final String addrFirstLine = address.getFeatureName();
		if (addrLines >= 0) {
			for (int i = 0; i <= addrLines; i++) {
				if (addressBuilder.length() > 0) {
					addressBuilder.append("\n");
				}

				addressBuilder.append(address.getAddressLine(i));
			}
		} else if (addrFirstLine != null && addrFirstLine.length() > 0) {
			addressBuilder.append(addrFirstLine);
		}
		return addressBuilder.toString();
	}

	public ActionClickListener(final LocationSettingsItem locationSettings, final SettingsActivity settingsActivity) {
		this.type = 0;
		this.data = locationSettings;
		this.target = settingsActivity;
	}

	public ActionClickListener(final ToolbarWrapper wrapper) {
		this.type = 1;
		this.data = wrapper;
		Context ctx = wrapper.toolbar.getContext();
		CharSequence charSequence = wrapper.title;
		MenuItemStub subMenu = new MenuItemStub();
		subMenu.numericModifiers = 4096;
		subMenu.alphabeticModifiers = 4096;
		subMenu.iconTintList = null;
		subMenu.iconTintMode = null;
		subMenu.hasIconTint = false;
		subMenu.hasIconTintMode = false;
		subMenu.flags = 16;
		subMenu.context = ctx;
		subMenu.title = charSequence;
		this.target = subMenu;
	}

	@Override
	public final void onClick(View v) {
		switch (this.type) {
		case 0:
			new BackgroundTask(this, v, 1).execute(null);
			break;
		case 1:
			ToolbarWrapper wrapper = (ToolbarWrapper) data;
			Window.Callback callback = wrapper.windowCallback;

			// The stub is sent as feature 0, and only when a callback exists and the wrapper's
			// menu has been prepared. Otherwise the click does nothing.
			if (callback != null && wrapper.menuPrepared) {
				callback.onMenuItemSelected(0, (MenuItemStub) target);
			}
			break;

		// Covers type 2 and any other value. A missing activity is logged rather than rethrown, so
		// the click fails quietly.
		default:
			try {
				((Context) target).startActivity((Intent) data);
			} catch (ActivityNotFoundException e) {
				Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
			}

		}

	}
}
