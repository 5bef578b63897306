/*
 * Delivers a value to one of several screens, chosen by the kind fixed at construction; target is
 * the screen instance that kind expects. Kind 0 fills an eclipse dialog's toolbar and detail list,
 * kind 1 passes map data to the eclipse map screen, and kind 2 updates the year selector and
 * table. Kind 3 rebuilds the events list, kinds 4 to 6 redraw an orbit or sky view, and any other
 * kind refreshes the sun and moon panels from a map keyed by body. Each branch casts both target
 * and value without checks, so kind and runtime types must match.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.eclipse.EclipsesActivity3;
import at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity;
import at.mivania.android.planets.gui.events.EventsActivity;
import at.mivania.android.planets.gui.moons.MoonsActivity2;
import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;
import at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2;
import at.mivania.android.planets.gui.sunmoon.SunMoonActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

public final class DispatchConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0 to 6 have their own cases, and every other value falls to
     * the sun and moon case.
     */
    public final int kind;
    public final Object target;

    public DispatchConsumer(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        switch (kind) {
            case 0:
                EclipseDialogFragment activityRef = (EclipseDialogFragment) target;
                EclipseDialogRequest request = (EclipseDialogRequest) o;

                Toolbar actionBar = activityRef.toolbar;
                // Without a toolbar only the title, logo and subtitle are skipped; the detail list
                // below is still rebuilt.
                if (actionBar != null) {
                    // One comparison picks both the title string and the logo drawable, so they
                    // always agree.
                    boolean isSolarEclipse = request.kind == EclipseKind.SUN;

                    actionBar.setTitle(isSolarEclipse ? R.string.solarEclipse : R.string.lunarEclipse);
                    activityRef.toolbar.setLogo(isSolarEclipse ? R.drawable.eclipse : R.drawable.lunar_eclipse);
                    Toolbar toolbar = activityRef.toolbar;

                    EclipseResult eclipseData = request.result;

                    // Contacts come from the calculator when a computed result is present, and
                    // otherwise from the sorted set inside the request's source value.
                    Collection<ContactEntry> collection = eclipseData != null ?
                            eclipseData.calculator.contacts.values() :
                            (TreeSet) ((SunEclipseData) request.source.value).sortedSet;
                    ArrayList<ContactEntry> contacts = new ArrayList<>(collection);

                    // contacts.get(0) throws if the collection is empty, so at least one contact
                    // is required here.
                    BodyContext start = contacts.get(0).getBodyContext();
                    BodyContext end = ((ContactEntry) DefaultValues.getElement(1, contacts)).getBodyContext();

                    AdsHelper ephemeris = EphemerisProvider.getProvider();
                    long startMillis = start.copy().toMillis();
                    long endMillis = end.copy().toMillis();
                    // The subtitle shows the midpoint of the two contact instants; for example,
                    // 1000 ms and 5000 ms give (1000 + 5000) / 2 = 3000 ms.
                    long mid = (startMillis + endMillis) / 2L;

                    Calendar midCal = BodyContext.fromMillis(mid, false).toCalendar();

                    DateFormat format = DateFormats.getFormat(2);
                    toolbar.setSubtitle(format.format(midCal.getTime()));
                }

                // Entries are cleared before either layout appends, so each accept call rebuilds
                // the list instead of adding to it.
                activityRef.builder.entries.clear();
                EclipseTextBuilder b = activityRef.builder;

                // Ordinal 1 builds a layout from the source's two values around one drawing.
                // Ordinal 0 builds the global and local sections from the computed result. Other
                // ordinals leave the cleared list as it is.
                switch (request.kind.ordinal()) {
                    case 1: {
                        BooleanStateFlow source = request.source;

                        // Details from the primary value are added before the drawing and those
                        // from secondValue after it, which fixes their order in the list.
                        activityRef.appendEclipseDetails((SunEclipseData) source.value, b);

                        Context ctx = b.view.getContext();
                        DensityDrawable d = new LunarEclipseDrawable(ctx, (SunEclipseData) source.value);

                        Context ctx2 = b.view.getContext();
                        DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(ctx2);
                        // The drawing is a square whose side is 90% of the smaller screen
                        // dimension. Height comes from DisplayUtils and width from the resources.
                        // For example, on 1080x2340 this is min(2106, 972) = 972 px.
                        float size = Math.min(metrics.heightPixels * 0.9f, ctx2.getResources().getDisplayMetrics().widthPixels * 0.9f);
                        
                        float widthPx2 = size;
                        float heightPx2 = size;
                        d.widthPx = widthPx2;
                        d.heightPx = heightPx2;

                        ImageMarker _view = new ImageMarker(ctx2);
                        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so this drawable is rendered
                        // in software rather than through the hardware layer.
                        _view.setLayerType(1, null);
                        _view.setImageDrawable(d);
                        ListItem entry = new ListItem(_view);
                        b.entries.add(entry);

                        activityRef.appendEclipseDetails((SortedSetView) source.secondValue, b);
                        
                        // One notification after all entries are in place refreshes the view once
                        // for the whole rebuild.
                        b.notifyChanged();
                        break;
                    }

                    case 0: {
                        EclipseResult result = request.result;
                        EclipseCalculator calculator = result.calculator;
                        
                        DiagnosticsInfo info = new DiagnosticsInfo(true, true);
                        // The global section's text starts from every contact of the calculator;
                        // further entries are added to the same info below.
                        info.formatEntries(calculator.contacts.values());

                        LocalEvent localEvent;
                        // Only eclipse types whose ordinal is 4 or higher get a greatest-duration
                        // entry, built from the local event's duration and time.
                        if (calculator.eclipseType.ordinal() >= 4) {

                            localEvent = calculator.localEvent;
                            double duration = localEvent.duration;
                            BodyContext bodyContext = localEvent.time;
                            // The duration is multiplied by 60 and rounded, then split into
                            // minutes and seconds below; for example, 2.5 gives 150, which becomes
                            // 2 and 30.
                            int totalMinuteInterval = (int) Math.round(duration * 60.0);
                            
                            BodyContext setClock = bodyContext.copy();
                            Locale locale = Locale.getDefault();
                            String durationTitle = activityRef.getString(R.string.greatestDuration);
                            
                            BodyContext timeCopy = bodyContext.copy();
                            TimeZone timeZone = TimeZone.getDefault();
                            long currentMillis = timeCopy.toMillis();
                            long offsetMillis = timeZone.getOffset(currentMillis);
                            // The default zone's offset at that instant is negated and converted
                            // from ms to seconds for offsetBy. For example, +3600000 ms becomes
                            // -3600, so the formatted time can carry the UTC suffix.
                            double offsetSeconds = -offsetMillis / 1000.0;
                            boolean zone = timeCopy.zone;
                            BodyContext shiftedCtx = timeCopy.offsetBy(offsetSeconds, zone);
                            
                            DateFormat dateFormat = DateFormats.getFormat(3, 2);
                            long millis = shiftedCtx.toMillis();
                            String dateStr = dateFormat.format(millis);
                            String formattedTime = DefaultValues.concatSuffix(dateStr, " UTC");
                            
                            int mins = totalMinuteInterval / 60;
                            int secs = totalMinuteInterval % 60;

                            String argText = String.format(locale, "", durationTitle, formattedTime,
                                    mins, secs);

                            // The entry is keyed by a copy of the unshifted event time, while the
                            // shifted copy is used only for the displayed text.
                            info.addEntry(setClock, argText);
                        }

                        // Central path y and x are converted from radians to degrees and passed
                        // with the epoch to compute the geometry used for magnitudes and the path
                        // drawing.
                        EclipticState geometry = Geometry.computeLocation(calculator.epoch, Math.toDegrees(calculator.centralPath.y), Math.toDegrees(calculator.centralPath.x));
                        activityRef.appendMagnitudes(info, geometry, true);

                        // The maximum entry's time is derived from the geometry's input time, and
                        // its label pairs the localized heading with the formatted central-path
                        // coordinates.
                        BodyContext bodyContext2 = ((EclipseInfo) geometry.value).input.time.copy();

                        BodyContext maxCtx = bodyContext2.offsetBy(0.05, bodyContext2.zone);
                        
                        String maxString = b.view.getContext().getString(R.string.maximumEclipse);
                        double placedBodyY = Math.toDegrees(calculator.centralPath.y);
                        
                        String maxFormat = Geometry.formatCoordinates(
                                placedBodyY,
                                Math.toDegrees(calculator.centralPath.x),
                                b.view.getContext()
                        );
                        String maxLabel = maxString + ": " + maxFormat;
                        info.addEntry(maxCtx, maxLabel);

                        // The global section's header joins the localized label with the eclipse
                        // type name, and the collected info text becomes its body.
                        String globalLabel = DefaultValues.concat(activityRef.getString(R.string.global), ": ",
                                calculator.eclipseType.toString());

                        activityRef.appendLabel(b, globalLabel, info.toString());

                        Context context1 = b.view.getContext();
                        ThemedButton btn = new ThemedButton(context1, null);
                        // The show-map button is created with the calculator, so the map opens for
                        // this eclipse.
                        View.OnClickListener listener = new MapOpenListener(activityRef, calculator, context1, 1);
                        btn.setOnClickListener(listener);

                        CharSequence sequence = b.view.getContext().getText(R.string.showMap);
                        btn.setText(sequence);
                        ListItem btnEntry = new ListItem(btn);
                        b.entries.add(btnEntry);

                        Context context2 = b.view.getContext();
                        // The global path drawing uses the same square sizing rule as above, with
                        // side min(0.9 x height, 0.9 x width).
                        DensityDrawable pathDrawable = new EclipsePathDrawable(context2, geometry);

                        Context context3 = b.view.getContext();
                        DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(context3);
                        float size = Math.min(metrics.heightPixels * 0.9f, context3.getResources().getDisplayMetrics().widthPixels * 0.9f);
                        
                        float widthPx = size;
                        float heightPx = size;
                        pathDrawable.widthPx = widthPx;
                        pathDrawable.heightPx = heightPx;
                        
                        ImageMarker _view2 = new ImageMarker(context3);
                        _view2.setLayerType(1, null);
                        _view2.setImageDrawable(pathDrawable);
                        ListItem drawItem = new ListItem(_view2);
                        
                        // Both path items are given the same colour, so the global and local
                        // drawings match.
                        int _color = Color.rgb(80, 112, 176);
                        drawItem.color = _color;
                        b.entries.add(drawItem);

                        EclipticState localState = result.localState;
                        EclipseVisibility type = localState.getType();
                        ObserverLocation observer = (ObserverLocation) localState.secondValue;
                        // The local section is added only when the local state reports some
                        // eclipse; otherwise the list ends after the global drawing.
                        if (type != EclipseVisibility.NoEclipse) {

                            DiagnosticsInfo localInfo = new DiagnosticsInfo(false, true);
                            // The local info is keyed from the start phase's time, shifted by
                            // offsetBy(-0.1) for the location entry.
                            BodyContext startTime = localState.getPhase(EclipsePhase.ECLIPSE_START).input.time;
                            
                            BodyContext shiftedStart = startTime.offsetBy(-0.1, startTime.zone);
                            String locationLabel = b.view.getContext().getString(R.string.location);
                            
                            // The observer's coordinates are read when present, and the longitude
                            // is negated before formatting; for example, a stored 16.4 is shown as
                            // -16.4.
                            Double lat = observer != null ? observer.latitude : null;
                            Double lon = observer != null ? observer.longitude : null;
                            lon = lon.doubleValue();
                            
                            double lonNeg = -lon;
                            String locStr = Geometry.formatCoordinates(lat.doubleValue(), lonNeg, b.view.getContext());
                            String locString = locationLabel + ": " + locStr;
                            localInfo.addEntry(shiftedStart, locString);
                            
                            // Magnitudes for the local state are appended with false as the third
                            // argument, whereas the global call above passes true.
                            activityRef.appendMagnitudes(localInfo, localState, false);

                            String localType = localState.getType().toString();
                            String localLabel = DefaultValues.concat(activityRef.getString(R.string.local), ": ", localType);
                            activityRef.appendLabel(b, localLabel, localInfo.toString());

                            Context context4 = b.view.getContext();
                            // The local path drawing is sized, layered and coloured exactly like
                            // the global one.
                            DensityDrawable localPathDrawable = new EclipsePathDrawable(context4, localState);

                            Context context5 = b.view.getContext();
                            DisplayMetrics metrics2 = DisplayUtils.getDisplayMetrics(context5);
                            float size2 = Math.min(metrics2.heightPixels * 0.9f, context5.getResources().getDisplayMetrics().widthPixels * 0.9f);
                            
                            float widthPx2 = size2;
                            float heightPx2 = size2;
                            localPathDrawable.widthPx = widthPx2;
                            localPathDrawable.heightPx = heightPx2;
                            
                            ImageMarker localView = new ImageMarker(context5);
                            localView.setLayerType(1, null);
                            localView.setImageDrawable(localPathDrawable);
                            ListItem localDrawItem = new ListItem(localView);
                            
                            int localColor = Color.rgb(80, 112, 176);
                            localDrawItem.color = localColor;
                            b.entries.add(localDrawItem);
                        }
                        
                        // A single notification after both sections lets the view refresh once.
                        b.notifyChanged();
                        break;
                    }
                }
                break;

            case 1:
                EclipseMapActivity mapInstance = (EclipseMapActivity) target;
                EclipseMapData mapData = (EclipseMapData) o;
                
                int proValue = EclipseMapActivity.defaultMode;
                // Kind 1 passes the delivered map data to the map screen.
                mapInstance.applyEclipseData(mapData);
                break;

            case 2:
                EclipsesActivity3 contextRef = (EclipsesActivity3) target;
                EclipseYearData yearData = (EclipseYearData) o;

                // Non-null data moves the selection to the first day of January of the delivered
                // year, because Calendar month 0 is January. Null keeps the previous selection.
                if (yearData != null) {

                    int valueX = EclipsesActivity3.defaultMode;
                    int value = yearData.year;
                    
                    GregorianCalendar date = new GregorianCalendar(value, 0, 1);
                    contextRef.selectedYear = date;
                }

                Object[] yearArgs = new Object[]{contextRef.selectedYear};
                String yearStr = String.format("", yearArgs);
                // The year field is rewritten in both cases, so it always reflects the current
                // selection.
                contextRef.yearInput.setText(yearStr);

                if (yearData != null) {

                    // The table, the cache and the controls' enabled state all come from the
                    // delivered data. When no data arrives, only the controls are re-enabled.
                    contextRef.table.populate(contextRef, yearData.rows);

                    contextRef.cache = yearData.cache;

                    boolean controlsEnabled = yearData.controlsEnabled;
                    contextRef.setControlsEnabled(controlsEnabled);

                } else {

                    contextRef.setControlsEnabled(true);
                }
                break;

            case 3:
                EventsActivity activity = (EventsActivity) this.target;
                NavigableSet<EventEntry> events = (NavigableSet) o;

                int param = EventsActivity.defaultMode;
                // Built fresh on each update, this map links each list item's key to its event's
                // value; it is then handed to ListConfigurator, which becomes the list's binder.
                ConcurrentSkipListMap<Object, Object> entryMap = new ConcurrentSkipListMap<>();
                
                activity.listHolder.entries.clear();
                entryMap.clear();
                
                // Events are visited in the navigable set's iteration order, so the list shows
                // them in that order.
                Iterator iterator = events.iterator();
                while (iterator.hasNext()) {
                    Object _next = iterator.next();
                    EventEntry eventEntry = (EventEntry) _next;
                    
                    CharSequence label = eventEntry.label;
                    
                    Object placeholder = ListItem.placeholder;
                    CharSequence title = eventEntry.title;
                    
                    // An event without a label shows its date, formatted with
                    // DateFormats.getFormat(3, 2), instead.
                    if (label == null) {
                        Calendar cal2 = eventEntry.date.getCalendar();
                        DateFormat format = DateFormats.getFormat(3, 2);
                        label = format.format(cal2.getTime());
                    }
                    
                    Drawable icon = eventEntry.icon;
                    ListItem item = new ListItem(title, label, icon);

                    Object value = eventEntry.value;
                    // Only events with a value get a map entry. put replaces any earlier value
                    // stored under the same key.
                    if (value != null) {
                        Object key = item.key;
                        entryMap.put(key, value);
                    }

                    activity.listHolder.entries.add(item);
                }

                // The binder is set and the list notified only after every item has been added, so
                // the view never sees a half-built list.
                ListConfigurator configurator = new ListConfigurator(activity, entryMap);
                activity.listHolder.setBinder(configurator);

                activity.listHolder.notifyChanged();
                break;

            case 4:
                MoonsActivity2 moonsActivity = (MoonsActivity2) this.target;
                OrbitPathBuilder update = (OrbitPathBuilder) o;

                // Kinds 4 to 6 ignore the delivered builder beyond its cast and only invalidate
                // the screen's view, if it exists, so that it redraws.
                View moonsView = moonsActivity.orbitView;
                if (moonsView != null) {
                    moonsView.invalidate();
                }
                break;

            case 5:
                PlanetarySystemActivity systemActivity = (PlanetarySystemActivity) this.target;
                OrbitPathBuilder systemUpdate = (OrbitPathBuilder) o;

                View systemView = systemActivity.systemView;
                if (systemView != null) {
                    systemView.invalidate();
                }
                break;

            case 6:
                SolarSystemActivity2 solarSystem = (SolarSystemActivity2) this.target;
                OrbitPathBuilder _update = (OrbitPathBuilder) o;

                View _view2 = solarSystem.skyView;
                if (_view2 != null) {
                    _view2.invalidate();
                }
                break;

            default:
                SunMoonActivity sunMoonActivity = (SunMoonActivity) this.target;
                Map data = (Map) o;

                // The delivered map is keyed by CelestialBody. Each panel is replaced and notified
                // only when its body has a result, so a missing entry leaves that panel's old
                // contents.
                int kindX = SunMoonActivity.DEFAULT_SELECTION;
                CelestialBody sun = CelestialBody.SUN;
                
                EclipseTextBuilder sunBuilder = sunMoonActivity.sunPanel;
                AstroObjectsResult sunResult = (AstroObjectsResult) data.get(sun);

                if (sunResult != null) {
                    sunBuilder.entries.clear();
                    ArrayList sunEntries = sunResult.items;
                    sunBuilder.entries.addAll(sunEntries);
                    sunBuilder.notifyChanged();
                }

                CelestialBody moon = CelestialBody.MOON;
                EclipseTextBuilder moonBuilder = sunMoonActivity.moonPanel;
                AstroObjectsResult moonResult = (AstroObjectsResult) data.get(moon);

                if (moonResult != null) {
                    moonBuilder.entries.clear();
                    ArrayList moonEntries = moonResult.items;
                    moonBuilder.entries.addAll(moonEntries);
                    moonBuilder.notifyChanged();
                }
                break;
        }
    }
}
