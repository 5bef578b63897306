/*
 * Builds the location settings page, where the user picks either detected location (optionally
 * GPS) or a fixed longitude/latitude. The constructor lays out the form and wires the radio and
 * geocoding buttons. load copies preferences under the "locationsupplier." prefix into the fields,
 * and validate range-checks the entered coordinates. save writes the fields back, applies them and
 * refreshes every registered LocationProvider. Widgets are looked up by the string keys
 * "rbDetect", "rbFixed", "cbUseGps", "lon" and "lat", so these must match between layout and use.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.util.Set;

public final class LocationSettingsItem implements SettingsItem {

	public final SettingsActivity activity;
	public final BaseTask preferences;
	public final Configuration2 form;
	public final ButtonField geocodeButton;
	public final ButtonField reverseGeocodeButton;
	public final View view;

	public LocationSettingsItem(final SettingsActivity activity, final BaseTask preferences) {
		this.activity = activity;
		this.preferences = preferences;

		// Tablet mode needs landscape orientation and a width of at least 600 in pixels divided by
		// density. For example, 1920 px at density 2.0 gives 960, which qualifies, while 1000 px
		// at 2.0 gives 500, which does not.
		final boolean tabletMode = DisplayUtils.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE
				&& (((float) DisplayUtils.getDisplayMetrics(activity).widthPixels)
				/ (float) DisplayUtils.getDisplayMetrics(activity).density) >= 600.0f;

		// In tablet mode the mode and detect widgets span 1 and the fixed-location section starts
		// a new column. Otherwise they span 4 and the section goes on a new row.
		final int horizontalSize1 = (tabletMode ? 1 : 4);

		this.form = DialogUtils.newDefault().createForm(activity, true);

		final RadioField detectLocationButton = new RadioField(activity, "rbDetect",
				activity.getString(R.string.detectLocation));

		final RadioField fixedLocationButton = new RadioField(activity, "rbFixed",
				activity.getString(R.string.fixedLocation));

		final CheckBoxField useGps = new CheckBoxField("cbUseGps", activity,
				activity.getString(R.string.useGps), null);

		this.form.addHeading(R.string.mode, horizontalSize1);
		final Configuration2 detectRow = this.form.add(detectLocationButton, horizontalSize1).newRow();
		// Both radio rows are given the same group name, "detection".
		detectRow.setGroup("rbDetect", "detection");

		final Configuration2 fixedRow = detectRow.add(fixedLocationButton, horizontalSize1).newRow();
		fixedRow.setGroup("rbFixed", "detection");

		// detect location
		{
			fixedRow.addHeading(R.string.detectLocation, horizontalSize1);
			fixedRow.add(useGps, horizontalSize1);

			if (tabletMode) {
				this.form.newColumn();
			} else {
				this.form.newRow();
			}
		}

		// The fixed-location heading always spans 4, whatever the tablet mode.
		this.form.addHeading(R.string.fixedLocation, 4);
		final Configuration2 longitudeRow = this.form.addLabel(R.string.longitude);
		longitudeRow.addNumberField(8, "lon");
		// Finishes the longitude row with a degree sign and a help button, then chains onto a new
		// row for latitude.
		final Configuration2 latitudeRow = longitudeRow.addText("\u00b0")
				.addIconButton(R.drawable.help_small, new HelpAction(R.string.enterNegativeValueForWesternHemisphere, 2, this))
				.newRow()
				.addLabel(R.string.latitude);
		latitudeRow.addNumberField(8, "lat");
		latitudeRow.addText("\u00b0")
				.addIconButton(R.drawable.help_small, new HelpAction(R.string.enterNegativeValueForSouthernHemisphere, 2, this))
				.newRow();

		final ClickHandler geocodeButtonClicked = new ClickHandler(13, this);
		final ButtonField geocode = new ButtonField(activity, activity.getString(R.string.geocoding), geocodeButtonClicked);
		geocode.setIcon(EphemerisProvider.getDrawable(activity, R.drawable.geocoder_small));
		this.geocodeButton = geocode;

		final ActionClickListener reverseGeocodeButtonClicked = new ActionClickListener(this, activity);
		final ButtonField reverseGeocode = new ButtonField(activity, activity.getString(R.string.reverseGeocoding), reverseGeocodeButtonClicked);
		reverseGeocode.setIcon(EphemerisProvider.getDrawable(activity, R.drawable.geocoder_small));
		this.reverseGeocodeButton = reverseGeocode;

		this.form.add(this.geocodeButton, 4).newRow()
				.add(this.reverseGeocodeButton, 4).newRow()
				.stretchColumn(1, true);

		// Runs before load(), so it reflects the radios' initial checked state until the change
		// handler installed below fires.
		updateEnabledState();

		((RadioField) this.form.find("rbFixed")).onChange = new StateChangeHandler(6, this);
		// finish() is called before getView() reads the built view.
		this.form.finish();
		this.view = form.getView();
	}

	/**
	 * Enables the coordinate fields and both geocoding buttons only when the fixed radio is
	 * checked, and enables the GPS checkbox only when it is not.
	 */
	public final void updateEnabledState() {
		final boolean fixedLocationEnabled = ((CheckableField) this.form.find("rbFixed")).isChecked();

		this.form.find("lon").getView().setEnabled(fixedLocationEnabled);
		this.form.find("lat").getView().setEnabled(fixedLocationEnabled);
		this.form.find("cbUseGps").getView().setEnabled(!fixedLocationEnabled);

		((Button) geocodeButton.view).setEnabled(fixedLocationEnabled);
		((Button) reverseGeocodeButton.view).setEnabled(fixedLocationEnabled);
	}

	@Override
	public final String getTitle() {
		return activity.getString(R.string.location);
	}

	@Override
	public final Drawable getIcon() {
		return EphemerisProvider.getDrawable(activity, R.drawable.location_small);
	}

	@Override
	public final View getView() {
		return view;
	}

	@Override
	public final SettingsItem load() {
		// A missing useFixedLocation key reads as false, which checks rbDetect. The GPS box is
		// checked when the stored accuracy is at least Priority.HIGHEST.
		final BaseTask b = this.preferences;
		final BooleanStateFlow v = (BooleanStateFlow) b.store;

		((CheckableField) this.form.find((((SharedPreferences) ((PreferenceStore) v).sharedPreferences)
				.getBoolean("locationsupplier.".concat("useFixedLocation"), false) ? "rbFixed" : "rbDetect")))
				.setChecked(true);
		((CheckableField) this.form.find("cbUseGps")).setChecked(b.getAccuracy().isAtLeast(Priority.HIGHEST));

		// This default is used when no fixed longitude has been saved. The same literal is
		// repeated in getLongitude.
		final double defdbLongitude = 13.377778;

		double longitude = ((PreferenceStore) v).getDouble("locationsupplier.".concat("fixedLongitude"), defdbLongitude);

		((NumericSlider) this.form.find("lon")).setValue(longitude);

		final double defdbLatitude = 52.516389;

		double latitude = ((PreferenceStore) v).getDouble("locationsupplier.".concat("fixedLatitude"), defdbLatitude);

		((NumericSlider) this.form.find("lat")).setValue(latitude);

		return this;
	}

	/**
	 * The stored fixed latitude, or the default when none is saved, is passed to the field's
	 * getValue together with the field itself.
	 */
	public final double getLatitude() {
		return ((NumericSlider) this.form.find("lat"))
				.getValue(((PreferenceStore) (BooleanStateFlow) preferences.store)
						.getDouble("locationsupplier.".concat("fixedLatitude"), 52.516389));
	}

	public final double getLongitude() {
		return ((NumericSlider) this.form.find("lon"))
				.getValue(((PreferenceStore) (BooleanStateFlow) preferences.store)
						.getDouble("locationsupplier.".concat("fixedLongitude"), 13.377778));
	}

	@Override
	public final SettingsItem save() {
		final BaseTask b = this.preferences;
		final BooleanStateFlow v = (BooleanStateFlow) b.store;

		final String n = "locationsupplier.".concat("useFixedLocation");
		boolean bVal = ((CheckableField) this.form.find("rbFixed")).isChecked();
		((SharedPreferences.Editor) ((PreferenceStore) v).editor).putBoolean(n, bVal);

		Priority priority = (((CheckableField) this.form.find("cbUseGps")).isChecked() ? Priority.HIGHEST : Priority.BLOCK_LEVEL);
		((SharedPreferences.Editor) ((PreferenceStore) v).editor).putString("locationsupplier.".concat("accuracy"), priority.name());

		((PreferenceStore) v).putDouble("locationsupplier.".concat("fixedLongitude"), getLongitude());
		((PreferenceStore) v).putDouble("locationsupplier.".concat("fixedLatitude"), getLatitude());

		((PreferenceStore) v).apply();

		for (LocationProvider provider : (Set<LocationProvider>) LocationProviders.all) {
			b.refresh(provider);
		}

		return this;
	}

	@Override
	public final SettingsItem validate() {
		double latitude;

		try {
			final double longitude = getLongitude();
			latitude = getLatitude();

			final Context context = activity;

			if (longitude < -180.0 || longitude > 180.0) {
				throw new Exception(context.getString(R.string.lonWrongRange));
			}

			if (latitude < -90.0 || latitude > 90.0) {
				throw new Exception(context.getString(R.string.latWrongRange));
			}

			return this;
		} catch (Throwable throwable) {
			// Anything thrown here, including the range exceptions and anything from the getters,
			// is rethrown unchanged even though validate declares no checked exceptions.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
