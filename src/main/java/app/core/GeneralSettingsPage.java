/*
 * Builds the General settings page and moves its values between widgets and shared preferences.
 * The constructor lays out display, angle, locale and language sections through a chained
 * Configuration2 builder and keeps the finished builder in prefsBuilder, whose find looks widgets
 * up by the keys given here. load copies stored preferences into the widgets and records the
 * current language in the shared LocaleState; apply writes the widgets back and compares the
 * chosen language with that recorded value, so load must run before apply. The language goes
 * through LocaleManager on API 33 and newer and into a preference on older versions.
 */
package app.core;

import android.widget.Checkable;
import android.app.LocaleManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class GeneralSettingsPage implements SettingsItem
{
	/**
	 * Seconds offered for the update cycle; apply stores the selected entry times 1000 as
	 * updateMs, so position 2 (10) becomes 10000.
	 */
	public static final Integer[] UPDATE_CYCLE_SECONDS = { 3, 5, 10, 15, 20, 30, 60 };
	/**
	 * Entries of the timeFormat choice, whose value apply saves as dateTimeLocale.
	 */
	public static final String[] TIME_FORMATS = { "Default", "DE", "US" };

	public final SettingsActivity activity;
	public final View view;
	public final Configuration2 prefsBuilder;

	public GeneralSettingsPage(final SettingsActivity activity)
	{
		this.activity = activity;

		final Configuration2 builder = DialogUtils.newDefault().createBuilder(activity, true);

		// Each switch's first argument is the key that find uses later in load and apply.
		final SwitchPreference keepScreenOn = new SwitchPreference("keepScreenOn", activity, activity.getString(R.string.keepScreenOn), null);
		final SwitchPreference useOpenGL = new SwitchPreference("useOpenGL", activity, activity.getString(R.string.useOpenGL), null);
		final SwitchPreference transNavBar = new SwitchPreference("transNavBar", activity, activity.getString(R.string.allowTransparentNavBar), null);

		final SwitchPreference showPluto = new SwitchPreference("showPluto", activity, activity.getString(R.string.showPlutoWithOuterPlanets), null);
		final SwitchPreference showMoon = new SwitchPreference("showMoon", activity, activity.getString(R.string.showMoonWithInnerPlanets), null);
		final SwitchPreference saturnFurthest = new SwitchPreference("saturnFurthest", activity, activity.getString(R.string.showSaturnFurthest), null);
		final SwitchPreference showOrbits = new SwitchPreference("showOrbits", activity, activity.getString(R.string.showOrbitsOfMoons), null);
		final SwitchPreference preventAU = new SwitchPreference("preventAU", activity, activity.getString(R.string.preventUsageOfAU), null);

		builder.section(R.string.display, 3);
		final Configuration2 updateCycleRow = builder.label(R.string.updateCycle);
		final Configuration2 fontSizeRow = updateCycleRow
				.addChoice(new ChoicePreference("updateCycle", updateCycleRow.context, 0, UPDATE_CYCLE_SECONDS, 0))
				.label(R.string.sec)
				.nextRow()
			.addOption(keepScreenOn, 3)
			.nextRow()
			.addOption(transNavBar, 3)
			.nextRow()
			.addOption(useOpenGL, 3)
			.nextRow()
			.label(R.string.fontsizeUsedInGraphics);
		// The slider registered as fontsize, whose adjusted value apply clamps to the range 2 to
		// 96 dip.
		fontSizeRow.addSlider(3, "fontsize");
		fontSizeRow.text("dip").nextRow()
			.addOption(showPluto, 3)
			.nextRow()
			.addOption(showMoon, 3)
			.nextRow()
			.addOption(saturnFurthest, 3)
			.nextRow()
			.addOption(showOrbits, 3)
			.nextRow()
			.addOption(preventAU, 3)
			.nextRow();

		// In landscape the display section gets an extra layout adjustment before it is closed.
		if (DisplayUtils.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE)
		{
			builder.adjustForLandscape();
		}

		builder.finishSection();
		builder.addSeparator();
		builder.section(R.string.angles, 3);
		// The south and north radios share the azimuth group and ele and zen share vertical, so
		// one choice per group is checked; load checks one of each pair and apply reads only south
		// and zen.
		final Configuration2 southRow = builder.label(R.string.azimuth).addRadio(R.string.southBased, "south");
		southRow.setGroup("south", "azimuth");
		// The help icon beside the azimuth choice gets a SettingsClickListener created with code
		// 1.
		final Configuration2 northRow = southRow.addIconButton(R.drawable.help_small, new SettingsClickListener(activity, 1)).nextRow().text("").addRadio(R.string.northBased, "north");
		northRow.setGroup("north", "azimuth");
		final Configuration2 elevationRow = northRow.nextRow().label(R.string.vertical).addRadio(R.string.elevationAngle, "ele");
		elevationRow.setGroup("ele", "vertical");
		final Configuration2 zenithRow = elevationRow.nextRow().text("").addRadio(R.string.zenithAngle, "zen");
		zenithRow.setGroup("zen", "vertical");
		final Configuration2 localeSection = zenithRow.nextRow();

		localeSection.section(R.string.locale, 3);
		final Configuration2 timeFormatRow = localeSection.label(R.string.timeFormat);
		final Configuration2 unitsRow = timeFormatRow.addChoice(new ChoicePreference("timeFormat", timeFormatRow.context, 0, TIME_FORMATS, 0)).nextRow()
			.label(R.string.unitsOfLength);
		final Configuration2 languageSection = unitsRow.addChoice(new ChoicePreference("system", unitsRow.context, 0, UnitSystem.values(), 0)).nextRow();
		languageSection.section(R.string.language, 2);
		final LocaleState localeState = PlanetsApp.getInstance().supportedLanguages;
		// The list starts with the system entry followed by one label per supported language, so
		// spinner position p above 0 maps to tags index p-1 in both apply and load.
		final List<CharSequence> list = new ArrayList<>();
		list.add(activity.getString(R.string.system));
		for (final int label : localeState.labels)
			list.add(activity.getText(label));
		// The language choice is also stored in the shared LocaleState, which is where apply and
		// load reach it.
		prefsBuilder = languageSection.addOption(localeState.languageSetting = new ChoicePreference("language", activity, 0, list.toArray(), 0), 2).nextRow()
			.finish(1, true);

		view = prefsBuilder.getView();
	}

	@Override
	public SettingsItem getSelf()
	{
		return this;
	}

	@Override
	public SettingsItem apply()
	{
		final BooleanStateFlow fp = AppPrefs.getFallbackInstance();
		final SharedPreferences prefs = (SharedPreferences) fp.prefs;
		// Compares the stored useOpenGL flag with the switch before the flag is overwritten below,
		// and marks a change under useOpenGLChanged in RotationMatrix's shared map.
		if (prefs.getBoolean("useOpenGL", true) != ((Checkable) prefsBuilder.find("useOpenGL")).isChecked())
			((ConcurrentHashMap) RotationMatrix.getInstance().values).put("useOpenGLChanged", 1);
		// Position 0 stores 3 * 1000 = 3000 ms and the last position stores 60000.
		fp.putInt(UPDATE_CYCLE_SECONDS[((ChoicePreference) prefsBuilder.find("updateCycle")).spinner.getSelectedItemPosition()] * 1000, "updateMs");
		fp.putInt(((Checkable) prefsBuilder.find("keepScreenOn")).isChecked() ? 1 : 0, "keepScreenOn");
		fp.putBoolean("useOpenGL", ((Checkable) prefsBuilder.find("useOpenGL")).isChecked());
		fp.putBoolean("gui.navBarTransparent", ((Checkable) prefsBuilder.find("transNavBar")).isChecked());
		// The font size starts from the stored value, 12 dip if none, passes through the slider's
		// adjust and is clamped, so 150 becomes 96 and 1 becomes 2.
		final float fontSize = ((SharedPreferences) AppPrefs.getFallbackInstance().prefs).getFloat("graphics.fontsize.dip", 12F);
		fp.putFloat("graphics.fontsize.dip", Math.max(Math.min(((NumericSlider) prefsBuilder.find("fontsize")).adjust(fontSize), 96F), 2F));
		fp.putInt(((Checkable) prefsBuilder.find("showPluto")).isChecked() ? 1 : 0, "showPluto");
		fp.putInt(((Checkable) prefsBuilder.find("showMoon")).isChecked() ? 1 : 0, "showMoonWithInnerPlanets");
		fp.putInt(((Checkable) prefsBuilder.find("saturnFurthest")).isChecked() ? 1 : 0, "saturnFurthest");
		fp.putBoolean("showOrbitsOfMoons", ((Checkable) prefsBuilder.find("showOrbits")).isChecked());
		fp.putBoolean("text.preventAu", ((Checkable) prefsBuilder.find("preventAU")).isChecked());
		fp.putInt(((Checkable) prefsBuilder.find("south")).isChecked() ? 1 : 0, "southBased");
		fp.putInt(((Checkable) prefsBuilder.find("zen")).isChecked() ? 1 : 0, "zenithAngle");

		// The date-time locale and unit system go straight to the editor exposed by the fallback
		// prefs rather than through its put helpers.
		final SharedPreferences.Editor editor = (SharedPreferences.Editor) fp.editor;
	
		editor.putString("dateTimeLocale", ((ChoicePreference) prefsBuilder.find("timeFormat")).getValue());
	
		final UnitSystem cx = UnitSystem.values()[((ChoicePreference) prefsBuilder.find("system")).spinner.getSelectedItemPosition()];
		// The default unit system is kept as an absent key, which load reads back as DEFAULT.
		if (cx == UnitSystem.DEFAULT)
		{
			editor.remove("unitOfLengthSystem");
		}
		else
		{
			editor.putString("unitOfLengthSystem", cx.name());
		}

		final LocaleState states = PlanetsApp.getInstance().supportedLanguages;
		final BooleanStateFlow prefsState = AppPrefs.getFallbackInstance();

		final int selectedPos = ((ChoicePreference) states.languageSetting).spinner.getSelectedItemPosition();
		// Position 0 is the system entry and yields null; position 3 selects tags index 2.
		final String selLang = selectedPos > 0 ? states.tags.get((selectedPos - 1)) : null;
		final SharedPreferences.Editor editor2 = (SharedPreferences.Editor) prefsState.editor;


		// On API 33 and newer the language is set through LocaleManager, an empty list standing
		// for the system choice; older versions store it in gui.language and remove that key for
		// the system choice.
		if (Build.VERSION.SDK_INT >= 33)
		{
			LocaleManager localeManager = activity.getSystemService(LocaleManager.class);

			final LocaleList list;
			if (selLang != null)
			{
				LocaleListFactory.initialize();
				final Locale locale = Locale.forLanguageTag(selLang);
				list = LocaleListFactory.create(new Locale[] { locale });
			} else {
				list = LocaleList.getEmptyLocaleList();
			}
			localeManager.setApplicationLocales(list);
		}
		else {
			if(selLang == null) {
				editor2.remove("gui.language");
			} else {
				editor2.putString("gui.language", selLang);
			}
		}

		// the language changed: tell the caller
		if (!Objects.equals(selLang, states.current))
				activity.setResult(16386);

		return this;
	}

	@Override
	public Drawable getIcon()
	{
		return AppCompatResources.getDrawable(activity, R.drawable.preferences_system_small);
	}

	@Override
	public SettingsItem load()
	{
		// Reads stored settings into the widgets with the same defaults apply uses; updateMs is
		// floored at 3000 and divided by 1000 to pick the seconds entry, so the default 10000
		// selects 10 and a stored 2000 shows as 3.
		final AppPrefs pp = AppPrefs.getFallbackInstance();
		final SharedPreferences prefs = (SharedPreferences) pp.prefs;
	
		((ChoicePreference) prefsBuilder.find("updateCycle")).setValue("" + Math.max(pp.getInt("updateMs", 10000), 3000) / 1000);
		((Checkable) prefsBuilder.find("keepScreenOn")).setChecked(pp.getInt("keepScreenOn", 0) != 0);
		((Checkable) prefsBuilder.find("useOpenGL")).setChecked(prefs.getBoolean("useOpenGL", true));
		((Checkable) prefsBuilder.find("transNavBar")).setChecked(prefs.getBoolean("gui.navBarTransparent", true));
		((NumericSlider) prefsBuilder.find("fontsize")).setValue(1, prefs.getFloat("graphics.fontsize.dip", 12f));
		((Checkable) prefsBuilder.find("showPluto")).setChecked(pp.getInt("showPluto", 0) != 0);
		((Checkable) prefsBuilder.find("showMoon")).setChecked(pp.getInt("showMoonWithInnerPlanets", 1) != 0);
		((Checkable) prefsBuilder.find("saturnFurthest")).setChecked(AppPrefs.getFallbackInstance().getInt("saturnFurthest", 1) != 0);
		((Checkable) prefsBuilder.find("showOrbits")).setChecked(((SharedPreferences) AppPrefs.getFallbackInstance().prefs).getBoolean("showOrbitsOfMoons", true));
		((Checkable) prefsBuilder.find("preventAU")).setChecked(((SharedPreferences) AppPrefs.getFallbackInstance().prefs).getBoolean("text.preventAu", false));
		((Checkable) prefsBuilder.find(pp.isSouthBased() ? "south" : "north")).setChecked(true);
		((Checkable) prefsBuilder.find(pp.usesZenithAngle() ? "zen" : "ele")).setChecked(true);

		((ChoicePreference) prefsBuilder.find("timeFormat")).setValue(prefs.getString("dateTimeLocale", ""));

		UnitSystem cx;
		try
		{
			// An unknown stored name makes valueOf throw, and any exception falls back to DEFAULT.
			cx = UnitSystem.valueOf(prefs.getString("unitOfLengthSystem", UnitSystem.DEFAULT.name()));
		}
		catch(final Exception e)
		{
			cx = UnitSystem.DEFAULT;
		}
		((ChoicePreference) prefsBuilder.find("system")).setValue(cx.toString());

		final LocaleState localeState = PlanetsApp.getInstance().supportedLanguages;
		final BooleanStateFlow prefsState = AppPrefs.getFallbackInstance();

		final List<String> sTags = localeState.tags;
		String temp;
		if (Build.VERSION.SDK_INT >= 33)
		{
			LocaleManager localeManager = activity.getSystemService(LocaleManager.class);
			// Keeps only the primary subtag of the first application locale, so "de-AT,en" gives
			// "de"; an empty locale list yields an empty string, turned into null for the system
			// choice.
			temp = (localeManager.getApplicationLocales().toLanguageTags().split(",")[0]).split("-")[0];
			if (temp.isEmpty())
				temp = null;
		} else {
			temp = ((SharedPreferences) prefsState.prefs).getString("gui.language", null);
		}

		// apply compares the new choice with this recorded language to decide whether to set
		// result 16386.
		localeState.current = temp;

		// A language not in tags, or null, gives -1 and selects the system entry at position 0; a
		// match at index i selects position i+1.
		final int i = sTags.indexOf(temp);
		((ChoicePreference) localeState.languageSetting).setPosition(i >= 0 ? i + 1 : 0);

		return this;
	}

	@Override
	public String getTitle()
	{
		return activity.getString(R.string.general);
	}

	@Override
	public View getView()
	{
		return view;
	}
}
