/*
 * Draws the paths of a solar eclipse on a map. onCreate resolves an EclipseMapViewModel, takes the
 * calculator registered as "solarEclipse", creates the map inside a FrameLayout and observes the
 * view model's data; any exception during that setup finishes the activity. applyEclipseData, once
 * the map exists and mapReady is set, draws a filled outline, the central line, section lines with
 * three labels each and a highlight line, zooming to the central line only the first time.
 * updatePins adds a marker for every central-line point or removes all of them, depending on
 * showPins. The pin flag and the visible bounds, as XML, are kept in the instance-state bundle.
 */
package at.mivania.android.planets.gui.eclipse.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import app.core.MapResources;
import app.core.ArgChecks;
import app.core.MapOverlay;
import app.core.MapController;
import app.core.EclipseData;
import app.core.RotationMatrix;
import app.core.PolylineTag;
import app.core.Result;
import app.core.AppController;
import app.core.PointTag;
import app.core.Camera;
import app.core.ModelKey;
import app.core.Geometry2;
import app.core.EphemerisProvider;
import app.core.EclipsePaths;
import app.core.TimeUtil;
import app.core.BoundsAccumulator;
import app.core.Utils;
import app.core.BodyContext;
import app.core.MapEvent;
import app.core.Resolvers;
import app.core.Shape;
import app.core.DualIconDrawable;
import app.core.DisplayUtils;
import app.core.AstroUtils;
import app.core.DispatchConsumer;
import app.core.EclipseCalculator;
import app.core.MenuAction;
import app.core.BoundingBox;
import app.core.EclipseMapViewModel;
import app.core.EclipseEvent;
import app.core.EclipseBaseActivity;
import app.core.CreationExtras;
import app.core.ViewFactory;
import app.core.ModelStore;

public final class EclipseMapActivity extends EclipseBaseActivity {
    public static final int defaultMode = 0;

    public FrameLayout container = null;
    public EclipseCalculator eclipse = null;
    public MapOverlay map = null;
    /**
     * applyEclipseData draws nothing while this is false.
     */
    public boolean mapReady = false;
    /**
     * Restored from the "center" XML in onRestoreInstanceState.
     */
    public BoundingBox center = null;
    public Object centerMarker = null;
    public EclipseMapViewModel viewModel = null;
    /**
     * Cleared after the first zoom, so later data updates keep the user's current view.
     */
    public boolean needsZoom = true;
    /**
     * Restored from the saved bundle; updatePins reads it to decide whether to add or remove
     * markers.
     */
    public boolean showPins = false;
    /**
     * Markers returned by map.getItem, kept so they can be removed again when pins are hidden.
     */
    public final ArrayList pinOverlays = new ArrayList<>();

    public EclipseMapActivity() {
        super("ec", false, !DisplayUtils.isTablet(PlanetsApp.getInstance()), false, false, true);
    }

    /**
     * Missing data, such as no value yet, makes the lookup fail, and the method then does nothing.
     */
    public final void updatePins() {
        BodyContext bodyContext;
        EclipsePaths eclipsePaths;
        try {
            eclipsePaths = ((EclipseData) this.viewModel.getData().getValue()).paths;
        } catch (Exception unused) {
            eclipsePaths = null;
        }
        if (this.map != null && eclipsePaths != null && this.eclipse != null) {
            // Pins whose event body equals the central path's body get the yellow pin, all others
            // the red one.
            bodyContext = this.eclipse.centralPath.body;
            boolean show = this.showPins;
            ArrayList arrayList = this.pinOverlays;
            if (show) {
                // Point i and event i are read at the same index, so the events list must be at
                // least as long as the points list.
                for (int i = 0; i < ((ArrayList) eclipsePaths.points).size(); i++) {
                    EclipseEvent eclipseEvent = (EclipseEvent) ((ArrayList) eclipsePaths.events).get(i);
                    arrayList.add(this.map.getItem(new PointTag(
                            bodyContext.equals(eclipseEvent.bodyContext) ? new DualIconDrawable(this, EphemerisProvider.getDrawable(this, R.drawable.pin_yellow_3), EphemerisProvider.getDrawable(this, R.drawable.eclipse2)) : new DualIconDrawable(this, EphemerisProvider.getDrawable(this, R.drawable.pin_red_3), EphemerisProvider.getDrawable(this, R.drawable.eclipse2)),
                            eclipseEvent,
                            (double[]) ((ArrayList) eclipsePaths.points).get(i)
                    )));
                }
            } else {
                // Hiding removes every stored marker from the map and empties the list.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    this.map.removeMarker(next);
                }
                arrayList.clear();
            }
            // Redraw is requested only when the map reports itself ready.
            if (this.map.isReady()) {
                this.map.refresh();
            }
        }
    }

    /**
     * Each drawn object is stored back into eclipseData, so the next call can hand the previous
     * object to the map before creating a new one.
     */
    public final void applyEclipseData(EclipseData eclipseData) {
        if (this.map != null && this.mapReady) {
            EclipsePaths paths = eclipseData.paths;
            if (paths != null) {
                if (eclipseData.outlineObject != null) {
                    this.map.addObject(eclipseData.outlineObject);
                }
                if (eclipseData.lineObject != null) {
                    this.map.selectItem(eclipseData.lineObject);
                }
                if (!((ArrayList) paths.outline).isEmpty()) {
                    ArrayList outline;
                    // Only the reading of the outline reference is done while holding the paths
                    // lock.
                    synchronized (paths) {
                        outline = (ArrayList) paths.outline;
                    }
                    Geometry2 geometry2 = new Geometry2(outline);
                    geometry2.fillColor = Color.argb(0, 0, 0, 0);
                    geometry2.fillColor = Color.argb(32, 0, 0, 0);
                    geometry2.strokeWidth = 1.5f;
                    geometry2.strokeColor = -16777216;
                    eclipseData.outlineObject = this.map.createItem(geometry2);
                }
                if (!((ArrayList) paths.points).isEmpty()) {
                    Shape shape = new Shape((ArrayList) paths.points);
                    shape.color = -65536;
                    shape.width = 1.0f;
                    eclipseData.lineObject = this.map.createGeometry(shape);
                    if (this.needsZoom) {
                        // Zoom once to the bounds of the central line.
                        ArrayList points = (ArrayList) paths.points;
                        // Collects the longitude/latitude extents of all central-line points; each
                        // getter is preceded by compute() in case the extents are not yet
                        // computed.
                        BoundsAccumulator bounds = new BoundsAccumulator();
                        for (int i = 0; i < points.size(); i++) {
                            double[] point = (double[]) points.get(i);
                            bounds.add(point[0], point[1]);
                        }
                        if (!bounds.computed) {
                            bounds.compute();
                        }
                        double minX = bounds.minX;
                        if (!bounds.computed) {
                            bounds.compute();
                        }
                        double minY = bounds.minY;
                        if (!bounds.computed) {
                            bounds.compute();
                        }
                        double maxX = bounds.maxX;
                        if (!bounds.computed) {
                            bounds.compute();
                        }
                        double[] box = {minX, minY, maxX, bounds.maxY};
                        // Feeding the two corners into a second accumulator gives the same
                        // extents; e.g. points (10,40) and (20,50) give box {10,40,20,50} and
                        // Camera(40, 20, 50, 10).
                        BoundsAccumulator corners = new BoundsAccumulator();
                        corners.add(box[0], box[1]);
                        corners.add(box[2], box[3]);
                        if (!corners.computed) {
                            corners.compute();
                        }
                        double cornerMinY = corners.minY;
                        if (!corners.computed) {
                            corners.compute();
                        }
                        double cornerMaxX = corners.maxX;
                        if (!corners.computed) {
                            corners.compute();
                        }
                        double cornerMaxY = corners.maxY;
                        if (!corners.computed) {
                            corners.compute();
                        }
                        double cornerMinX = corners.minX;
                        this.map.setCamera(new Camera(cornerMinY, cornerMaxX, cornerMaxY, cornerMinX));
                        this.needsZoom = false;
                    }
                }
            }
            // Section i and its drawn line share index i in sections and sectionLines.
            for (int i = 0; i < eclipseData.sections.length; i++) {
                if (eclipseData.sections[i] != null) {
                    ArrayList arrayList = (ArrayList) eclipseData.sections[i].source;
                    if (eclipseData.sectionLines[i] != null) {
                        this.map.selectItem(eclipseData.sectionLines[i]);
                    }
                    Shape shape2 = new Shape(arrayList);
                    shape2.color = -16777216;
                    shape2.width = 1.0f;
                    eclipseData.sectionLines[i] = this.map.createGeometry(shape2);
                    if (!arrayList.isEmpty()) {
                        // Label size drops by 0.2 for each pair of sections: i = 0 or 1 gives 0.8,
                        // 2 or 3 gives 0.6, 4 or 5 gives 0.4.
                        double size = 0.8d - ((i >> 1) * 0.2d);
                        for (int i2 = 0; i2 < 3; i2++) {
                            // Labels sit at 1/4, 2/4 and 3/4 of the list: 8 points give indices 2,
                            // 4 and 6, one point gives 0 three times, and the index always stays
                            // below the size.
                            double[] point = (double[]) arrayList.get(arrayList.size() * (i2 + 1) / 4);
                            PolylineTag polylineTag = new PolylineTag(this, point[0], point[1], size);
                            // Errors while removing the previous label are ignored, so a new label
                            // is still created.
                            try {
                                if (eclipseData.sectionLabels[i][i2] != null) {
                                    this.map.removeMarker(eclipseData.sectionLabels[i][i2]);
                                }
                            } catch (Exception unused) {
                            }
                            eclipseData.sectionLabels[i][i2] = this.map.getItem(polylineTag);
                        }
                    }
                }
            }
            // A null or empty highlight list leaves the previous highlight object untouched.
            if (eclipseData.highlight != null && !eclipseData.highlight.isEmpty()) {
                if (eclipseData.highlightObject != null) {
                    this.map.selectItem(eclipseData.highlightObject);
                }
                Shape shape3 = new Shape(eclipseData.highlight);
                shape3.color = Color.rgb(255, 128, 0);
                shape3.width = 1.0f;
                eclipseData.highlightObject = this.map.createGeometry(shape3);
            }
            if (this.map.isReady()) {
                // Schedules a follow-up task on the container 100 ms later, only when the map is
                // ready.
                this.container.postDelayed(new MapResources(this, 2), 100);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ModelStore store = getViewStore();
        ViewFactory factory = getViewFactory();
        CreationExtras extras = getCreationExtras();
        ArgChecks.checkNotNull("factory", factory);
        AppController provider = new AppController(store, factory, extras);
        ModelKey modelKey = Resolvers.forClass(EclipseMapViewModel.class);
        String name = modelKey.getQualifiedName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (EclipseMapViewModel) provider.resolve(modelKey, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        try {
            // The calculator is looked up by the key "solarEclipse"; if it is missing, the
            // subtitle line throws and the catch finishes the activity.
            this.eclipse = (EclipseCalculator) ((ConcurrentHashMap) RotationMatrix.getInstance().registry).get("solarEclipse");
            FrameLayout frameLayout = new FrameLayout(this);
            this.container = frameLayout;
            setContentView(frameLayout);
            // The map receives callback objects bound to this activity, and a fresh MapController
            // is assigned once the map exists.
            MapOverlay mapOverlay = AstroUtils.getSharedInstance().createMap(this, new MapResources(this, 0), new MapController(this));
            this.map = mapOverlay;
            mapOverlay.controller = new MapController(this);
            // Posted to the container, so it runs after the current message, not inside onCreate.
            this.container.post(new MapResources(this, 1));
            // %tF prints the eclipse time in milliseconds as a yyyy-mm-dd date, followed by the
            // path type in parentheses.
            this.toolbar.setSubtitle(String.format(Locale.getDefault(), "%tF (%s)",
                    this.eclipse.centralPath.body.getTime().getMillis(), this.eclipse.centralPath.type
            ));
            // Observation starts only after the map exists, so applyEclipseData has a map to draw
            // on.
            this.viewModel.getData().observe(this, new DispatchConsumer(1, this));
            onSetupComplete();
        } catch (Exception unused) {
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Adds the pin-toggle item and the info item, each with a tinted icon.
        TimeUtil.configureItem(Utils.addMenuItem(this, menu, R.string.map, R.drawable.ic_baseline_pin_drop_24, new MenuAction(this, 1)), false, false, Result.getTintedDrawable(this.toolbar.getContext(), R.drawable.ic_baseline_pin_drop_24));
        TimeUtil.configureItem(Utils.addMenuItem(this, menu, R.string.info, R.drawable.info_small, new MenuAction(this, 0)), false, false, Result.tint(MapEvent.getDrawable(this, R.drawable.information_outline_material_xml_24dp), Result.getIconColor(this.toolbar.getContext())));
        return true;
    }

    @Override
    public final void onDestroy() {
        try {
            // The running computation is cancelled before observers are removed; any Throwable is
            // ignored so super.onDestroy still runs.
            if (this.viewModel != null) {
                this.viewModel.cancel();
                this.viewModel.getData().removeObservers(this);
            }
        } catch (Throwable unused) {
        }
        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        StringReader stringReader;
        Document document;
        super.onRestoreInstanceState(bundle);
        // A null bundle or a failed parse leaves showPins and center at their current values;
        // showPins is set before parsing, so it survives a bad XML string.
        if (bundle != null) {
            try {
                this.showPins = bundle.getBoolean("showPins", false);
                String string = bundle.getString("center");
                if (string != null) {
                    stringReader = new StringReader(string);
                    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                    // Entity references in the stored XML are not expanded while parsing.
                    builderFactory.setExpandEntityReferences(false);
                    document = builderFactory.newDocumentBuilder().parse(new InputSource(stringReader));
                    this.center = new BoundingBox(document.getDocumentElement());
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // showPins is stored before the bounds, so it is saved even if a null map or a failing
        // getBoundingBox stops the rest.
        try {
            bundle.putBoolean("showPins", this.showPins);
            bundle.putString("center", this.map.getBoundingBox().toXml());
        } catch (Exception unused) {
        }
    }
}
