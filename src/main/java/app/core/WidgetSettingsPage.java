/*
 * Builds the settings form for one kind of home screen widget, loads stored values into it, and
 * saves them back. Each constructor fixes `kind` and nests a per-widget section inside an outer
 * layout that also holds a type-wide update-period choice. `setMinZoom` fills the form, from the
 * widget's own preferences file when an id is given and otherwise from the type-wide store reached
 * through `AppPrefs.getFallbackInstance()`. `setMaxZoom` writes the form into both stores. Control
 * keys chosen in the constructors must match the `find` keys used by both methods, or the casts
 * and lookups there will not reach the intended control.
 */
package app.core;

import android.widget.Checkable;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import at.mivania.android.planets.MoonsWidgetProvider;
import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.widget.DayNightWidgetConfigure;
import at.mivania.android.planets.gui.settings.widget.GlobeWidgetConfigure;
import at.mivania.android.planets.gui.settings.widget.LunarPhaseWidgetConfigure;
import at.mivania.android.planets.gui.settings.widget.MoonsWidgetConfigure;
import at.mivania.android.planets.gui.settings.widget.SkyNowWidgetConfigure;
import at.mivania.android.planets.gui.settings.widget.SolarSystemWidgetConfigure;

/*
 * Settings page of the home screen widgets; kind selects the widget type
 * (0 day/night, 1 globe, 2 lunar phase, 3 moons, 4 sky now, 5 solar system).
 */
public final class WidgetSettingsPage extends AppUtils
{
	/**
	 * Set once by the constructor that was called, with values 0 to 5; both `setMinZoom` and
	 * `setMaxZoom` switch on it, and kind 5 reaches their `default` branches.
	 */
	public final int kind;
	/**
	 * Outer layout built by the constructor; every control is looked up in it by key, so the same
	 * instance carries values from `setMinZoom` through user edits to `setMaxZoom`.
	 */
	public final Configuration2 panel;

	/**
	 * Returns the layout built once in the constructor rather than building a new one, so the
	 * values loaded by `setMinZoom` stay in the controls the caller shows.
	 */
	@Override
	public final Configuration2 buildPreferences()
	{
		return panel;
	}

	/**
	 * Copies stored settings into the controls for the current kind and returns this page. The
	 * update period always comes from the type-wide store. The other fields come from the widget's
	 * own file when `widgetId` is non-null, and otherwise from the type-wide keys prefixed
	 * "widget.<kind>.". Kind 3 is the exception: without an id it uses fixed defaults.
	 */
	@Override
	public final AppUtils setMinZoom(Integer widgetId)
	{
		switch (kind) {
			case 0: {
				Configuration2 panel = this.panel;
				// The period is stored as an int number of minutes (default 30) and converted to a
				// string to match the choice's value strings, e.g. 30 becomes "30".
				final Selectable cbUpdatePeriod = (Selectable) panel.find("updatePeriod");
				((ChoicePreference) cbUpdatePeriod).setValue(Integer.toString(AppPrefs.getFallbackInstance().getInt("widget.dn.updateMins", 30)));
				// A non-null id means an existing widget is being edited, so its own file wins
				// over the type-wide defaults.
				if (widgetId != null) {
					// The per-widget file is named by `AppPrefs.widgetPrefsName` and uses short
					// keys without the "widget.dn." prefix.
					final SharedPreferences p = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE);
					p.edit();
					((NumericSlider) panel.find("size")).setNumber(p.getFloat("sizeWidget", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(p.getBoolean("autoSizeWidget", true));
					((Checkable) panel.find("cbSun")).setChecked(p.getBoolean("showSun", true));
					((Checkable) panel.find("cbMoon")).setChecked(p.getBoolean("showMoon", false));
					((Checkable) panel.find("cbText")).setChecked(p.getBoolean("showText", false));
					((Checkable) panel.find("cbTime")).setChecked(p.getBoolean("showTime", true));
				} else {
					// No widget id: fall back to the defaults shared by all day/night widgets,
					// reading most keys directly from the underlying `SharedPreferences`.
					final BooleanStateFlow p = AppPrefs.getFallbackInstance();
					((NumericSlider) panel.find("size")).setNumber(((SharedPreferences) p.prefs).getFloat("widget.dn.size", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.dn.autoSize", true));
					// In the type-wide store these flags are ints (1/0, written by setMaxZoom),
					// while the per-widget file holds booleans. Any nonzero int counts as on.
					((Checkable) panel.find("cbSun")).setChecked(p.getInt("widget.dn.showSun", 1) != 0);
					((Checkable) panel.find("cbMoon")).setChecked(p.getInt("widget.dn.showMoon", 0) != 0);
					((Checkable) panel.find("cbText")).setChecked(p.getInt("widget.dn.showText", 0) != 0);
					((Checkable) panel.find("cbTime")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.dn.showTime", true));
				}
			}
			break;

			// Globe: same split as kind 0, plus longitude and latitude, each with a "use current"
			// switch.
			case 1: {
				Configuration2 panel = this.panel;
				final Selectable cbUpdatePeriod = (Selectable) panel.find("updatePeriod");
				((ChoicePreference) cbUpdatePeriod).setValue(Integer.toString(AppPrefs.getFallbackInstance().getInt("widget.gl.updateMins", 30)));
				if (widgetId != null) {
					// Per-widget globe file; lon and lat here are doubles saved by `setMaxZoom` as
					// long bits.
					final SharedPreferences p = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE);
					p.edit();
					((NumericSlider) panel.find("size")).setNumber(p.getFloat("sizeWidget", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(p.getBoolean("autoSizeWidget", true));
					((Checkable) panel.find("cbLon")).setChecked(p.getBoolean("useCurLon", true));
					((Checkable) panel.find("cbLat")).setChecked(p.getBoolean("useCurLat", true));
					((NumericSlider) panel.find("lon")).setDecimal(getDouble(p, "lon", 0.0));
					((NumericSlider) panel.find("lat")).setDecimal(getDouble(p, "lat", 0.0));
					((Checkable) panel.find("showCircles")).setChecked(p.getBoolean("showCircles", true));
					((Checkable) panel.find("showTime")).setChecked(p.getBoolean("showTime", true));
				} else {
					// Type-wide globe defaults. Here lon and lat go through the store's own
					// `getDouble`, not the local helper.
					final BooleanStateFlow p = AppPrefs.getFallbackInstance();
					((NumericSlider) panel.find("size")).setNumber(((SharedPreferences) p.prefs).getFloat("widget.gl.size", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.gl.autoSize", true));
					((Checkable) panel.find("cbLon")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.gl.lon.useCurrent", true));
					((Checkable) panel.find("cbLat")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.gl.lat.useCurrent", true));
					((NumericSlider) panel.find("lon")).setDecimal(p.getDouble("widget.gl.lon", 0.0));
					((NumericSlider) panel.find("lat")).setDecimal(p.getDouble("widget.gl.lat", 0.0));
					((Checkable) panel.find("showCircles")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.gl.showCircles", true));
					((Checkable) panel.find("showTime")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.gl.showTime", true));
				}
			}
			break;

			// Lunar phase: the illumination and position flags are booleans per widget but ints in
			// the type-wide store.
			case 2: {
				Configuration2 panel = this.panel;
				final Selectable cbUpdatePeriod = (Selectable) panel.find("updatePeriod");
				((ChoicePreference) cbUpdatePeriod).setValue(Integer.toString(AppPrefs.getFallbackInstance().getInt("widget.lp.updateMins", 30)));
				if (widgetId != null) {
					// Per-widget lunar file, short keys without prefix.
					final SharedPreferences p = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE);
					p.edit();
					((NumericSlider) panel.find("size")).setNumber(p.getFloat("sizeWidget", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(p.getBoolean("autoSizeWidget", true));
					((Checkable) panel.find("cbTime")).setChecked(p.getBoolean("showTime", true));
					((Checkable) panel.find("cbIllu")).setChecked(p.getBoolean("showIllumination", false));
					((Checkable) panel.find("cbPos")).setChecked(p.getBoolean("showPosition", false));
				} else {
					// Type-wide lunar defaults; the flags are read as ints where any nonzero value
					// means on.
					final BooleanStateFlow p = AppPrefs.getFallbackInstance();
					((NumericSlider) panel.find("size")).setNumber(((SharedPreferences) p.prefs).getFloat("widget.lp.size", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.lp.autoSize", true));
					((Checkable) panel.find("cbTime")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.lp.showTime", true));
					((Checkable) panel.find("cbIllu")).setChecked(p.getInt("widget.lp.showIllumination", 0) != 0);
					((Checkable) panel.find("cbPos")).setChecked(p.getInt("widget.lp.showPosition", 0) != 0);
				}
			}
			break;

			// Moons: only the update period has a type-wide key. All other fields exist only per
			// widget, so without an id the controls get fixed defaults.
			case 3: {
				Configuration2 panel = this.panel;
				final Selectable cbUpdatePeriod = (Selectable) panel.find("updatePeriod");
				((ChoicePreference) cbUpdatePeriod).setValue(Integer.toString(AppPrefs.getFallbackInstance().getInt("widget.mo.updateMins", 30)));
				// Stays null when no widget id is given; every read below checks for null and
				// substitutes a fixed default.
				BooleanStateFlow p = null;
				if (widgetId != null)
					p = new AppPrefs(widgetId);
				final Selectable cbSystem = (Selectable) panel.find("system");
				// Index 2 is selected when there is no widget id or when no system name matches
				// the stored string.
				int selection = 2;
				if (p != null) {
					// The system is stored by name rather than by index.
					final String system = ((SharedPreferences) p.prefs).getString("system", "");
					// Compares case-insensitively because `setMaxZoom` stores the name lowercased.
					// The loop stops at the first match, so the index follows the order of
					// `MoonsWidgetProvider.systems`.
					for (int i = 0; i < MoonsWidgetProvider.systems.length; i++) {
						if (((PlanetDelegate) MoonsWidgetProvider.systems[i]).getInfo().getName().equalsIgnoreCase(system)) {
							selection = i;
							break;
						}
					}
				}
				((ChoicePreference) cbSystem).setSelection(selection);
				((NumericSlider) panel.find("scaleTo")).setNumberWithDigits(0, p != null ? ((SharedPreferences) p.prefs).getFloat("scaleTo", 100.0f) : 100.0f);
				((NumericSlider) panel.find("transparency")).setNumberWithDigits(0, p != null ? ((SharedPreferences) p.prefs).getFloat("bgTransparency", 50.0f) : 50.0f);
				((NumericSlider) panel.find("rotation")).setNumberWithDigits(0, p != null ? ((SharedPreferences) p.prefs).getFloat("rotation", 0.0f) : 0.0f);
				((Checkable) panel.find("cbTime")).setChecked(p == null || ((SharedPreferences) p.prefs).getBoolean("showTime", true));
			}
			break;

			// Sky now: sizes and transparency are float percentages in both stores.
			case 4: {
				Configuration2 panel = this.panel;
				final Selectable cbUpdatePeriod = (Selectable) panel.find("updatePeriod");
				((ChoicePreference) cbUpdatePeriod).setValue(Integer.toString(AppPrefs.getFallbackInstance().getInt("widget.sn.updateMins", 30)));
				if (widgetId != null) {
					// Per-widget sky file; the transparency default here is 50.
					final SharedPreferences p = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE);
					p.edit();
					((NumericSlider) panel.find("size")).setNumber(p.getFloat("sizeWidget", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(p.getBoolean("autoSizeWidget", true));
					((NumericSlider) panel.find("sizePlanets")).setNumber(p.getFloat("sizePlanets", 100.0f));
					((NumericSlider) panel.find("transparency")).setNumber(p.getFloat("bgTransparency", 50.0f));
					((Checkable) panel.find("cbTime")).setChecked(p.getBoolean("showTime", true));

				} else {
					// Type-wide sky defaults; the transparency default here is 20, unlike the 50
					// used per widget.
					final BooleanStateFlow p = AppPrefs.getFallbackInstance();
					((NumericSlider) panel.find("size")).setNumber(((SharedPreferences) p.prefs).getFloat("widget.sn.size", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.sn.autoSize", true));
					((NumericSlider) panel.find("sizePlanets")).setNumber(((SharedPreferences) p.prefs).getFloat("widget.sn.planets.size", 100.0f));
					((NumericSlider) panel.find("transparency")).setNumber(((SharedPreferences) p.prefs).getFloat("widget.sn.bg.transparency", 20.0f));
					((Checkable) panel.find("cbTime")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.sn.showTime", true));
				}
			}
			break;

			// Solar system, reached for kind 5. Its period default is 720 minutes, matching its
			// longer choice list.
			default: {
				Configuration2 panel = this.panel;
				final Selectable cbUpdatePeriod = (Selectable) panel.find("updatePeriod");
				((ChoicePreference) cbUpdatePeriod).setValue(Integer.toString(AppPrefs.getFallbackInstance().getInt("widget.ss.updateMins", 720)));
				if (widgetId != null) {
					final SharedPreferences p = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE);
					p.edit();
					((NumericSlider) panel.find("sizeOrbits")).setNumber(p.getFloat("sizeWidget", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(p.getBoolean("autoSizeWidget", true));
					((NumericSlider) panel.find("sizePlanets")).setNumber(p.getFloat("sizePlanets", 100.0f));
					((NumericSlider) panel.find("transparency")).setNumber(p.getFloat("bgTransparency", 50.0f));
					((ChoicePreference) (Selectable) panel.find("cbPlanets")).setSelection(getInt(p, "planets", 0));
					((Checkable) panel.find("cbNames")).setChecked(p.getBoolean("showNames", true));
					((Checkable) panel.find("cbTime")).setChecked(p.getBoolean("showTime", true));

				} else {
					// Type-wide solar defaults, under "widget.ss." keys.
					final BooleanStateFlow p = AppPrefs.getFallbackInstance();
					((NumericSlider) panel.find("sizeOrbits")).setNumber(((SharedPreferences) p.prefs).getFloat("widget.ss.orbits.size", 100.0f));
					((Checkable) panel.find("cbAuto")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.ss.orbits.autoSize", true));
					((NumericSlider) panel.find("sizePlanets")).setNumber(((SharedPreferences) p.prefs).getFloat("widget.ss.planets.size", 100.0f));
					((NumericSlider) panel.find("transparency")).setNumber(((SharedPreferences) p.prefs).getFloat("widget.ss.bg.transparency", 50.0f));
					((ChoicePreference) (Selectable) panel.find("cbPlanets")).setSelection(p.getInt("widget.ss.planets", 0));
					((Checkable) panel.find("cbNames")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.ss.showNames", true));
					((Checkable) panel.find("cbTime")).setChecked(((SharedPreferences) p.prefs).getBoolean("widget.ss.showTime", true));
				}
			}
			break;
		}
		// Returns this page so calls can be chained.
		return this;
	}

	/*
	 * Reads a double stored as long bits; falls back to an int or float entry
	 * when the key holds another type.
	 */
	private static double getDouble(SharedPreferences p, String key, double defValue)
	{
		// Tries a long, then an int, as the raw bits of a double; if that fails, it tries a float
		// read, and if everything fails it keeps the default.
		double value;
		try {
			// The default is encoded as bits first, so a missing key decodes back to exactly
			// `defValue`.
			long bits = Double.doubleToLongBits(defValue);
			try {
				// `SharedPreferences.getLong` throws `ClassCastException` when the key holds a
				// different type, which leads to the int attempt.
				bits = p.getLong(key, bits);
			} catch (Exception e) {
				try {
					// If the int read also throws, `bits` still holds the encoded default.
					bits = p.getInt(key, (int) bits);
				} catch (Exception e1) {
				}
			}
			// Reverses the `Double.doubleToLongBits` used by `setMaxZoom` for lon and lat, so a
			// stored 12.5 reads back as exactly 12.5.
			value = Double.longBitsToDouble(bits);
		} catch (Exception e) {
			value = defValue;
			try {
				// Float fallback: the default is narrowed to float for the lookup and the result
				// is widened back to double.
				value = p.getFloat(key, (float) defValue);
			} catch (Exception e1) {
			}
		}
		return value;
	}

	/*
	 * Reads an int; falls back to a long entry when the key holds another type.
	 */
	private static int getInt(SharedPreferences p, String key, int defValue)
	{
		int value;
		try {
			// `getInt` throws `ClassCastException` when the key holds a non-int value.
			value = p.getInt(key, defValue);
		} catch (Exception e) {
			value = defValue;
			try {
				// A stored long is narrowed by the cast; values outside the int range wrap around.
				value = (int) p.getLong(key, defValue);
			} catch (Exception e1) {
			}
		}
		return value;
	}

	@Override
	public final AppUtils setMaxZoom(Integer widgetId)
	{
		switch (kind) {
			case 0: {
				// Type-wide store; its puts take effect with the `commit` below.
				final BooleanStateFlow p = AppPrefs.getFallbackInstance();
				Configuration2 panel = this.panel;
				// The choice string is parsed and clamped to 15..60 minutes: "30" stays 30, while
				// 90 would become 60. A non-numeric value makes `parseInt` throw before anything
				// is written.
				p.putInt(Math.max(Math.min(Integer.parseInt(((ChoicePreference) (Selectable) panel.find("updatePeriod")).getValue()), 60), 15), "widget.dn.updateMins");
				// Size is clamped to 50..800 for the type-wide default only; the per-widget copy
				// below is not clamped.
				p.putFloat("widget.dn.size", Math.max(Math.min(((NumericSlider) panel.find("size")).getFloat(100.0f), 800.0f), 50.0f));
				p.putBoolean("widget.dn.autoSize", ((Checkable) panel.find("cbAuto")).isChecked());
				// The type-wide flags are stored as 1 or 0, the form that `setMinZoom` reads back
				// with `!= 0`.
				p.putInt(((Checkable) panel.find("cbSun")).isChecked() ? 1 : 0, "widget.dn.showSun");
				p.putInt(((Checkable) panel.find("cbMoon")).isChecked() ? 1 : 0, "widget.dn.showMoon");
				p.putInt(((Checkable) panel.find("cbText")).isChecked() ? 1 : 0, "widget.dn.showText");
				p.putBoolean("widget.dn.showTime", ((Checkable) panel.find("cbTime")).isChecked());
				// Commits the type-wide values before the per-widget editor is opened, so they are
				// already written even if the second write fails.
				p.commit();
				// The per-widget file, with the short keys that `setMinZoom` reads when given the
				// same id.
				final SharedPreferences.Editor e = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE).edit();
				e.putFloat("sizeWidget", ((NumericSlider) panel.find("size")).getFloat(100.0f));
				e.putBoolean("autoSizeWidget", ((Checkable) panel.find("cbAuto")).isChecked());
				e.putBoolean("showSun", ((Checkable) panel.find("cbSun")).isChecked());
				e.putBoolean("showMoon", ((Checkable) panel.find("cbMoon")).isChecked());
				e.putBoolean("showText", ((Checkable) panel.find("cbText")).isChecked());
				e.putBoolean("showTime", ((Checkable) panel.find("cbTime")).isChecked());
				// Commits the per-widget values.
				e.commit();
			}
			break;

			case 1: {
				final BooleanStateFlow p = AppPrefs.getFallbackInstance();
				Configuration2 panel = this.panel;
				// Globe period, clamped to 15..60 minutes like kind 0.
				p.putInt(Math.max(Math.min(Integer.parseInt(((ChoicePreference) (Selectable) panel.find("updatePeriod")).getValue()), 60), 15), "widget.gl.updateMins");
				p.putFloat("widget.gl.size", Math.max(Math.min(((NumericSlider) panel.find("size")).getFloat(100.0f), 800.0f), 50.0f));
				p.putBoolean("widget.gl.autoSize", ((Checkable) panel.find("cbAuto")).isChecked());
				p.putBoolean("widget.gl.lon.useCurrent", ((Checkable) panel.find("cbLon")).isChecked());
				p.putBoolean("widget.gl.lat.useCurrent", ((Checkable) panel.find("cbLat")).isChecked());
				// Longitude is clamped to -180..180 and latitude on the next line to -90..90; e.g.
				// 200 is saved as 180.
				p.putDouble("widget.gl.lon", Math.max(Math.min(((NumericSlider) panel.find("lon")).getDouble(0.0), 180.0), -180.0));
				p.putDouble("widget.gl.lat", Math.max(Math.min(((NumericSlider) panel.find("lat")).getDouble(0.0), 90.0), -90.0));
				p.putBoolean("widget.gl.showCircles", ((Checkable) panel.find("showCircles")).isChecked());
				p.putBoolean("widget.gl.showTime", ((Checkable) panel.find("showTime")).isChecked());
				p.commit();
				final SharedPreferences.Editor e = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE).edit();
				e.putFloat("sizeWidget", ((NumericSlider) panel.find("size")).getFloat(100.0f));
				e.putBoolean("autoSizeWidget", ((Checkable) panel.find("cbAuto")).isChecked());
				e.putBoolean("useCurLon", ((Checkable) panel.find("cbLon")).isChecked());
				e.putBoolean("useCurLat", ((Checkable) panel.find("cbLat")).isChecked());
				// Stored as long bits so the value keeps full double precision; `getDouble`
				// decodes it. It is not clamped here.
				e.putLong("lon", Double.doubleToLongBits(((NumericSlider) panel.find("lon")).getDouble(0.0)));
				e.putLong("lat", Double.doubleToLongBits(((NumericSlider) panel.find("lat")).getDouble(0.0)));
				e.putBoolean("showCircles", ((Checkable) panel.find("showCircles")).isChecked());
				e.putBoolean("showTime", ((Checkable) panel.find("showTime")).isChecked());
				e.commit();
			}
			break;

			case 2: {
				final BooleanStateFlow p = AppPrefs.getFallbackInstance();
				Configuration2 panel = this.panel;
				// Lunar period, clamped to 15..60 minutes.
				p.putInt(Math.max(Math.min(Integer.parseInt(((ChoicePreference) (Selectable) panel.find("updatePeriod")).getValue()), 60), 15), "widget.lp.updateMins");
				p.putFloat("widget.lp.size", Math.max(Math.min(((NumericSlider) panel.find("size")).getFloat(100.0f), 800.0f), 50.0f));
				p.putBoolean("widget.lp.autoSize", ((Checkable) panel.find("cbAuto")).isChecked());
				// The type-wide flags are ints 1/0, while the per-widget copies below are
				// booleans.
				p.putInt(((Checkable) panel.find("cbIllu")).isChecked() ? 1 : 0, "widget.lp.showIllumination");
				p.putInt(((Checkable) panel.find("cbPos")).isChecked() ? 1 : 0, "widget.lp.showPosition");
				p.putBoolean("widget.lp.showTime", ((Checkable) panel.find("cbTime")).isChecked());
				p.commit();
				final SharedPreferences.Editor e = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE).edit();
				e.putFloat("sizeWidget", ((NumericSlider) panel.find("size")).getFloat(100.0f));
				e.putBoolean("autoSizeWidget", ((Checkable) panel.find("cbAuto")).isChecked());
				e.putBoolean("showIllumination", ((Checkable) panel.find("cbIllu")).isChecked());
				e.putBoolean("showPosition", ((Checkable) panel.find("cbPos")).isChecked());
				e.putBoolean("showTime", ((Checkable) panel.find("cbTime")).isChecked());
				e.commit();
			}
			break;

			// Moons write only the period to the type-wide store; everything else goes to the
			// widget's file.
			case 3: {
				final BooleanStateFlow p = AppPrefs.getFallbackInstance();
				Configuration2 panel = this.panel;
				p.putInt(Math.max(Math.min(Integer.parseInt(((ChoicePreference) (Selectable) panel.find("updatePeriod")).getValue()), 60), 15), "widget.mo.updateMins");
				// Commits the period alone before the per-widget editor is opened.
				p.commit();
				final SharedPreferences.Editor e = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE).edit();
				// The spinner position indexes `MoonsWidgetProvider.systems` directly, because the
				// constructor filled the choice in that order. The name is lowercased, which the
				// case-insensitive compare in `setMinZoom` accepts.
				e.putString("system", ((PlanetDelegate) MoonsWidgetProvider.systems[((ChoicePreference) (Selectable) panel.find("system")).spinner.getSelectedItemPosition()]).getInfo().getName().toLowerCase());
				// Scale is clamped to 10..200, transparency to 0..100 and rotation to -180..180;
				// e.g. a rotation of 270 gives `min(180, 270) = 180`, then `max(-180, 180) = 180`.
				e.putFloat("scaleTo", Math.max(10.0f, Math.min(200.0f, ((NumericSlider) panel.find("scaleTo")).getFloat(100.0f))));
				e.putFloat("bgTransparency", Math.max(0.0f, Math.min(100.0f, ((NumericSlider) panel.find("transparency")).getFloat(50.0f))));
				e.putFloat("rotation", Math.max(-180.0f, Math.min(180.0f, ((NumericSlider) panel.find("rotation")).getFloat(0.0f))));
				e.putBoolean("showTime", ((Checkable) panel.find("cbTime")).isChecked());
				e.commit();
			}
			break;

			case 4: {
				final BooleanStateFlow p = AppPrefs.getFallbackInstance();
				Configuration2 panel = this.panel;
				// Sky now period, clamped to 15..60 minutes.
				p.putInt(Math.max(Math.min(Integer.parseInt(((ChoicePreference) (Selectable) panel.find("updatePeriod")).getValue()), 60), 15), "widget.sn.updateMins");
				p.putFloat("widget.sn.size", Math.max(Math.min(((NumericSlider) panel.find("size")).getFloat(100.0f), 200.0f), 50.0f));
				p.putBoolean("widget.sn.autoSize", ((Checkable) panel.find("cbAuto")).isChecked());
				p.putFloat("widget.sn.planets.size", Math.max(Math.min(((NumericSlider) panel.find("sizePlanets")).getFloat(100.0f), 300.0f), 50.0f));
				// Transparency is clamped to 0..100 percent; an empty field reads as 20.
				p.putFloat("widget.sn.bg.transparency", Math.max(Math.min(((NumericSlider) panel.find("transparency")).getFloat(20.0f), 100.0f), 0.0f));
				p.putBoolean("widget.sn.showTime", ((Checkable) panel.find("cbTime")).isChecked());
				p.commit();
				final SharedPreferences.Editor e = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE).edit();
				e.putFloat("sizeWidget", ((NumericSlider) panel.find("size")).getFloat(100.0f));
				e.putBoolean("autoSizeWidget", ((Checkable) panel.find("cbAuto")).isChecked());
				e.putFloat("sizePlanets", ((NumericSlider) panel.find("sizePlanets")).getFloat(100.0f));
				// The per-widget transparency is not clamped, and an empty field reads as 50.
				e.putFloat("bgTransparency", ((NumericSlider) panel.find("transparency")).getFloat(50.0f));
				e.putBoolean("showTime", ((Checkable) panel.find("cbTime")).isChecked());
				e.commit();
			}
			break;

			default: {
				final BooleanStateFlow p = AppPrefs.getFallbackInstance();
				Configuration2 panel = this.panel;
				// The solar period is clamped to 180..1440 minutes, matching the 180, 360, 720 and
				// 1440 choices; "720" stays 720.
				p.putInt(Math.max(Math.min(Integer.parseInt(((ChoicePreference) (Selectable) panel.find("updatePeriod")).getValue()), 1440), 180), "widget.ss.updateMins");
				// The selected position is saved as an index into `PlanetGroup.values()`, in both
				// stores.
				p.putInt(((ChoicePreference) (Selectable) panel.find("cbPlanets")).spinner.getSelectedItemPosition(), "widget.ss.planets");
				p.putFloat("widget.ss.orbits.size", Math.max(Math.min(((NumericSlider) panel.find("sizeOrbits")).getFloat(100.0f), 200.0f), 50.0f));
				p.putBoolean("widget.ss.orbits.autoSize", ((Checkable) panel.find("cbAuto")).isChecked());
				p.putFloat("widget.ss.planets.size", Math.max(Math.min(((NumericSlider) panel.find("sizePlanets")).getFloat(100.0f), 300.0f), 50.0f));
				p.putFloat("widget.ss.bg.transparency", Math.max(Math.min(((NumericSlider) panel.find("transparency")).getFloat(50.0f), 100.0f), 0.0f));
				p.putBoolean("widget.ss.showNames", ((Checkable) panel.find("cbNames")).isChecked());
				p.putBoolean("widget.ss.showTime", ((Checkable) panel.find("cbTime")).isChecked());
				p.commit();
				final SharedPreferences.Editor e = PlanetsApp.getInstance().getSharedPreferences(AppPrefs.widgetPrefsName(widgetId), Context.MODE_PRIVATE).edit();
				// The orbits slider is saved under the generic "sizeWidget" key that `setMinZoom`
				// reads back for this kind.
				e.putFloat("sizeWidget", ((NumericSlider) panel.find("sizeOrbits")).getFloat(100.0f));
				e.putBoolean("autoSizeWidget", ((Checkable) panel.find("cbAuto")).isChecked());
				e.putInt("planets", ((ChoicePreference) (Selectable) panel.find("cbPlanets")).spinner.getSelectedItemPosition());
				e.putFloat("sizePlanets", ((NumericSlider) panel.find("sizePlanets")).getFloat(100.0f));
				e.putFloat("bgTransparency", ((NumericSlider) panel.find("transparency")).getFloat(50.0f));
				e.putBoolean("showNames", ((Checkable) panel.find("cbNames")).isChecked());
				e.putBoolean("showTime", ((Checkable) panel.find("cbTime")).isChecked());
				e.commit();
			}
		}
		return this;
	}

	/**
	 * Day/night page. Four switches sit under the size control in a per-widget group, which is
	 * nested in an outer layout after the "this widget" heading. A type-wide heading and the
	 * update-period choice follow.
	 */
	public WidgetSettingsPage(final DayNightWidgetConfigure panel)
	{
		super();
		kind = 0;
		// One builder creates both the inner and outer layouts.
		final AdsHelper builder = DialogUtils.newDefault();
		//@formatter:off
		final SwitchPreference cbSun = new SwitchPreference("cbSun", panel, panel.getString(R.string.showSun), (CompoundButton.OnCheckedChangeListener) null);
		final SwitchPreference cbMoon = new SwitchPreference("cbMoon", panel, panel.getString(R.string.showMoon), (CompoundButton.OnCheckedChangeListener) null);
		final SwitchPreference cbText = new SwitchPreference("cbText", panel, panel.getString(R.string.showText), (CompoundButton.OnCheckedChangeListener) null);
		final SwitchPreference cbTime = new SwitchPreference("cbTime", panel, panel.getString(R.string.showLastUpdate), (CompoundButton.OnCheckedChangeListener) null);
		Configuration2 settings, widget, setting;
		settings = builder.createLayout(panel, false);
		// `addSizePreference` adds the "size" slider that the next line widens.
		addSizePreference(panel, settings, 4, 0);
		((NumericSlider) settings.find("size")).field.setEms(10);
		setting = settings.add(cbSun, 3).nextRow().add(cbMoon, 3).nextRow().add(cbText, 3).nextRow().add(cbTime, 3);
		setting.stretchColumns();
		setting.finish();
		widget = builder.createLayout(panel, false);
		widget.addHeading(R.string.settingsForThisWidget, 1);
		// The per-widget group is nested in the outer layout through a `GroupVisibilityListener`.
		widget.add(new GroupVisibilityListener(settings), 1).addHeading(R.string.settingsForAllWidgetsOfThisType, 1);
		// The choices 15, 30 and 60 minutes match the 15..60 clamp in `setMaxZoom`.
		addUpdatePeriodPreference(panel, builder, widget, 15, 30, 60);
		widget.finish();
		// The wrapped outer layout is what `buildPreferences` returns and what `find` searches.
		this.panel = widget.wrap(0, true);
		//@formatter:on
	}

	/**
	 * Globe page: size, then longitude and latitude each with a "use current" switch, then two
	 * display switches.
	 */
	public WidgetSettingsPage(final GlobeWidgetConfigure panel)
	{
		super();
		kind = 1;
		final AdsHelper builder = DialogUtils.newDefault();
		//@formatter:off
		Configuration2 settings, widget, setting;
		settings = builder.createLayout(panel, false);
		addSizePreference(panel, settings, 5, R.string.helpWidgetGlobe);
		// Creates the "lon" field with a degree suffix and the "cbLon" switch, keys that both load
		// and save rely on.
		addPreference(panel, settings, 5, R.string.longitude, "lon", 8, "\u00b0", R.string.useCurrentLongitude, "cbLon", R.string.enterNegativeValueForWesternHemisphere);
		// Same for "lat" and "cbLat", with a hint about southern values.
		addPreference(panel, settings, 5, R.string.latitude, "lat", 8, "\u00b0", R.string.useCurrentLatitude, "cbLat", R.string.enterNegativeValueForSouthernHemisphere);
		final SwitchPreference cbShowCircles = new SwitchPreference("showCircles", panel, panel.getString(R.string.showCircles), (CompoundButton.OnCheckedChangeListener) null);
		final SwitchPreference cbShowTime = new SwitchPreference("showTime", panel, panel.getString(R.string.showLastUpdate), (CompoundButton.OnCheckedChangeListener) null);
		setting = settings.add(cbShowCircles, 5).nextRow().add(cbShowTime, 5);
		setting.stretchColumns();
		setting.finish();
		widget = builder.createLayout(panel, false);
		widget.addHeading(R.string.settingsForThisWidget, 1);
		widget.add(new GroupVisibilityListener(settings), 1).addHeading(R.string.settingsForAllWidgetsOfThisType, 1);
		// The globe uses the same 15, 30, 60 choices as the other short-period kinds.
		addUpdatePeriodPreference(panel, builder, widget, 15, 30, 60);
		widget.finish();
		widget.wrap(0, true);
		this.panel = widget;
		//@formatter:on
	}

	/**
	 * Lunar phase page: size plus three switches, each carrying a `CheckChangeListener` that holds
	 * this page and an index 0, 1 or 2.
	 */
	public WidgetSettingsPage(final LunarPhaseWidgetConfigure panel)
	{
		super();
		kind = 2;
		final AdsHelper builder = DialogUtils.newDefault();
		//@formatter:off
		final SwitchPreference cbIllu = new SwitchPreference("cbIllu", panel, panel.getString(R.string.showIllumination), new CheckChangeListener(this, 0));
		final SwitchPreference cbPos = new SwitchPreference("cbPos", panel, panel.getString(R.string.showPosition), new CheckChangeListener(this, 1));
		final SwitchPreference cbTime = new SwitchPreference("cbTime", panel, panel.getString(R.string.showLastUpdate), new CheckChangeListener(this, 2));
		Configuration2 settings, widget, setting;
		settings = builder.createLayout(panel, false);
		addSizePreference(panel, settings, 5, R.string.helpWidgetLunarPhase);
		((NumericSlider) settings.find("size")).field.setEms(8);
		setting = settings.add(cbIllu, 4).nextRow().add(cbPos, 4).nextRow().add(cbTime, 4);
		setting.finish();
		setting.stretchColumns();
		widget = builder.createLayout(panel, false);
		widget.addHeading(R.string.settingsForThisWidget, 1);
		widget.add(new GroupVisibilityListener(settings), 1).addHeading(R.string.settingsForAllWidgetsOfThisType, 1);
		addUpdatePeriodPreference(panel, builder, widget, 15, 30, 60);
		widget.wrap(0, true).finish();
		this.panel = widget;
		//@formatter:on
	}

	/**
	 * Moons page: a system choice plus scale, rotation and transparency fields; there is no size
	 * control.
	 */
	public WidgetSettingsPage(final MoonsWidgetConfigure panel)
	{
		super();
		kind = 3;
		final AdsHelper builder = DialogUtils.newDefault();
		//@formatter:off
		Configuration2 settings, widget, setting;
		settings = builder.createLayout(panel, false);
		// Localized names are listed in the order of `MoonsWidgetProvider.systems`, so a spinner
		// position is also an index into that array.
		String[] s = new String[MoonsWidgetProvider.systems.length];
		for (int i = 0; i < s.length; i++)
			s[i] = ((PlanetDelegate) MoonsWidgetProvider.systems[i]).getInfo().getLocalizedName();
		final ChoicePreference cbSystem = new ChoicePreference("system", panel, 0, s, 0);
		// The system spinner gets a `SpinnerListener` created with 1 and this page.
		cbSystem.spinner.setOnItemSelectedListener(new SpinnerListener(1, this));
		final SwitchPreference cbShowTime = new SwitchPreference("cbTime", panel, panel.getString(R.string.showLastUpdate), (CompoundButton.OnCheckedChangeListener) null);
		setting = settings.addLabel(R.string.system).addItem(cbSystem).nextRow().addLabel(R.string.scaling);
		// The "scaleTo" key matches the field read and written by `setMinZoom` and `setMaxZoom`.
		setting.addNumberField(5, "scaleTo");
		setting = setting.addText("%").nextRow().addLabel(R.string.rotation);
		setting.addNumberField(5, "rotation");
		setting = setting.addText("\u00b0").nextRow().addLabel(R.string.transparencyOfBackground);
		setting.addNumberField(5, "transparency");
		setting = setting.addText("%");
		setting.finish();
		setting.stretchColumns();
		widget = builder.createLayout(panel, false);
		widget.addHeading(R.string.settingsForThisWidget, 1);
		// Unlike the other kinds, the last-update switch sits in the outer layout right after the
		// group, still under the "this widget" heading.
		widget.add(new GroupVisibilityListener(settings), 1).nextRow().add(cbShowTime, 1).addHeading(R.string.settingsForAllWidgetsOfThisType, 1);
		addUpdatePeriodPreference(panel, builder, widget, 15, 30, 60);
		widget.finish();
		this.panel = widget.wrap(0, true);
		//@formatter:on
	}

	/**
	 * Sky now page: size, planet size, background transparency and a last-update switch.
	 */
	public WidgetSettingsPage(final SkyNowWidgetConfigure panel)
	{
		super();
		kind = 4;
		final AdsHelper builder = DialogUtils.newDefault();
		//@formatter:off
		final SwitchPreference cbShowTime = new SwitchPreference("cbTime", panel, panel.getString(R.string.showLastUpdate), (CompoundButton.OnCheckedChangeListener) null);
		Configuration2 settings, widget, setting;
		settings = builder.createLayout(panel, false);
		// `addSizePreference` is called with 0 where other kinds pass a help string resource.
		addSizePreference(panel, settings, 4, 0);
		((NumericSlider) settings.find("size")).field.setEms(10);
		setting = settings.addLabel(R.string.sizeOfPlanets);
		setting.addNumberField(5, "sizePlanets");
		setting = setting.addText("%").nextRow().addLabel(R.string.transparencyOfBackground);
		setting.addNumberField(5, "transparency");
		setting = setting.addText("%").nextRow().add(cbShowTime, 3);
		setting.finish();
		setting.stretchColumns();
		widget = builder.createLayout(panel, false);
		widget.addHeading(R.string.settingsForThisWidget, 1);
		widget.add(new GroupVisibilityListener(settings), 1).addHeading(R.string.settingsForAllWidgetsOfThisType, 1);
		// The sky now update choices are 15, 30 and 60 minutes.
		addUpdatePeriodPreference(panel, builder, widget, 15, 30, 60);
		widget.wrap(0, true).finish();
		this.panel = widget;
		//@formatter:on
	}

	/**
	 * Solar system page: an object-group choice, orbit size with its auto switch, object size,
	 * transparency, and name and time switches.
	 */
	public WidgetSettingsPage(final SolarSystemWidgetConfigure panel)
	{
		super();
		kind = 5;
		final AdsHelper builder = DialogUtils.newDefault();
		//@formatter:off
		Configuration2 settings, widget, setting;
		settings = builder.createLayout(panel, false);
		// The enum order fixes the choice indices saved as "planets"; reordering `PlanetGroup`
		// would change what stored indices mean.
		PlanetGroup[] c = PlanetGroup.values();
		final ChoicePreference cbPlanets = new ChoicePreference("cbPlanets", panel, 0, c, 0);
		final SwitchPreference cbShowTime = new SwitchPreference("cbTime", panel, panel.getString(R.string.showLastUpdate), (CompoundButton.OnCheckedChangeListener) null);
		final SwitchPreference cbShowNames = new SwitchPreference("cbNames", panel, panel.getString(R.string.showNames), (CompoundButton.OnCheckedChangeListener) null);
		settings.addLabel(R.string.objects).addItem(cbPlanets).nextRow();
		// Creates "sizeOrbits" and "cbAuto" explicitly, since this kind has no "size" control.
		addPreference(panel, settings, 5, R.string.sizeOfOrbits, "sizeOrbits", 5, "%", R.string.autoDetectSize, "cbAuto", 0);
		setting = settings.addLabel(R.string.sizeOfObjects);
		setting.addNumberField(5, "sizePlanets");
		setting = setting.addText("%").nextRow().addLabel(R.string.transparencyOfBackground);
		setting.addNumberField(5, "transparency");
		setting = setting.addText("%").nextRow().add(cbShowNames, 3).nextRow().add(cbShowTime, 3);
		setting.finish();
		setting.stretchColumns();
		widget = builder.createLayout(panel, false);
		widget.addHeading(R.string.settingsForThisWidget, 1);
		widget.add(new GroupVisibilityListener(settings), 1).addHeading(R.string.settingsForAllWidgetsOfThisType, 1);
		// The longer choices 180, 360, 720 and 1440 minutes match the 180..1440 clamp in
		// `setMaxZoom`.
		addUpdatePeriodPreference(panel, builder, widget, 180, 360, 720, 1440);
		// The wrapped layout replaces `widget` before `finish` and becomes `panel`.
		widget = widget.wrap(0, true);
		widget.finish();
		this.panel = widget;
		//@formatter:on
	}

}
