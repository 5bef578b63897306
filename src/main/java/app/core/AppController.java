/*
 * Acts as one of four controllers, chosen by the constructor and recorded in kind. Kind 0 keeps
 * view models in a store and builds missing ones with a factory. Kind 1 builds a scrolling tab row
 * above a frame of pages and shows one page at a time. Kind 2 builds the offline maps page of the
 * map settings. Kind 3 holds a font and its metadata. Fields that a kind does not use stay null,
 * so calling a method meant for another kind fails on them. A static weak map records back-press
 * registrations for each dispatcher, apart from any instance.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

/**
 * What a screen controls, chosen by the constructor: the view models of a screen (store,
 * factory, extras), a container of titled pages with a tab row, the map theme page of the map
 * settings, or an emoji font with its metadata.
 */
public class AppController implements PageController, ScreenSource, PagePanel {

    /** Back-press registrations of each dispatcher. */
    private static final WeakHashMap<Object, List<BackRegistration>> HANDLERS = new WeakHashMap<>();

    /**
     * A list is created on the first registration. Dispatcher keys are weakly held, so an entry
     * goes away once its dispatcher is no longer referenced elsewhere. Registering the same
     * registration twice adds it twice.
     */
    public static synchronized void registerHandler(Object dispatcher, BackRegistration registration) {
        List<BackRegistration> list = HANDLERS.get(dispatcher);
        if (list == null) HANDLERS.put(dispatcher, list = new ArrayList<>());
        list.add(registration);
    }

    /**
     * Removes the registration from every dispatcher's list, not just one; lists left empty stay
     * in the map.
     */
    public static synchronized void unregisterHandler(BackRegistration registration) {
        for (List<BackRegistration> list : HANDLERS.values()) list.remove(registration);
    }

    /**
     * 0 for view models, 1 for tabbed pages, 2 for the maps settings page, 3 for the emoji font.
     */
    public final int kind;
    /**
     * General-purpose slots: kind 2 puts its SettingsGroup in first, and kind 3 puts its typeface
     * and metadata in first and second.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object commandData;
    /** Where the listeners of background work run: the main thread. */
    public final ListenerExecutor listenerExecutor = new ListenerExecutor();

    // view models
    public final ModelStore store;
    public final Object factory;
    public final CreationExtras extras;

    // pages
    public final Context context;
    public final LinearLayout root;
    public final LinearLayout tabs;
    public final FrameLayout content;
    public final ArrayList<View> pages = new ArrayList<>();
    public final ArrayList<TextView> tabViews = new ArrayList<>();
    /**
     * -1 until the first page is added; after that, the index of the visible page.
     */
    public int frontIndex = -1;

    /** The view models of a screen, made by the factory when the store has none under a key. */
    public AppController(Object store, Object factory, Object extras) {
        this.kind = 0;
        // Anything other than a ModelStore is replaced by a fresh empty store, so the models then
        // live only in this controller.
        this.store = store instanceof ModelStore ? (ModelStore) store : new ModelStore();
        this.factory = factory;
        // Extras of any other type are dropped and become null.
        this.extras = extras instanceof CreationExtras ? (CreationExtras) extras : null;
        this.context = null;
        this.root = null;
        this.tabs = null;
        this.content = null;
    }

    /** Titled pages, one shown at a time, chosen with the tab row above them. */
    public AppController(Activity activity) {
        this.kind = 1;
        this.store = null;
        this.factory = null;
        this.extras = null;
        this.context = activity;
        this.root = new LinearLayout(activity);
        // The tab row scrolls sideways with its scroll bar hidden. The content frame gets height 0
        // and weight 1, so it fills whatever space the tabs leave.
        root.setOrientation(LinearLayout.VERTICAL);
        final HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.setHorizontalScrollBarEnabled(false);
        this.tabs = new LinearLayout(activity);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(tabs);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.content = new FrameLayout(activity);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** The maps page of the map settings: the offline map files of the MapController it leaves in the activity. */
    public AppController(MapsForgeMapsActivity activity) {
        this.kind = 2;
        this.store = null;
        this.factory = null;
        this.extras = null;
        this.context = activity;
        this.root = null;
        this.tabs = null;
        this.content = null;
        // The maps are loaded before their panel goes into the group, and the controller is stored
        // on the activity.
        final MapController maps = new MapController(activity);
        maps.load();
        activity.mapController = maps;
        final SettingsGroup group = new SettingsGroup(activity, false);
        // The panel view is inserted at index 2 of the group, and finish is called only after
        // that.
        group.addView(maps.panel.view, 2);
        group.finish(0, true);
        this.first = group;
    }

    /** An emoji font and the metadata of its glyphs. */
    public AppController(Typeface typeface, Object metadata) {
        this.kind = 3;
        this.store = null;
        this.factory = null;
        this.extras = null;
        this.context = null;
        this.root = null;
        this.tabs = null;
        this.content = null;
        this.first = typeface;
        this.second = metadata;
    }

    // view models

    private static Class classOf(Object ref) {
        // A ModelKey supplies its Java class; any argument that is neither a ModelKey nor a Class
        // throws IllegalArgumentException.
        if (ref instanceof ModelKey) return ((ModelKey) ref).getJavaClass();
        if (ref instanceof Class) return (Class) ref;
        throw new IllegalArgumentException("no model class: " + ref);
    }

    /** The view model stored under key, made and stored first when there is none. */
    public final synchronized Object get(Object modelClass, String key) {
        // A stored model of the wrong class is replaced by a new one under the same key. For
        // example, get(Foo.class, "k") on an empty store creates a Foo and stores it, and a second
        // call returns that same instance. synchronized keeps two threads from both creating one.
        Object model = store.get(key);
        final Class cls = classOf(modelClass);
        if (model != null && cls.isInstance(model)) return model;
        // A FactoryProvider factory takes precedence; otherwise a ViewFactory factory is used, and
        // failing that an anonymous ViewFactory with its default create.
        if (factory instanceof FactoryProvider) model = ((FactoryProvider) factory).create(cls);
        else model = (factory instanceof ViewFactory ? (ViewFactory) factory : new ViewFactory() {
        }).create(cls);
        store.put(key, model);
        return model;
    }

    public final Object resolve(Object modelClass, String key) {
        return get(modelClass, key);
    }

    public final Object getOrCreateViewModel(Object modelClass, String key) {
        return get(modelClass, key);
    }

    // pages

    @Override
    public final AppController addPage(View page, int titleRes, int iconRes) {
        // An iconRes of zero means the tab has no icon.
        return addTab(page, context.getText(titleRes), iconRes != 0 ? EphemerisProvider.getDrawable(context, iconRes) : null);
    }

    @Override
    public final AppController addPage(View page, int titleRes) {
        return addTab(page, context.getText(titleRes), null);
    }

    @Override
    public final AppController addListPage(View page, String title, Drawable icon) {
        return addTab(page, title, icon);
    }

    private AppController addTab(View page, CharSequence title, Drawable icon) {
        // The index is captured before the page is added, so each tab's click selects its own
        // page.
        final int index = pages.size();
        final TextView tab = new TextView(context);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // 8 dp of padding in pixels; at density 2.0 this gives 16 px, and the icon becomes a 48 px
        // square.
        final int pad = Math.round(context.getResources().getDisplayMetrics().density * 8f);
        tab.setPadding(pad, pad, pad, pad);
        if (icon != null) {
            icon.setBounds(0, 0, Math.round(pad * 3f), Math.round(pad * 3f));
            // The icon is placed above the tab's text.
            tab.setCompoundDrawables(null, icon, null, null);
        }
        tab.setOnClickListener(v -> setFrontIndex(index));
        tabs.addView(tab);
        tabViews.add(tab);
        pages.add(page);
        // A view can have only one parent, so it is detached from any earlier parent before it
        // joins the content frame.
        if (page.getParent() instanceof ViewGroup) ((ViewGroup) page.getParent()).removeView(page);
        page.setVisibility(View.GONE);
        content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The first page added is shown at once; later pages stay hidden until their tab is
        // clicked or setFrontIndex picks them.
        if (frontIndex < 0) setFrontIndex(0);
        return this;
    }

    @Override
    public final View getView() {
        // Kind 2 returns its settings group's view; every other kind returns root, which is null
        // for kinds 0 and 3.
        return kind == 2 ? ((SettingsGroup) first).getView() : root;
    }

    @Override
    public final int getFrontIndex() {
        return frontIndex;
    }

    @Override
    public final void setFrontIndex(int index) {
        // Out-of-range indexes, including any index while there are no pages, are ignored and keep
        // the current page.
        if (index < 0 || index >= pages.size()) return;
        frontIndex = index;
        // Only the chosen page is visible; its tab is selected and fully opaque, while the other
        // tabs dim to 60%.
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabViews.get(i).setSelected(i == index);
            tabViews.get(i).setAlpha(i == index ? 1f : 0.6f);
        }
    }
}
