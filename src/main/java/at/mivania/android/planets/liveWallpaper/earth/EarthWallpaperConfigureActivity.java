/*
 * Builds the settings screen for the day-night earth wallpaper: a header, an empty text row and
 * four check boxes under the keys cbRotation, cbSun, cbMoon and cbText. Each box is checked from
 * the shared preferences held by the fallback AppPrefs instance, defaulting to true except
 * showText, which defaults to false. The content view is a ConfigView built from a RotationMatrix
 * and an Elements instance.
 */
package at.mivania.android.planets.liveWallpaper.earth;

import android.content.SharedPreferences;
import android.os.Bundle;

import at.mivania.android.planets.R;

import app.core.AppPrefs;
import app.core.BooleanStateFlow;
import app.core.CheckBox;
import app.core.ConfigView;
import app.core.DialogUtils;
import app.core.Elements;
import app.core.HostActivity;
import app.core.RotationMatrix;
import app.core.SettingsGroup;

public class EarthWallpaperConfigureActivity extends HostActivity {

	public static final int DEFAULT_FLAG = 0;

	public SettingsGroup prefBuilder;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefBuilder = DialogUtils.newDefault().createGroup(this, false);
		// The header joins the wallpaper label and the day-night label with a space.
		prefBuilder.setHeader(2, getString(R.string.wallpaper) + " " + getString(R.string.smpWallpaperDayNight));
		// Each newRow starts a row for one check box, and column 1 is made scrollable.
		prefBuilder.addText("")
				.newRow().addCheckBox(R.string.rotation, "cbRotation")
				.newRow().addCheckBox(R.string.showSun, "cbSun")
				.newRow().addCheckBox(R.string.showMoon, "cbMoon")
				.newRow().addCheckBox(R.string.showText, "cbText")
				.setScrollableColumn(1);

		// Its preferences field is cast to SharedPreferences for each read below.
		final BooleanStateFlow prefs = AppPrefs.getFallbackInstance();

        ((CheckBox) prefBuilder.findByKey("cbRotation"))
				.setChecked(((SharedPreferences) prefs.preferences).getBoolean("wallpaper.dn.rotate", true));

        ((CheckBox) prefBuilder.findByKey("cbSun"))
				.setChecked(((SharedPreferences) prefs.preferences).getBoolean("wallpaper.dn.showSun", true));

        ((CheckBox) prefBuilder
				.findByKey("cbMoon"))
				.setChecked(((SharedPreferences) prefs.preferences).getBoolean("wallpaper.dn.showMoon", true));

        ((CheckBox) prefBuilder
				.findByKey("cbText"))
				.setChecked(((SharedPreferences) prefs.preferences).getBoolean("wallpaper.dn.showText", false));

        final RotationMatrix frameLayout = new RotationMatrix(5, this);
        final ConfigView configView = new ConfigView(this, frameLayout, new Elements(2, this));

        setContentView(configView);
	}


}
