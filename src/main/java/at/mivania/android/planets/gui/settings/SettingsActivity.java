/*
 * Builds the settings screen from general, theme, location, astronomy and ad pages in a pager made
 * by SettingsPageBuilder, with a side-panel layout in landscape. The constructor snapshots the
 * fixed-location preferences. updateWidgetsOnLocationChange later compares freshly reloaded values
 * against that snapshot and refreshes three widget provider types only on a change. The visible
 * page survives recreation through the "frontIndex" bundle key, and the intent extra "page" = "ad"
 * opens the last page.
 */
package at.mivania.android.planets.gui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import at.mivania.android.planets.LunarPhaseWidgetProvider;
import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.RiseSetWidgetProvider;
import at.mivania.android.planets.SkyNowAppWidgetProvider;

import java.util.ArrayList;
import java.util.Set;

import app.core.SidePanelPager;
import app.core.PageBuilder;
import app.core.SettingsLayout;
import app.core.LocationSettingsItem;
import app.core.AdFlags;
import app.core.AstroSettingsPage;
import app.core.BaseTask;
import app.core.ThemeSettingsPage;
import app.core.SidePanel;
import app.core.AdSlotCallback;
import app.core.AppPrefs;
import app.core.AdPositionPreferences;
import app.core.PageSwitchListener;
import app.core.Elements;
import app.core.ColumnIndex;
import app.core.PagerView;
import app.core.DisplayUtils;
import app.core.BooleanStateFlow;
import app.core.AstroUtils;
import app.core.AdDefaults;
import app.core.SettingsPageBuilder;
import app.core.Coordinates;
import app.core.SettingsItem;
import app.core.BasePreferenceActivity;
import app.core.AdSettingsPage;
import app.core.GeneralSettingsPage;

public final class SettingsActivity
    extends BasePreferenceActivity {

  public PagerView pager = null;
  public final boolean fixedLocationEnabled;
  public final double fixedLongitude;
  public final double fixedLatitude;

  public SettingsActivity() {
    // Both base-class flags are true only on screens DisplayUtils does not report as large.
    super(!DisplayUtils.isLargeScreen(PlanetsApp.getInstance()),
        !DisplayUtils.isLargeScreen(PlanetsApp.getInstance()));

    // Remembering settings as of start of SettingsActivity
    final BooleanStateFlow ph = AppPrefs.getFallbackInstance();
    // These defaults must match those in updateWidgetsOnLocationChange; otherwise unset keys would
    // compare as changed.
    fixedLocationEnabled = ((SharedPreferences) ph.prefs).getBoolean(
        "locationsupplier.useFixedLocation", false);
    fixedLongitude = ph.getDouble("locationsupplier.fixedLongitude", 13.377778);
    fixedLatitude = ph.getDouble("locationsupplier.fixedLatitude", 52.516389);
  }

  // Refreshes the widgets when the fixed location settings have changed
  public static void updateWidgetsOnLocationChange(final SettingsActivity settingsActivity) {
    // Reloading first makes the comparison see values written by the settings pages since the
    // snapshot.
    AppPrefs.getFallbackInstance().reload();
    final BooleanStateFlow pl = AppPrefs.getFallbackInstance();
    final boolean newFixedLocationEnabled = ((SharedPreferences) pl.prefs).getBoolean(
        "locationsupplier.useFixedLocation", false);
    final double newFixedLongitude =
        pl.getDouble("locationsupplier.fixedLongitude",
            13.377778);
    final double newFixedLatitude =
        pl.getDouble("locationsupplier.fixedLatitude",
            52.516389);
    // The doubles are compared exactly, so a change in any one of the three values triggers the
    // widget refresh.
    if (newFixedLocationEnabled == settingsActivity.fixedLocationEnabled
        && newFixedLongitude == settingsActivity.fixedLongitude
        && newFixedLatitude == settingsActivity.fixedLatitude) {
      return;
    }

    final PlanetsApp astroidApp = PlanetsApp.getInstance();
    ColumnIndex.updateWidgets(astroidApp,
        RiseSetWidgetProvider.class);
    ColumnIndex.updateWidgets(astroidApp,
        SkyNowAppWidgetProvider.class);
    ColumnIndex.updateWidgets(astroidApp,
        LunarPhaseWidgetProvider.class);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An orientation value of 2 is treated as landscape, and the builder then gets mode 1 instead
    // of 0.
    final boolean isLandscape = DisplayUtils.getOrientation(
        this) == 2;
    if (isLandscape) {
      this.enableLandscapeLayout();
    }
    // The result code is set at creation, so it is returned however the activity is closed.
    this.setResult(16385);

    final PageBuilder sb = isLandscape
        ? new SettingsPageBuilder(this, this, 1)
        : new SettingsPageBuilder(this, this, 0);
    if (isLandscape) {
      // The left-handed preference sets both the side panel's list visibility and its item store's
      // handedness.
      final boolean left = AppPrefs.getFallbackInstance().isLeftHanded();
      final SidePanel panel = ((SidePanelPager) sb.pager).sidePanel;
      panel.listVisible = left;
      panel.itemStore.leftHanded = left;
    }

    final ArrayList items = (ArrayList) sb.items;
    pager = (PagerView) sb.pager;

    final AdSettingsPage adSettings = new AdSettingsPage(this, AdPositionPreferences.getInstance());
    final AdSlotCallback consentKeeper = Coordinates.getCallback();
    final Set defaults = AdDefaults.entries;
    // Ad slots are only passed on while the ad flag is set
    consent:
    {
      // If reading the ad flag throws, it is treated as off and the slots are skipped. A failure
      // in setSlots is only logged, so the page list is still built.
      try {
        if (!(Boolean) ((BooleanStateFlow) AdFlags.instance.enabled).get()) {
          break consent;
        }
      } catch (Throwable e) {
        break consent;
      }
      try {
        adSettings.setSlots(consentKeeper.getSlots(this));
      } catch (Exception e) {
        Log.e("bh", "aaf", e);
      }
    }

    // The ad page is added last, which is the page the "ad" intent extra targets with items.size()
    // - 1.
    sb.add(new GeneralSettingsPage(this));
    sb.add(new ThemeSettingsPage(this, AppPrefs.getFallbackInstance()));
    sb.add(new LocationSettingsItem(this, new BaseTask(3,
        AppPrefs.getFallbackInstance())));
    sb.add(new AstroSettingsPage(this,
        AstroUtils.getSharedInstance()));
    sb.add(adSettings);

    // Every page is prepared only after all pages have been added.
    for (final Object sp : items) {
      ((SettingsItem) sp).prepare();
    }
    // A SettingsLayout is created around the pager's view only when the builder did not already
    // supply one.
    if (sb.view == null) {
      final SettingsActivity host = (SettingsActivity) sb.activity;
      sb.view = new SettingsLayout(host, 4,
          new PageSwitchListener(sb, host, new Elements(2, host), 0),
          pager.getView());
    }
    this.setContentView((SettingsLayout) sb.view);

    // The "page" extra applies only when no saved front index exists, so a restored page wins
    // after recreation.
    if ((savedInstanceState == null
        || !savedInstanceState.containsKey("frontIndex"))
        && this.getIntent().hasExtra("page")) {
      final String pageId = this.getIntent().getStringExtra("page");
      if (pageId.equals("ad")) this.pager.setFrontIndex(items.size() - 1);
    }

    try {
      // On first launch savedInstanceState is null, so getInt throws and the catch leaves the
      // front page as already set.
      final int frontIndex = savedInstanceState.getInt("frontIndex", -1);
      if (frontIndex >= 0) this.pager.setFrontIndex(frontIndex);
    } catch (Exception ex) {
    }
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // The front index is saved only once onCreate has assigned the pager.
    if (this.pager != null) {
      outState.putInt("frontIndex",
          this.pager.getFrontIndex());
    }
  }
}
