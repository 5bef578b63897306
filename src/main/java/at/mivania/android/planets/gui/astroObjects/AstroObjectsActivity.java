/*
 * Shows details for one celestial body chosen from a selector that lists every body with its icon.
 * onCreate obtains two view models and builds a ScreenHost around the list's RecyclerView. It
 * wraps that host in a selector suited to the orientation and the host activity, restores the last
 * selection and observes the results of both models. Each update reads the selected body, sets its
 * name as the toolbar subtitle, starts the info model loading and submits the selection model's
 * work to the app executor. The selected index survives a pause in the shared RotationMatrix map
 * and a recreation in the saved-state bundle.
 */
package at.mivania.android.planets.gui.astroObjects;

import android.location.Location;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.concurrent.ConcurrentHashMap;

import app.core.AppController;
import app.core.AppPrefs;
import app.core.ArgChecks;
import app.core.BodyContext;
import app.core.BooleanStateFlow;
import app.core.Cell;
import app.core.CelestialBody;
import app.core.CreationExtras;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.EclipseTextBuilder;
import app.core.FactoryProvider;
import app.core.HostActivity;
import app.core.HostCellAdapter;
import app.core.ModelStore;
import app.core.InfoViewModel;
import app.core.ListCellAdapter;
import app.core.ModelKey;
import app.core.ObjectSelection;
import app.core.RefreshListener;
import app.core.Resolvers;
import app.core.ResultHandler;
import app.core.RotationMatrix;
import app.core.ScreenHost;
import app.core.SelectionListener;
import app.core.SelectionViewModel;
import app.core.SidePanel;
import app.core.SplitCellAdapter;
import app.core.TaskRunnable4;
import app.core.ToggleBase;
import app.core.WeakObserver;

public class AstroObjectsActivity
    extends EclipseBaseActivity
    implements RefreshListener
{
    public static final int INITIAL_INDEX = 0;
    
    /**
     * Both are fetched in onCreate under androidx's default ViewModelProvider key format; update
     * drives them with the selected body.
     */
    public InfoViewModel infoViewModel = null;
    public SelectionViewModel selectionViewModel = null;
    
    /**
     * Wraps the list's RecyclerView; refresh takes its context from here, and update gives it the
     * location.
     */
    public ScreenHost listController = null;
    public EclipseTextBuilder listContainer = null;
    public ToggleBase objectSelector = null;
    
    /**
     * Starts as TRUE; in this class only update changes it, setting it to FALSE once a body is
     * selected, and isDone returns it.
     */
    public final BooleanStateFlow loadingState = new BooleanStateFlow(Boolean.TRUE);
    
    public AstroObjectsActivity() {
        super("ao", true, true, true, false, true);
        
        this.displayMode = 2;
    }
    
    @Override
    public final void update(BodyContext context) {
        Location location = PlanetsApp.getInstance().getLocation();
        
        if (this.listController != null)
            this.listController.setLocation(location);
        
        ToggleBase container = this.objectSelector;
        
        // Before onCreate sets the selector, only the location is forwarded.
        if (container == null) {
            return;
        }
        
        CelestialBody body = (CelestialBody) ((Cell)container).getItem();
        
        Toolbar toolbar = this.toolbar;
        if (toolbar != null)
            toolbar.setSubtitle(body.getDisplayName());
        
        this.loadingState.setValue(Boolean.FALSE);
        
        // Info loading is started through the model here, while the selection work goes to the
        // executor; results of both come back through the ResultHandler observers registered in
        // onCreate.
        this.infoViewModel.load(
            this,
            context, location, body);
        
        /* the selection data is loaded in the background */
        PlanetsApp.getInstance().getExecutor().submit(
            new TaskRunnable4(this.selectionViewModel, body, context, 8));
    }
    
    @Override
    public final boolean isDone()
    {
        return (Boolean) this.loadingState.get();
    }
    
    @Override
    public final void refresh() {
        // Does nothing until onCreate has built the ScreenHost.
        if (this.listController != null)
            this.update(this.listController.currentContext());
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ModelStore container = this.getModelStore();
        FactoryProvider  provider = this.getModelFactory();
        CreationExtras extras = this.getModelExtras();
        
        // Throws before a provider is built if the activity has no model factory.
        ArgChecks.requireNonNull("factory", provider);
        
        AppController scopeViewModelProvider = new AppController(container, provider, extras);
        ModelKey clazz = Resolvers.forClass(InfoViewModel.class);
        String canonicalName = clazz.getQualifiedName();
        String key;
        if (canonicalName == null) throw new IllegalArgumentException(
            "Local and anonymous classes can not be ViewModels");
        // Same key format as androidx's ViewModelProvider default get, so instances stored under
        // that key are shared with this lookup.
        key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        this.infoViewModel = (InfoViewModel)
            scopeViewModelProvider.get(clazz, key);
        
        // The store, factory and extras are fetched again for the second model, and the same steps
        // as for the first are repeated.
        container = this.getModelStore();
        provider = this.getModelFactory();
        extras = this.getModelExtras();
        
        ArgChecks.requireNonNull("factory", provider);
        
        scopeViewModelProvider = new AppController(container, provider, extras);
        
        clazz = Resolvers.forClass(SelectionViewModel.class);
        canonicalName = clazz.getQualifiedName();
        if (canonicalName == null) throw new IllegalArgumentException(
            "Local and anonymous classes can not be ViewModels");
        key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        this.selectionViewModel = (SelectionViewModel)
            scopeViewModelProvider.get(clazz, key);
        
        boolean landscape = DisplayUtils.getOrientation(this) == 2;
        
        if (landscape) {
            this.enterLandscapeMode();
        }
        
        this.listContainer = new EclipseTextBuilder(
            this
            );
        
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        
        this.listContainer.recyclerView.setLayoutParams(params);
        
        RecyclerView listView = this.listContainer.recyclerView;
        ScreenHost host = new ScreenHost(
            this,
            listView,
            this,
            savedInstanceState);
        this.listController = host;
        
        // The host is wrapped and joins lifecycleComponents, so it takes part in the activity's
        // lifecycle handling.
        WeakObserver pageSideListener = new WeakObserver(
            host);
        
        this.lifecycleComponents.add(pageSideListener);
        
        ToggleBase selector;
        Cell cell;
        
        // The selector type depends on the layout: a split panel in landscape, a host-specific
        // adapter under a HostActivity, otherwise a plain list adapter; each is used both as
        // ToggleBase and as Cell.
        if (landscape) {
            SplitCellAdapter objectSelectorLocal = new SplitCellAdapter(
                this,
                host);
            
            selector = objectSelectorLocal;
            cell = objectSelectorLocal;
            
            // The same left-handed preference sets both the panel's list visibility and its item
            // store.
            boolean leftHanded = AppPrefs.getFallbackInstance().isLeftHanded();
            
            SidePanel panel = objectSelectorLocal.sidePanel;
            panel.listVisible = leftHanded;
            panel.itemStore.leftHanded = leftHanded;
        }
        else if (Resolvers.getHost(this) instanceof HostActivity) {
            HostCellAdapter objectSelectorLocal = new HostCellAdapter(
                this,
                host);
            
            selector = objectSelectorLocal;
            cell = objectSelectorLocal;
        }
        else {
            ListCellAdapter objectSelectorLocal = new ListCellAdapter(
                this,
                host);
            
            selector = objectSelectorLocal;
            cell = objectSelectorLocal;
        }
        
        this.objectSelector = selector;
        selector.enabled = true;
        
        // Items are added in enum order, so a selector index equals the body's ordinal; only
        // Saturn uses a square icon in place of smallIconRes.
        for (CelestialBody body : CelestialBody.values()) {
            final int drawableResId;
            if (body == CelestialBody.SATURN)
                drawableResId = R.drawable.saturn_square_small;
            else
                drawableResId = body.smallIconRes;
            
            cell.addItem(drawableResId, body);
        }
        
        ((Cell) this.objectSelector).attachChild(
            new SelectionListener(0, this));
        
        // The selector's view, which contains the list host, becomes the whole content.
        this.setContentView(this.objectSelector.getView());
        
        /* the last selection of this run wins over the saved state */
        int constObjectValue = ((ConcurrentHashMap) RotationMatrix.getInstance().values).containsKey("ao.object")
            ? (Integer) ((ConcurrentHashMap) RotationMatrix.getInstance().values).get("ao.object")
            : (savedInstanceState != null
                ? savedInstanceState.getInt("combos", -1)
                : 0);
        
        // The RotationMatrix entry written by onPause comes first, then the bundle's "combos",
        // else 0; e.g. a bundle without "combos" gives -1 and nothing is selected, while a fresh
        // start with no bundle selects index 0.
        if (constObjectValue >= 0) {
            ((Cell) this.objectSelector).selectIndex(constObjectValue);
        }
        
        // Observers are tied to this activity as lifecycle owner and are registered before the
        // first refresh below.
        this.selectionViewModel.getResults().observe(this, new ResultHandler(this, 0));
        
        this.infoViewModel.getInfo().observe(this, new ResultHandler(this, 1));
        
        // Refresh runs only when the info model holds no value yet, so an instance that already
        // has info is not loaded again.
        if (this.infoViewModel.getInfo().getValue() == null)
            this.refresh();
        
        this.afterCreate();
    }
    
    @Override
    public final void onPause() {
        RotationMatrix store = RotationMatrix.getInstance();
        
        ObjectSelection selection = this.objectSelector;
        
        // With no selector, 0 is stored, which selects the first body on the next start.
        Integer savedIndex = selection != null
            ? selection.getSelectedIndex()
            : 0;
        
        ((ConcurrentHashMap) store.values).put("ao.object", savedIndex);
        
        super.onPause();
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        ScreenHost listController = this.listController;
        
        if (listController != null)
            listController.saveState(outState);
        
        // Written after the ScreenHost state; onCreate reads it back only when RotationMatrix has
        // no "ao.object" entry.
        outState.putInt("combos",
            ((Cell) this.objectSelector).getCurrentIndex());
    }
}
