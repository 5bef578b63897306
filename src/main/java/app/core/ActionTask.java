/*
 * Dispatches one of sixteen UI actions chosen by the kind number fixed at construction. The target
 * is cast to whatever type that kind expects. Most kinds start or finish activities, forwarding
 * the widgetId extra where the view is switching between screens. Kind 0 also refreshes a shared
 * item count under a lock and starts item queries. Other kinds toggle a popup list, rebuild a
 * renderer, or show a hint as a snackbar or a toast. The return value is usually null; kinds 0, 5
 * and 6 return a date string, a wrapper or the task itself.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Pair;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.EarthActivity;
import at.mivania.android.planets.gui.MainActivity;
import at.mivania.android.planets.gui.VisibleObjectsActivity;
import at.mivania.android.planets.gui.globe.GlobeActivity;
import at.mivania.android.planets.gui.globe.GlobeGlActivity;
import at.mivania.android.planets.gui.luna.LunaGlActivity;
import at.mivania.android.planets.gui.luna.MoonPhaseActivity;
import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/* Runs one of several UI tasks, selected by kind, on the given target. */
public final class ActionTask implements Callable {
    /**
     * Selects the branch in call(); values 0 to 14 have their own cases and every other value runs
     * the default branch.
     */
    public final int kind;
    /**
     * Object the chosen action works on; its runtime type must match what that kind casts it to,
     * or call() throws ClassCastException.
     */
    public final Object target;

    public ActionTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Branches on kind; one case runs per call, and the target is cast inside that case.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                AdSlotCallback adSlotCallback = (AdSlotCallback) this.target;
                adSlotCallback.getClass();
                BooleanStateFlow booleanPreference = (BooleanStateFlow) adSlotCallback.enabledFlag;
                // Today's date in the default locale's medium date style; this string is what kind
                // 0 returns.
                String date = DateFormat.getDateInstance().format(new GregorianCalendar().getTime());
                ItemStore store = ItemStores.shared;
                // Total stored items for both keys, which drives the session reset and the shared
                // count below.
                int c = store.count((String) adSlotCallback.uri) + store.count((String) adSlotCallback.extras);
                // The shared lock makes the session reset and the count compare-and-set one step,
                // so concurrent callers cannot notify activities twice for the same change.
                ReentrantLock lock = ActivityRegistry.lock;
                try {
                    lock.lock();
                    LogSessionManager.getInstance().resetSession(c);
                    BooleanStateFlow countState = ActivityRegistry.state;
                    // Activities are refreshed only when the count actually changed; an unchanged
                    // count skips the UI posts.
                    if (((Integer) countState.get()).intValue() != c) {
                        countState.setValue(c);
                        for (BaseActivity activity : (Set<BaseActivity>) ActivityRegistry.activities) {
                            if (activity != null) {
                                // Each refresh is posted to that activity's own UI thread, because
                                // call() may run on a background thread.
                                activity.runOnUiThread(new UiTask(activity, 0));
                            }
                        }
                    }
                } finally {
                    lock.unlock();
                }
                // Capacity is 1 for the optional flag plus 3 defaults when the preference is on,
                // e.g. 4 when enabled and 1 when disabled.
                ArrayList arrayList = new ArrayList(1 + (((Boolean) booleanPreference.get()).booleanValue() ? 3 : 0));
                String str = (String) adSlotCallback.flag;
                if (str != null) {
                    arrayList.add(str);
                }
                if (((Boolean) booleanPreference.get()).booleanValue()) {
                    for (int i = 0; i < (((Boolean) booleanPreference.get()).booleanValue() ? 3 : 0); i++) {
                        arrayList.add(DefaultValues.valueAt(i));
                    }
                }
                // The non-code query runs only when there is at least one key, e.g. no flag and
                // the preference off means no query at all.
                if (!arrayList.isEmpty()) {
                    List asList = Arrays.asList((String[]) arrayList.toArray(new String[0]));
                    ItemStores.shared.query(false, asList, new ContextualCallback(5, adSlotCallback, asList));
                }
                String str2 = (String) adSlotCallback.code;
                if (str2 != null) {
                    List asList2 = Arrays.asList(str2);
                    // The code key is queried separately with the true mode, and both queries
                    // report to the same callback type.
                    ItemStores.shared.query(true, asList2, new ContextualCallback(5, adSlotCallback, asList2));
                }
                return date;
            case 1:
                EarthActivity earthActivity = (EarthActivity) this.target;
                // Reading this static makes sure EarthActivity's class initialisation has run
                // before the switch.
                int i2 = EarthActivity.INITIAL_STATE;
                // The GL globe is used unless the "useOpenGL" preference is explicitly false,
                // since a missing value defaults to true.
                Intent intent = new Intent(earthActivity,
                        ((SharedPreferences) AppPrefs.getFallbackInstance().preferences).getBoolean("useOpenGL", true)
                                ? GlobeGlActivity.class : GlobeActivity.class);
                Intent intent2 = earthActivity.getIntent();
                // The widget id is copied only when present, so a normal launch does not gain a
                // bogus widgetId of 0.
                if (intent2.hasExtra("widgetId")) {
                    intent.putExtra("widgetId", intent2.getIntExtra("widgetId", 0));
                }
                earthActivity.startActivity(intent);
                // Finishing replaces this screen with the new one instead of stacking them, so
                // Back does not return here.
                earthActivity.finish();
                return null;
            case 2:
                GlobeActivity globeActivity = (GlobeActivity) this.target;
                globeActivity.getClass();
                Intent intent3 = new Intent(globeActivity, EarthActivity.class);
                Intent intent4 = globeActivity.getIntent();
                if (intent4.hasExtra("widgetId")) {
                    intent3.putExtra("widgetId", intent4.getIntExtra("widgetId", 0));
                }
                globeActivity.startActivity(intent3);
                globeActivity.finish();
                return null;
            case 3:
                GlobeGlActivity globeGlActivity = (GlobeGlActivity) this.target;
                globeGlActivity.getClass();
                Intent intent5 = new Intent(globeGlActivity, EarthActivity.class);
                Intent intent6 = globeGlActivity.getIntent();
                if (intent6.hasExtra("widgetId")) {
                    intent5.putExtra("widgetId", intent6.getIntExtra("widgetId", 0));
                }
                globeGlActivity.startActivity(intent5);
                globeGlActivity.finish();
                return null;
            case 4:
                // Opens the store details page for a fixed package through a generic VIEW intent.
                Intent intent7 = new Intent("android.intent.action.VIEW");
                intent7.setData(Uri.parse("market://details?id=com.example.gnss"));
                ((MainActivity) ((MenuActions) this.target).activity).startActivity(intent7);
                return null;
            case 5:
                return new JsReplyProxy((JsReplyProxyBoundaryInterface) this.target);
            case 6:
                BackgroundTask backgroundTask = (BackgroundTask) this.target;
                // Completes the task with a null result and returns the same instance so the
                // caller can chain on it.
                backgroundTask.complete(null);
                return backgroundTask;
            case 7:
                ((BundleUtil) this.target).requestPermission("android.permission.ACCESS_FINE_LOCATION", null);
                return null;
            case 8:
                LunaGlActivity lunaGlActivity = (LunaGlActivity) this.target;
                lunaGlActivity.getClass();
                lunaGlActivity.startActivity(new Intent(lunaGlActivity, MoonPhaseActivity.class));
                lunaGlActivity.finish();
                return null;
            case 9:
                MainActivity mainActivity = (MainActivity) this.target;
                ActivityLauncher activityLauncher = mainActivity.activityLauncher;
                // Tries a scene-transition launch first; if building the options or launching
                // throws, it relaunches Settings without options.
                try {
                    Intent settingsIntent = new Intent(mainActivity, SettingsActivity.class);
                    Pair[] pairs = new Pair[0];
                    activityLauncher.launch(settingsIntent,
                            new LaunchOptions(2, ActivityOptions.makeSceneTransitionAnimation(mainActivity, pairs)));
                } catch (Exception unused) {
                    activityLauncher.launch(new Intent(mainActivity, SettingsActivity.class), null);
                }
                return null;
            case 10:
                ((Runnable) this.target).run();
                return null;
            case 11:
                MoonPhaseView moonPhaseView = (MoonPhaseView) this.target;
                BooleanStateFlow booleanPreference2 = moonPhaseView.rendererState;
                // A fresh renderer is built from the current observer rather than changing the old
                // one, then published as a whole.
                SunRenderer sunRenderer = new SunRenderer((MoonObserver) moonPhaseView.observerState.get());
                int width = moonPhaseView.getWidth();
                int height = moonPhaseView.getHeight();
                try {
                    // Pre-renders for the view's current size; on failure the cache stays unset,
                    // yet the renderer is still published below.
                    sunRenderer.cache = sunRenderer.render(SunRenderer.layoutFor(width, height));
                } catch (Exception unused) {
                }
                sunRenderer.enabled = (Boolean) moonPhaseView.enabledState.get();
                sunRenderer.settings = moonPhaseView.settings;
                booleanPreference2.setValue(sunRenderer);
                // postInvalidate can be called off the UI thread, so the redraw is queued safely
                // from wherever call() runs.
                moonPhaseView.postInvalidate();
                return null;
            case 12:
                ((Activity) this.target).finish();
                return null;
            case 13:
                PlanetarySystemActivity planetarySystemActivity = (PlanetarySystemActivity) this.target;
                try {
                    // Any failure in looking up the selected object, such as an index out of
                    // range, is swallowed and nothing is opened.
                    Star star = (Star) planetarySystemActivity.objects.get(planetarySystemActivity.objectSelector.selectedIndex);
                    Uri uri = null;
                    try {
                        StubFactory mapping = StarWikiCatalog.getInstance();
                        // Unboxing throws when the star's key has no entry; the inner catch then
                        // leaves uri null, so no intent starts.
                        int intValue = (Integer) ((TreeMap) mapping.index).get(((Transform) mapping.keyFunction).apply(star));
                        uri = ResourceUtils.getUri(PlanetsApp.getInstance(), intValue);
                    } catch (Exception unused2) {
                    }
                    if (uri != null) {
                        planetarySystemActivity.startActivity(new Intent().setAction("android.intent.action.VIEW").setData(uri));
                    }
                } catch (Exception unused3) {
                }
                return null;
            case 14:
                ObjectNavigator objectNavigator = (ObjectNavigator) this.target;
                ListPopupWindow listPopupWindow = objectNavigator.popupWindow;
                // Acts as a toggle: an open popup is dismissed and forgotten, otherwise a new one
                // is built and remembered.
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                    objectNavigator.popupWindow = null;
                } else {
                    ImageView view = objectNavigator.overlay.button;
                    ItemClickListener itemClickListener = new ItemClickListener(3, objectNavigator);
                    HostActivity hostActivity = objectNavigator.host;
                    ListPopupWindow listPopupWindow2 = new ListPopupWindow(hostActivity);
                    listPopupWindow2.setAdapter(new ArrayAdapter<>(hostActivity,
                            android.R.layout.simple_spinner_dropdown_item, objectNavigator.items.toArray()));
                    listPopupWindow2.setAnchorView(view);
                    // The popup is a third of the screen width, e.g. 1080 pixels wide gives 360.
                    listPopupWindow2.setWidth(hostActivity.getResources().getDisplayMetrics().widthPixels / 3);
                    listPopupWindow2.setOnItemClickListener(itemClickListener);
                    objectNavigator.popupWindow = listPopupWindow2;
                    listPopupWindow2.show();
                }
                return null;
            default:
                ScreenHost screenHost = ((VisibleObjectsActivity) this.target).listController;
                if (screenHost != null) {
                    String string = screenHost.getContext().getString(R.string.tapOnObjectToGetInfo);
                    Drawable g = ResourceUtils.getDrawable(screenHost.getContext(), R.drawable.help_small);
                    Context context = screenHost.getContext();
                    // A snackbar is tried only when the context resolves to a HostActivity, and a
                    // failure there falls through to the toast.
                    if (Result.findActivity(context) instanceof HostActivity) {
                        try {
                            DialogUtils.makeSnackbar(screenHost, string, g).show();
                            return null;
                        } catch (Exception unused4) {
                        }
                    }
                    // Fall back to a toast when no snackbar can be shown.
                    Toast.makeText(context, string, 1).show();
                }
                return null;
        }
    }
}
