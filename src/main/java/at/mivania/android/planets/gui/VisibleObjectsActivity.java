/*
 * Shows the celestial bodies that are above the horizon at the app's current location, both as a
 * sorted text list and in a compass graphic. onCreate builds the list adapter, the compass view,
 * an optional compass-sensor toggle and a tips panel. It then arranges them side by side in
 * landscape, or as two pages of a ScreenSource in portrait. Each update or refresh recomputes the
 * observers of the bodies up to the configured cut-off, keeps those at or above their horizon
 * threshold, refills the adapter and redraws the compass. Pause, resume, destroy and state saving
 * act on either the screen controller or the tips panel's calendar, whichever of the two exists.
 */
package at.mivania.android.planets.gui;

import android.hardware.Sensor;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.ArrayList;
import java.util.Collections;

import app.core.AbstractObserver;
import app.core.ActionHost;
import app.core.ActionTask;
import app.core.ActivityHolder;
import app.core.AdLoaderConfig;
import app.core.AppController;
import app.core.AppPrefs;
import app.core.BlankScreen;
import app.core.BodyContext;
import app.core.BodyEntry;
import app.core.CelestialBody;
import app.core.ClickHandler;
import app.core.CompassView;
import app.core.Condition;
import app.core.DefaultValues;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.EclipseTextBuilder;
import app.core.Environment;
import app.core.ItemClickListener;
import app.core.MathUtil;
import app.core.MultiStateHolder;
import app.core.ObjectListItem;
import app.core.OrientationCallback;
import app.core.OrientationSensorController;
import app.core.Overlay;
import app.core.RefreshListener;
import app.core.RequestParams;
import app.core.Resolvers;
import app.core.ScreenHost;
import app.core.ScreenSource;
import app.core.Utils;
import app.core.TimeUtil;
import app.core.TipsRunnable;

public final class VisibleObjectsActivity
    extends EclipseBaseActivity
    implements RefreshListener
{
    /**
     * Set only by the ScreenHost branches of onCreate; update, the options menu and every
     * lifecycle callback here check it for null before use.
     */
    public ScreenHost listController = null;
    
    /**
     * Wraps the content view with tips and owns the calendar whose time is saved under
     * "timeInMillis" and restored in onCreate.
     */
    public ActionHost tipsPanel = null;
    /**
     * Adapter behind the object list; update clears and refills its items on every call.
     */
    public EclipseTextBuilder objectAdapter = null;
    
    /**
     * Redrawn by update with the same context that was used to build the list rows.
     */
    public CompassView graphicsView = null;
    public FrameLayout graphicsContainer = null;
    public ImageButton compassButton = null;
    
    public boolean refreshPending = false;
    
    /**
     * The tips panel's overlay; update posts a tips runnable only once both this and tipsPanel are
     * set.
     */
    public Overlay tipsTarget = null;
    
    /**
     * Created in the constructor so that onCreate can already query its sensors when deciding
     * whether to offer the compass toggle.
     */
    public OrientationSensorController compassSensors = null;
    
    public VisibleObjectsActivity() {
        super("vo", true, true, true, false, true);
        
        this.displayMode = 2;
        
        // The sensors get an orientation callback and an ActivityHolder for this activity, and
        // join lifecycleComponents alongside the activity's other lifecycle components.
        OrientationSensorController sensors = new OrientationSensorController(this);
        sensors.orientationListener = new OrientationCallback(0);
        this.compassSensors = sensors;
        sensors.callbacks.add(new ActivityHolder(this));
        this.lifecycleComponents.add(sensors);
    }
    
    @Override
    public final void update(final BodyContext context) {
        Location location = PlanetsApp.getInstance().getLocation();
        
        if (this.listController != null)
            this.listController.setLocation(location);
        
        ArrayList<BodyEntry> entries = new ArrayList<>();
        
        // Bodies are tried in enum order, so the Saturn cut-off below drops every body declared
        // after Saturn.
        for (CelestialBody body : CelestialBody.values()) {
            try {
                // If computing one body's observer throws, only that body is skipped and the rest
                // of the list is still built.
                AbstractObserver observer = (AbstractObserver) body.observerAt(context, location);
                
                // Altitude is converted to degrees before it is compared with the observer's
                // threshold; e.g. 0.05 rad is about 2.9°, which passes a 0° threshold but not a 5°
                // one.
                if (MathUtil.toDegrees(observer.getHorizonPosition().altitude)
                    >= observer.getHorizonDegrees()) {
                    entries.add(new BodyEntry(body, observer));
                }
            } catch (Exception _exc) {
                /* bodies that cannot be computed are left out */
            }
            
            /* the "saturnFurthest" setting ends the list at Saturn */
            if (body == CelestialBody.SATURN && AppPrefs.getFallbackInstance().getInt("saturnFurthest", 1) != 0)
                break;
        }
        
        // The order comes from BodyEntry's own comparison, not from the enum order used in the
        // loop above.
        Collections.sort(entries);
        
        // Cleared even when no body is visible, so an empty sky yields an empty list rather than
        // stale rows.
        if (this.objectAdapter != null)
            this.objectAdapter.items.clear();
        
        for (BodyEntry entry : entries) {
            CelestialBody body = entry.body;
            
            if (this.objectAdapter != null) {
                // The row id is the enum ordinal, which stays the same for a body across
                // refreshes.
                long id = body.ordinal();
                String name = body.factory.getLabel();
                String angles = CelestialBody.computeAngles(entry.observer, true).toString();
                
                this.objectAdapter.items.add(new ObjectListItem(
                    id,
                    name,
                    angles,
                    body.getIcon(context)));
            }
        }
        
        // Called once after all rows are added, rather than once per row.
        if (this.objectAdapter != null)
            this.objectAdapter.refresh();
        
        if (this.graphicsView != null)
            this.graphicsView.update(context);
        
        // Posting to the root view defers the tips until the view's message queue runs, after this
        // update has returned.
        if (this.tipsTarget != null && this.tipsPanel != null)
            this.tipsPanel.getRootView().post(new TipsRunnable(11, this));
    }
    
    @Override
    public final void refresh() {
        // Uses the current context from DisplayUtils rather than one stored by this activity.
        DisplayUtils util = DisplayUtils.getInstance();
        BodyContext viewContext = util.currentContext();
        
        this.update(viewContext);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Orientation value 2 is Android's landscape constant; it decides both the landscape mode
        // and which layout is built further down.
        boolean landscape = DisplayUtils.getOrientation(this) == 2;
        
        if (landscape)
            this.enterLandscapeMode();
        
        this.objectAdapter = new EclipseTextBuilder(this);
        this.graphicsView = new CompassView(this);
        
        /* Graphics Container */
        {
            FrameLayout container = new FrameLayout(this);
            this.graphicsContainer = container;
            
            container.addView(
                this.graphicsView);
            
            OrientationSensorController sensors = this.compassSensors;
            Sensor[] available;
            
            // The toggle is offered only when the controller exists and both of the first two
            // sensor slots are filled; the short-circuit keeps getSensors from being called on a
            // null controller.
            if (sensors != null &&
                (available = sensors.getSensors())[0] != null &&
                available[1] != null) {
                ImageButton compassSwitch = new ImageButton(this);
                this.compassButton = compassSwitch;
                compassSwitch.setImageDrawable(
                    Resolvers.tintDrawable(
                        this,
                        R.drawable.compass_on_24,
                        Resolvers.getIconColor(this)));
                
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP | Gravity.LEFT;
                container.addView(compassSwitch, params);
                
                // The condition is added before updateListening, so the controller's listening
                // state already takes it into account.
                Condition condition = new Condition(
                    2,
                    this);
                
                sensors.conditions.add(condition);
                sensors.updateListening();
                compassSwitch.setOnClickListener(new ClickHandler(15, this));
            }
            else {
                // Left null when the sensors are missing, so no toggle is placed in the container.
                this.compassButton = null;
            }
        }
        
        // Tips do not start on their own; the three resource ids below are the texts the panel can
        // show.
        ActionHost tipsPanel = new ActionHost(this, this);
        tipsPanel.autoStart = false;
        tipsPanel.configure(30, 12);
        tipsPanel.tipResIds = new int[] {
            R.string.pinchToEnlargeAndShrinkObjects,
            R.string.stayOnArrowToAchieveAnimatedGraphic,
            R.string.tapOnObjectToGetInfo };
        
        try
        {
            // 0 is both the getLong default for an absent key and the sign that nothing was saved,
            // so only a real saved time overrides the calendar.
            long stamp = savedInstanceState.getLong("timeInMillis", 0);
            if (stamp != 0)
                tipsPanel.calendar.setTimeInMillis(stamp);
        }
        catch (Exception e)
        {
            /* without a saved time the current one stays */
        }
        
        this.tipsPanel = tipsPanel;
        
        if (landscape) {
            // The list view is added to slotB's list first, then the graphics container.
            MultiStateHolder holder = new MultiStateHolder(this);
            ArrayList views = (ArrayList) holder.slotB;
            views.add(this.objectAdapter.recyclerView);
            holder.slotC = null;
            views.add(this.graphicsContainer);
            holder.slotC = null;
            if (tipsPanel != null) {
                View tipsView = tipsPanel.wrap(
                    holder.getLayout(),
                    false);
                this.setContentView(tipsView);
            }
            else {
                LinearLayout layout = holder.getLayout();
                this.setContentView(
                    this.listController = new ScreenHost(
                        this,
                        layout,
                        this,
                        savedInstanceState));
            }
        }
        else {
            // The value picks which ScreenSource builds the portrait pages; any value other than 1
            // to 4 tries AppController and falls back to Environment if constructing it throws.
            int constPrefValue = DefaultValues.get(3);
            
            ScreenSource source;
            
            switch (constPrefValue) {
                case 4:
                    source = new AdLoaderConfig(this);
                    break;
                case 3:
                    source = new BlankScreen(this);
                    break;
                case 2:
                    source = new RequestParams(this);
                    break;
                case 1:
                    source = new AppController(this);
                    break;
                default:
                    try {
                        source = new AppController(this);
                    }
                    catch (Exception e) {
                        source = new Environment().createSource(this);
                    }
            }
            
            /* arrange sub-views */
            source = source
                .addPage(this.graphicsContainer, R.string.graphics)
                .addPage(this.objectAdapter.recyclerView, R.string.list)
                ;
            
            if (tipsPanel != null) {
                // The tips panel wraps the paged view, and its result becomes the content view.
                View tipsView = tipsPanel.wrap(source.getView(), false);
                this.setContentView(tipsView);
            }
            else {
                this.setContentView(
                    this.listController = new ScreenHost(
                        this,
                        source.getView(),
                        this,
                        savedInstanceState));
            }
        }
        
        // Stored so that update knows the tips can be posted.
        if (tipsPanel != null)
            this.tipsTarget = tipsPanel.overlay;
        
        // The list's click handling is set up only after the adapter has been placed in a layout.
        this.objectAdapter.setOnItemClickListener(new ItemClickListener(4, this));
        
        // afterCreate runs once the content view is set; the tips panel receives its context only
        // after that.
        this.afterCreate();
        
        if (this.tipsPanel != null)
            this.tipsPanel.setContext(DisplayUtils.getInstance().contextFor(this.tipsPanel.calendar));
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        
        // Help is shown in portrait, and in landscape only on wide screens; in both cases only
        // when a ScreenHost was created.
        boolean cond = this.listController != null
            && (DisplayUtils.getOrientation(this) != 2
                || DisplayUtils.isWideScreen(this));
        if (cond) {
            ActionTask task = new ActionTask(15, this);
            
            TimeUtil.tintMenuIcon(
                this,
                Utils.addMenuItem(this, menu, R.string.help, R.drawable.help_small, task),
                R.drawable.help_small);
        }
        
        return true;
    }
    
    @Override
    public final void onDestroy() {
        // With a ScreenHost, its controller is set to state 0; otherwise the tips panel is
        // disposed, and any exception from that is ignored so super.onDestroy still runs.
        if (this.listController != null)
            this.listController.screenController.setState(0);
        else if (this.tipsPanel != null) {
            try {
                this.tipsPanel.dispose();
            }
            catch (Exception e) {
            }
        }
        
        super.onDestroy();
    }
    
    @Override
    public final void onPause() {
        if (this.listController != null) {
            ScreenHost.Ticker controller = this.listController.screenController;
            
            // The state kept for onResume is the controller's default state, copied before the
            // controller is switched to 0.
            controller.savedState = controller.defaultState;
            
            controller.setState(0);
        }
        
        super.onPause();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        
        if (this.listController != null) {
            ScreenHost.Ticker controller = this.listController.screenController;
            // Restores the state stored by onPause, and does so after super.onResume.
            controller.setState(controller.savedState);
        }
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // Only one of the two is saved: the ScreenHost state if present, else the tips calendar
        // time that onCreate reads back.
        if (this.listController != null)
            this.listController.saveState(outState);
        else if (this.tipsPanel != null) {
            try {
                long stamp = this.tipsPanel.calendar.getTimeInMillis();
                outState.putLong("timeInMillis", stamp);
            }
            catch (Exception _exc) {
            }
        }
    }
}
