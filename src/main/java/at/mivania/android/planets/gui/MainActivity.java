/*
 * Main menu activity. onCreate reloads orbit data, fills a NavigationMenu with one entry per
 * feature screen, loads the astro resource bundle, creates the shared LocationStore on first use
 * and asks for fine location when no fixed location is set. It then submits a startup task,
 * refreshes placed widgets and checks the widget work. refreshWidgets is static so that
 * LookAfterWidgetsWorker can reuse it. Both launchers are registered in the constructor, so they
 * exist before onCreate. onRestart rebuilds the menu only when the settings flags "rmm" or
 * "useOpenGLChanged" are present, and it removes them when it does.
 */
package at.mivania.android.planets.gui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import at.mivania.android.planets.DayNightWidgetProvider;
import at.mivania.android.planets.GlobeWidgetProvider;
import at.mivania.android.planets.LunarPhaseWidgetProvider;
import at.mivania.android.planets.MoonsWidgetProvider;
import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.RiseSetWidgetProvider;
import at.mivania.android.planets.SkyNowAppWidgetProvider;
import at.mivania.android.planets.SolarSystemWidgetProvider;
import at.mivania.android.planets.gui.astroObjects.AstroObjectsActivity;
import at.mivania.android.planets.gui.eclipse.EclipsesActivity3;
import at.mivania.android.planets.gui.events.EventsActivity;
import at.mivania.android.planets.gui.globe.GlobeActivity;
import at.mivania.android.planets.gui.globe.GlobeGlActivity;
import at.mivania.android.planets.gui.luna.MoonPhaseActivity;
import at.mivania.android.planets.gui.moons.MoonsActivity2;
import at.mivania.android.planets.gui.neighborhood.NeighborhoodActivity;
import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;
import at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2;
import at.mivania.android.planets.gui.spaceStations.SpaceStationsActivity;
import at.mivania.android.planets.gui.sunmoon.SunMoonActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import app.core.ActionTask;
import app.core.ActivityAction;
import app.core.ActivityLauncher;
import app.core.ActivityRegistry;
import app.core.AdSlotCallback;
import app.core.AppPrefs;
import app.core.AstroUtils;
import app.core.BaseActivity;
import app.core.BodyContext;
import app.core.BooleanStateFlow;
import app.core.ClickHandler2;
import app.core.ColumnIndex;
import app.core.Constants;
import app.core.Coordinates;
import app.core.DefaultValues;
import app.core.DialogUtils;
import app.core.DisplayUtils;
import app.core.EphemerisProvider;
import app.core.ExoplanetRange;
import app.core.Flow;
import app.core.HtmlViewer;
import app.core.LauncherCallback;
import app.core.LocationStore;
import app.core.MultiAdapter;
import app.core.NavigationClick;
import app.core.NavigationMenu;
import app.core.PreferenceBackend;
import app.core.RangeState;
import app.core.ResultHandler;
import app.core.RotationMatrix;
import app.core.StartupTask;
import app.core.SunRenderer;
import app.core.TaskDispatcher;
import app.core.WidgetEntry;
import app.core.WidgetUpdateTask;
import app.core.WorkScheduler;
import app.core.TaskRunnable4;
import app.core.WorkSchedulerHolder;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_PAGE = 0;
    public final ActivityLauncher activityLauncher;
    /**
     * Launcher for the fine location request made in onCreate, either directly or from the
     * rationale dialog.
     */
    public final ActivityLauncher permissionLauncher;

    public MainActivity() {
        super(false, false);

        Object registered = ActivityRegistry.registered;
        AdSlotCallback ad = Coordinates.getAdSlot();
        PlanetsApp app = PlanetsApp.instance;
        AppPrefs prefs = AppPrefs.getFallbackInstance();
        // The registry instance is built with this activity, the ad slot and the fallback prefs,
        // but it is not kept.
        new ActivityRegistry(this, ad, prefs);

        AdSlotCallback range = ExoplanetRange.load();

        // ExoplanetRange.load may return null, and in that case no RangeState is attached.
        if (range != null) {
            final RangeState state = new RangeState(this);
            range.state = state;
            Long first = (Long) range.pendingFirst;
            // Each pending value is copied only when non-null, so missing ones keep the RangeState
            // defaults.
            if (first != null) {
                state.first = first;
            }
            Long second = (Long) range.pendingSecond;
            if (second != null) {
                ((RangeState) range.state).second = second;
            }
            Boolean flag = (Boolean) range.pendingFlag;
            if (flag != null) {
                ((RangeState) range.state).flag = flag;
            }
        }

        final TaskDispatcher t1 = new TaskDispatcher(7, this);
        final ResultHandler r = new ResultHandler(2);
        // Result callbacks for this launcher go through a TaskDispatcher bound to this activity.
        this.activityLauncher = (ActivityLauncher) this.registerLauncher(new LauncherCallback(4, t1, this), r);

        this.permissionLauncher = (ActivityLauncher) this.registerLauncher(
            new Constants(16),
            new ResultHandler(1)
        );
    }

    /**
     * Looks up existing work keyed by the package name and hands the lookup, the scheduler and the
     * context to a TaskRunnable4 on the app executor.
     */
    public static void scheduleLookAfterWidgets() {
        try {
            final Context context = PlanetsApp.getInstance();
            final WorkScheduler scheduler = WorkSchedulerHolder.getScheduler(context);
            final String pkg = context.getPackageName();
            final Flow liveData;
            liveData = scheduler.findWork(pkg);
            PlanetsApp.getInstance().getExecutor().submit(
                new TaskRunnable4(liveData, scheduler, context, 10)
            );
        } catch (final Throwable t) {
            // A failure is only logged, so onCreate goes on with the calls after it.
            Log.e(
                "MainActivity", "checkLookAfterWidgetsWorker", t
            );
        }
    }

    /**
     * Collects the widget kinds that are placed and hands them to a single update task on the app
     * executor; LookAfterWidgetsWorker also calls this.
     */
    public static void refreshWidgets() {
        final PlanetsApp context = PlanetsApp.getInstance();
        final ExecutorService executor = PlanetsApp.getInstance().getExecutor();

        // Seven providers, each paired with its own Constants callback; provider.first holds the
        // provider class.
        final MultiAdapter[] providers = new MultiAdapter[] {
            new MultiAdapter(13, DayNightWidgetProvider.class, new Constants(17)),
            new MultiAdapter(13, GlobeWidgetProvider.class, new Constants(18)),
            new MultiAdapter(13, LunarPhaseWidgetProvider.class, new Constants(19)),
            new MultiAdapter(13, MoonsWidgetProvider.class, new Constants(20)),
            new MultiAdapter(13, RiseSetWidgetProvider.class, new Constants(21)),
            new MultiAdapter(13, SkyNowAppWidgetProvider.class, new Constants(14)),
            new MultiAdapter(13, SolarSystemWidgetProvider.class, new Constants(15)),
        };
        ArrayList<WidgetEntry> workList;
        workList = new ArrayList<>();

        for (int i = 0; i < providers.length; i++) {
            final MultiAdapter provider = providers[i];
            final Class c1 = (Class) provider.first;
            // Only providers with at least one placed widget id get an entry. For example, with
            // just a globe widget and a rise/set widget placed, workList holds two entries, each
            // with the work lookup keyed by that provider's class name.
            if (ColumnIndex.getWidgetIds(context, c1).length > 0) {
                final WorkScheduler scheduler = WorkSchedulerHolder.getScheduler(context);
                final String pkg = c1.getName();
                final Flow liveData = scheduler.findWork(pkg);
                workList.add(
                    new WidgetEntry(provider, liveData)
                );
            }
        }
        // The task is submitted even when workList is empty.
        executor.submit(
            new WidgetUpdateTask(0, workList, context)
        );
    }

    public final void buildMenu() {
        final NavigationMenu menu = new NavigationMenu(this);
        // A software layer turns off hardware acceleration for the menu view.
        menu.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        menu.addEntry(this,
            R.string.sunAndMoon,
            R.drawable.sun_moon,
            new Intent(this, SunMoonActivity.class),
            true
        );
        menu.addEntry(this,
            R.string.objects,
            R.drawable.jupiter2,
            new Intent(this, AstroObjectsActivity.class),
            true
        );
        menu.addEntry(this,
            R.string.nowVisible,
            R.drawable.eye2,
            new Intent(this, VisibleObjectsActivity.class),
            true
        );
        menu.addEntry(this,
            R.string.eclipses,
            R.drawable.eclipse,
            new Intent(this, EclipsesActivity3.class),
            true
        );
        menu.addEntry(this,
            R.string.solarSystem,
            R.drawable.sun_moon_planets,
            new Intent(this, SolarSystemActivity2.class),
            true
        );
        menu.addEntry(this,
            R.string.ringsAndMoons,
            R.drawable.rings_and_moons_2,
            new Intent(this, MoonsActivity2.class),
            true
        );
        // The moon entry's title and icon are built by hand: two strings joined on separate lines
        // by %n, and an icon drawn by SunRenderer from the current body context.
        final BodyContext today = DisplayUtils.getCurrentState().getBodyContext();
        final String title = String.format(
            Locale.ENGLISH,
            "%s &%n%s",
            getString(R.string.moonPhase),
            getString(R.string.lunarGlobe)
        );

        final SunRenderer icon = SunRenderer.create(today);
        final Intent moonIntent = new Intent(this, MoonPhaseActivity.class);

        menu.addItem(
            title,
            icon,
            new NavigationClick(menu, true, moonIntent)
        );
        // The target depends on "useOpenGL" (default true): GlobeGlActivity when it is set,
        // GlobeActivity otherwise. onRestart rebuilds the menu when "useOpenGLChanged" is present,
        // so this choice follows the setting.
        menu.addEntry(this,
            R.string.dayAndNight,
            R.drawable.earth3,
            new Intent(this,
                ((SharedPreferences) AppPrefs.getFallbackInstance().preferences).getBoolean("useOpenGL", true)
                    ? GlobeGlActivity.class : GlobeActivity.class),
            false
        );
        menu.addEntry(this,
            R.string.ourCosmicNeighborhood,
            R.drawable.neighbourhood,
            new Intent(this, NeighborhoodActivity.class),
            true
        );
        // Joins the two titles with a newline and "& " between them.
        final String exoPlanets = DefaultValues.combine(
            getString(R.string.planetarySystems),
            "\n& " ,
            getString(R.string.exoplanets)
        );
        final Drawable exoIcon = EphemerisProvider.getIcon(this, R.drawable.exoplanet);
        final Intent systemIntent = new Intent(this, PlanetarySystemActivity.class);
        menu.addItem(
                exoPlanets,
                exoIcon,
                new NavigationClick(menu, false, systemIntent)
        );
        menu.addEntry(this,
            R.string.events,
            R.drawable.calendar,
            new Intent(this, EventsActivity.class),
            true
        );
        final String stations = this.getString(R.string.spaceStations);
        final Drawable stationsIcon = EphemerisProvider.getIcon(
                this,
                R.drawable.iss_48
        );
        final Intent stationsIntent = new Intent(this, SpaceStationsActivity.class);
        menu.addItem(
                stations,
                stationsIcon,
                new NavigationClick(
                        menu,
                        false,
                        stationsIntent
                )
        );
        // The GNSS status entry is offered only on API level 24 and above.
        if (Build.VERSION.SDK_INT >= 24) {
            final String gnss = getString(R.string.gnssStatus);
            final Drawable icon2 = EphemerisProvider.getIcon(this, R.drawable.gnss_status);
            final ActivityAction c2 = new ActivityAction(10, this);
            menu.addItem(
                gnss,
                icon2,
                new ClickHandler2(3, menu, c2)
            );
        }
        final ActionTask a1 = new ActionTask(9, this);
        menu.addItem(
                getString(R.string.settings),
                EphemerisProvider.getIcon(this, R.drawable.preferences_system),
                new ClickHandler2(4, menu, a1)
        );
        menu.addEntry(this,
            R.string.help,
            R.drawable.help_browser,
            new Intent(this, TabbedHelpActivity.class),
            true
        );
        menu.addEntry(this,
            R.string.about,
            R.drawable.dialog_information,
            new Intent(this, AboutActivity.class),
            true
        );
        // Replaces the whole content view, so a rebuild from onRestart swaps in a fresh menu.
        this.setContentView(menu);
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        PlanetsApp.getInstance().orbitData.reload();

        // buildMenu and the bundle load share one try block, so a failure in buildMenu also skips
        // loading the bundle and shows the exception in a dialog.
        try {
            buildMenu();
            AstroUtils.resourceBundle = ResourceBundle.getBundle("at.mivania.astro.res.astro");
        } catch (final Exception e) {
            DialogUtils.showExceptionDialog(this, e);
        }

        // lazily create the shared location store
        if (LocationStore.instance == null) {
            // The second null check inside the lock keeps two threads from each creating a store.
            synchronized (LocationStore.class) {
                if (LocationStore.instance == null) {
                    LocationStore.instance = new LocationStore(0, AppPrefs.getFallbackInstance());
                }
            }
        }
        // Location permission is requested only while a fixed location is not in use.
        if (!((SharedPreferences) ((BooleanStateFlow) (PreferenceBackend) LocationStore.instance.prefs).prefs).getBoolean("locationsupplier.useFixedLocation", false)) {
            final ActivityLauncher launcher = this.permissionLauncher;
            final String explanation = getString(R.string.explainPermissionLocation);
            // 0 is PackageManager.PERMISSION_GRANTED, so the request path runs only while fine
            // location is not granted.
            if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
                // With a non-null explanation and the system asking for a rationale, the
                // explanation is shown in a dialog whose action is bound to the launcher;
                // otherwise the permission is requested at once.
                if (explanation != null && shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                    final ActionTask request = new ActionTask(7, launcher);
                    DialogUtils.showDialog(this, HtmlViewer.fromText(this, explanation), true, request, false);
                } else {
                    launcher.launch("android.permission.ACCESS_FINE_LOCATION", null);
                }
            }
        }
        PlanetsApp.getInstance().getExecutor().submit(
            new StartupTask(0)
        );
        // Widgets are refreshed first, and then scheduleLookAfterWidgets checks the work for the
        // package.
        refreshWidgets();
        scheduleLookAfterWidgets();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // Returns early when neither flag is set. Otherwise both flags are removed before the
        // rebuild, so the next restart does not rebuild again.
        if (!((ConcurrentHashMap) RotationMatrix.getSettings().store).containsKey("rmm")
                && !((ConcurrentHashMap) RotationMatrix.getSettings().store).containsKey("useOpenGLChanged")) {
            return;
        }
        ((ConcurrentHashMap) RotationMatrix.getSettings().store).remove("rmm");
        ((ConcurrentHashMap) RotationMatrix.getSettings().store).remove("useOpenGLChanged");
        buildMenu();
    }
}
