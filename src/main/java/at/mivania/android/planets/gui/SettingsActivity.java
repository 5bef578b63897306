/*
 * Hosts the app's settings screen, with tabs on single-pane devices and panes on dual-pane ones.
 * It adds the general, display, location, time zone and ad-free sections, loads each one, and
 * restores the front page. The fixed-location settings are captured when the activity is
 * constructed. Every settings change then commits the editor and compares against that snapshot,
 * refreshing the three widget providers when any of the three values differs.
 */
package at.mivania.android.planets.gui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import at.mivania.android.planets.LunarPhaseWidgetProvider;
import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.RiseSetWidgetProvider;
import at.mivania.android.planets.SkyNowAppWidgetProvider;
import at.mivania.android.util.adbil.BillingHelper;

import smp.AdFreeSection;
import smp.AppSettings;
import smp.ClockSettings;
import smp.DisplaySection;
import smp.DisplayUtil;
import smp.GeneralSection;
import smp.LocationSection;
import smp.PageContainer;
import smp.PanePageContainer;
import smp.PaneSettingsScreen;
import smp.PlayPurchaseSource;
import smp.ProductCatalog;
import smp.PurchaseSource;
import smp.PurchaseSources;
import smp.SectionAdapter;
import smp.SectionIconProvider;
import smp.SettingsKey;
import smp.SettingsLayout;
import smp.SettingsScreen;
import smp.SettingsSection;
import smp.SettingsStore;
import smp.TabbedSettingsScreen;
import smp.ThemedActivity;
import smp.TimeZoneSection;
import smp.WidgetUpdates;

public final class SettingsActivity extends ThemedActivity {

    /**
     * Snapshot of the fixed-location settings taken at construction. The three fields are never
     * updated, so once a value differs from its snapshot, every later commit refreshes the widgets
     * again.
     */
    public final boolean useFixedLocation;
    public final double fixedLongitude;
    public final double fixedLatitude;

    public PageContainer pager = null;


    public SettingsActivity() {

        super(!DisplayUtil.isNightMode(PlanetsApp.b()), !DisplayUtil.isNightMode(PlanetsApp.b()), true);

        final SettingsStore preferences = AppSettings.get();

        this.useFixedLocation = preferences.getBoolean(SettingsKey.of("useFixedLocation"), false);
        // These defaults must match the ones in applyChanges; otherwise an unset preference would
        // compare as changed.
        this.fixedLongitude = preferences.getDouble(SettingsKey.of("fixedLongitude"), 13.3777780);
        this.fixedLatitude = preferences.getDouble(SettingsKey.of("fixedLatitude"), 52.516389);
    }


    /**
     * Commits first so that the reads below see the edited values. The doubles are compared
     * exactly, so any change at all, however small, triggers the widget refresh.
     */
    public static void applyChanges(final SettingsActivity settingsActivity) {

        AppSettings.get().editor.commit();

        final SettingsStore prefs = AppSettings.get();

        // widgets depend on the location, so refresh them when it changed
        if ((prefs.getBoolean(SettingsKey.of("useFixedLocation"), false) != settingsActivity.useFixedLocation) || (prefs.getDouble(SettingsKey.of("fixedLongitude"), 13.3777780) != settingsActivity.fixedLongitude) || (prefs.getDouble(SettingsKey.of("fixedLatitude"), 52.516389) != settingsActivity.fixedLatitude)) {

            final PlanetsApp app = PlanetsApp.b();

            WidgetUpdates.refresh(app, RiseSetWidgetProvider.class);
            WidgetUpdates.refresh(app, SkyNowAppWidgetProvider.class);
            WidgetUpdates.refresh(app, LunarPhaseWidgetProvider.class);
        }
    }

    @Override
    public void onCreate(final Bundle old) {

        super.onCreate(old);

        final boolean dualPanes = DisplayUtil.isDualPane(this);

        if (dualPanes) {
            setDualPaneMode(true);
        }

        // The result is set at creation, so the caller receives it however the screen is left.
        setResult(16385);

        final SettingsScreen appBuilder;

        if (!dualPanes) {

            // Both screen kinds route every settings change through applyChanges.
            appBuilder = new TabbedSettingsScreen(this) {
                @Override
                public final void onSettingsChanged() {
                    applyChanges(SettingsActivity.this);
                }
            };
        } else {

            appBuilder = new PaneSettingsScreen(this) {
                @Override
                public final void onSettingsChanged() {

                    applyChanges(SettingsActivity.this);
                }
            };

            final boolean coordsNeeded = AppSettings.get().showCoordinates();

            // The pane screen's page container is a PanePageContainer; its list panel and header
            // show coordinates only when the setting is on.
            final PanePageContainer panes = (PanePageContainer) appBuilder.pages;

            panes.listPanel.coordinatesVisible = coordsNeeded;
            panes.listPanel.header.coordinatesVisible = coordsNeeded;
        }

        pager = appBuilder.pages;

        final AdFreeSection billingFeature = new AdFreeSection(this, ProductCatalog.getAdFreeProducts());

        final PurchaseSource purchases = PurchaseSources.get();

        // Purchases are queried only when billing is ready. A failure is logged, and the ad-free
        // section is still added without purchase data.
        try {
            if (BillingHelper.isReady(purchases)) {
                billingFeature.setPurchases(((PlayPurchaseSource) purchases).queryPurchases(this));
            }
        } catch (final Exception e) {
            Log.e("bh", "aaf", e);
        }

        // Section order decides page order, and the ad-free section must stay last for the "ad"
        // jump below.
        appBuilder.addSection(new GeneralSection(this));
        appBuilder.addSection(new DisplaySection(this, AppSettings.get(), true));
        appBuilder.addSection(new LocationSection(this, new SettingsKey(AppSettings.get())));


        appBuilder.addSection(new TimeZoneSection(this, ClockSettings.getInstance()));
        appBuilder.addSection(billingFeature);

        // Sections are loaded only after all of them have been added to the screen.
        for (final SettingsSection feature : appBuilder.sections) {
            feature.load();
        }

        // A layout is built only when the screen did not provide one: a section list with icons,
        // next to the page view.
        if (appBuilder.contentView == null) {
            final Activity activity = appBuilder.activity;
            appBuilder.contentView = new SettingsLayout(activity, new SectionAdapter(appBuilder, activity, new SectionIconProvider(activity, 1), true), appBuilder.pages.getView());
        }

        setContentView(appBuilder.contentView);

        // The jump to the ad-free page applies only when no saved front index exists, so a
        // restored page wins over the intent extra.
        if ((old == null || !old.containsKey("frontIndex")) && getIntent().hasExtra("page") && getIntent().getStringExtra("page").equals("ad")) {
            // the "ad" page is the last one
            pager.setFrontIndex(appBuilder.sections.size() - 1);
        }

        // A null bundle makes getInt throw, and the catch absorbs it, so a fresh start keeps the
        // page chosen above.
        try {
            final int index = old.getInt("frontIndex", -1);

            if (index >= 0) {
                pager.setFrontIndex(index);
            }
        } catch (final Exception ignore) {
            // ignore it
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle stateBag) {

        super.onSaveInstanceState(stateBag);

        if (pager != null) {
            stateBag.putInt("frontIndex", pager.getFrontIndex());
        }
    }
}
