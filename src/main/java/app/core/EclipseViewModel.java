package app.core;

import android.location.Location;

import at.mivania.android.planets.PlanetsApp;

import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The eclipses screen's model: the table of the selected year (eclipses) and the eclipse whose
 * details are shown (data). The table is computed by ComputeAndPostTask and arrives through
 * getTarget(); details are computed here on a worker thread.
 */
public final class EclipseViewModel implements ComputeHost, ResultTarget {
    public final ObservableData eclipses = new ObservableData();
    public final ObservableData data = new ObservableData();
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final ObservableData getEclipses() {
        return this.eclipses;
    }

    public final ObservableData getData() {
        return this.data;
    }

    @Override
    public final ResultTarget getTarget() {
        return this;
    }

    /** Takes a computed year table, bare or as wrapped by ComputeHost.wrapResult. */
    @Override
    public final void post(Object result) {
        Object value = result;
        if (result instanceof Object[] && ((Object[]) result).length > 0) {
            value = ((Object[]) result)[0];
        }
        if (value instanceof EclipseYearData) {
            this.eclipses.postValue(value);
        }
    }

    /** Computes the details of an eclipse of the table for the current location and shows them. */
    public final void show(final EclipseResult eclipse) {
        final Location location = PlanetsApp.getInstance().getLocation();
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        this.worker.submit(new Runnable() {
            @Override
            public void run() {
                data.postValue(request(eclipse, latitude, longitude));
            }
        });
    }

    /**
     * The details of an eclipse for a place (degrees, longitude east): for a solar eclipse the
     * contacts and greatest eclipse (EclipseCalculator) and the local circumstances; for a lunar
     * eclipse its contacts and magnitudes, once for the whole Earth and once for the contacts
     * seen while the Moon is up.
     */
    public static EclipseDialogRequest request(final EclipseResult eclipse, final double latitude,
                                               final double longitude) {
        if (eclipse.kind == EclipseKind.SUN) {
            complete(eclipse, latitude, longitude);
            return new EclipseDialogRequest(EclipseKind.SUN, eclipse, null);
        }
        return new EclipseDialogRequest(EclipseKind.MOON, eclipse, lunarSource(eclipse, latitude, longitude));
    }

    /** Adds the contacts, the greatest eclipse and the local circumstances to a solar eclipse. */
    public static void complete(final EclipseResult eclipse, final double latitude, final double longitude) {
        final BodyContext epoch = BodyContext.fromJulianDay(eclipse.jdTd, true);
        eclipse.calculator = new EclipseCalculator(epoch);
        eclipse.localState = Geometry.computeLocation(eclipse.calculator.epoch, latitude, longitude);
    }

    /** value: the global lunar eclipse; secondValue: the part seen from the place. */
    public static BooleanStateFlow lunarSource(final EclipseResult eclipse, final double latitude,
                                               final double longitude) {
        final String[] names = {"P1", "U1", "U2", null, "U3", "U4", "P4"};
        final TreeSet all = new TreeSet();
        final TreeSet visible = new TreeSet();
        for (int i = 0; i < names.length; i++) {
            final double jd = eclipse.contacts[i];
            if (names[i] == null || Double.isNaN(jd)) {
                continue;
            }
            final ContactEvent contact = new ContactEvent(BodyContext.fromJulianDay(jd, false), names[i]);
            all.add(contact);
            if (EclipseSearch.sunAltitude(jd, Math.toRadians(latitude), Math.toRadians(longitude), true) > 0.0) {
                visible.add(contact);
            }
        }
        final BodyContext greatest = BodyContext.fromJulianDay(eclipse.jdUt, false);
        final LunarPosition details = shadow(eclipse);
        final BooleanStateFlow source = new BooleanStateFlow((Object) new SunEclipseData(greatest, all, details));
        source.secondValue = new SortedSetView(greatest, visible, visible.isEmpty() ? shadow(eclipse, Body.NoEclipse) : details);
        return source;
    }

    /**
     * The Moon in the Earth's shadow at greatest eclipse: penumbral radius 1.2848 + u and umbral
     * radius 0.7403 - u Earth radii, the Moon gamma Earth radii from the axis (Meeus, chapter 54).
     */
    public static LunarPosition shadow(final EclipseResult eclipse) {
        return shadow(eclipse, eclipse.type == EclipseType.Total ? Body.Total
                : eclipse.type == EclipseType.Partial ? Body.Partial : Body.Penumbral);
    }

    /** The same, seen as the given type (NoEclipse where no contact is seen from the place). */
    public static LunarPosition shadow(final EclipseResult eclipse, final Body frame) {
        final double earth = 6378.137;
        final double penumbra = 2.0 * (1.2848 + eclipse.u) * earth;
        final double umbra = 2.0 * (0.7403 - eclipse.u) * earth;
        return LunarPosition.moonPosition((eclipse.jdTd - 2451545.0) / 36525.0, frame, penumbra, umbra,
                Math.abs(eclipse.gamma) * earth);
    }
}
