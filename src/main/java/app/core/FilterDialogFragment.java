/*
 * Fills the arguments of a multi-choice filter dialog for the solar-system screen and sends the
 * user's choices back to it. prepareArguments reads the group selected in the activity and builds
 * one label per planet of that group, each with a 24 dp icon. It supplies the checked states from
 * the activity's filterChecked array, resetting that array when needed. onChoicesSelected hands
 * the result to applyFilter. Hosts that are not a SolarSystemHost get no arguments and no
 * callback.
 */
package app.core;

import android.graphics.drawable.Drawable;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2;

public final class FilterDialogFragment
	extends MultiChoiceDialogFragment {

	@Override
	public final void prepareArguments(HostActivity hostActivity) {
		if (hostActivity instanceof SolarSystemHost) {
			SolarSystemHost solarSystemHost = (SolarSystemHost)hostActivity;
			String title = hostActivity.getString(R.string.filter);
			this.requireArgs().putCharSequence("title", title);

			// The cast assumes every SolarSystemHost is a SolarSystemActivity2.
			SolarSystemActivity2 solarSystemActivity = (SolarSystemActivity2)solarSystemHost;
			PlanetGroup planetGroup =
				PlanetGroup.values()[solarSystemActivity.objectSelector.selectedIndex];
			FilterOption[] planets = planetGroup.getPlanets(false);
			CharSequence[] labels = new CharSequence[planets.length];
			for (int i = 0; i < labels.length; i++) {
				Drawable icon = EphemerisProvider.getDrawable(
						solarSystemActivity,
						PlanetIcons.iconFor(planets[i]));
				float width = DimensUtils.dpToPx(solarSystemActivity, 24.0F);
				float height = DimensUtils.dpToPx(solarSystemActivity, 24.0F);
				DrawableSpan span = new DrawableSpan(solarSystemActivity, icon, 0);
				span.widthPx = width;
				span.heightPx = height;
				labels[i] = ErrorUtil.buildDrawableTextRight(span, planets[i].getLabel());
			}

			this.requireArgs().putCharSequenceArray("text[]", labels);

			int planetGroup1 = solarSystemActivity.objectSelector.selectedIndex;
			int length = PlanetGroup.values()[planetGroup1].getPlanets(false).length;
			// The saved check states belong to one group. If their length differs from this
			// group's planet count, or they were made for another group, they are replaced by
			// all-checked states. Example: states saved for group 0 while group 1 is selected
			// become one true per planet of group 1.
			if (solarSystemActivity.filterChecked.length != length
					|| solarSystemActivity.filterMode != solarSystemActivity.objectSelector.selectedIndex) {
				solarSystemActivity.filterMode = solarSystemActivity.objectSelector.selectedIndex;
				solarSystemActivity.filterChecked = new boolean[length];

				for (int i = 0; i < length; i++) {
					solarSystemActivity.filterChecked[i] = true;
				}
			}

			boolean[] booleans = solarSystemActivity.filterChecked;
			this.requireArgs().putBooleanArray("checked[]", booleans);
			// Lays the choices out in two columns.
			this.requireArgs().putInt("columns", 2);
		}
	}

	@Override
	public final void onChoicesSelected(boolean[] checked) {
		HostActivity hostActivity = this.getHostActivity();
		if (hostActivity instanceof SolarSystemHost) {
			SolarSystemHost solarSystemHost = (SolarSystemHost)hostActivity;
			((SolarSystemActivity2)solarSystemHost).applyFilter(checked);
		}
	}
}
