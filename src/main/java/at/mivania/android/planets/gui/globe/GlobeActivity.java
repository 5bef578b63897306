/*
 * Shows a GlobeView inside an ActionHost layout and redraws the globe whenever a time callback
 * arrives. On creation the globe center comes first from saved state and then from the launching
 * intent's extras, with -999 marking a missing coordinate. If neither source supplies both
 * coordinates, the default GlobeView constructor is used. The start time is the saved "millis"
 * value when present, otherwise the current time. onSaveInstanceState writes the controller's
 * time, the globe center and the flip flag under the same keys that onCreate reads.
 */
package at.mivania.android.planets.gui.globe;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;

import at.mivania.android.planets.R;

import app.core.ActionHost;
import app.core.ActionTask;
import app.core.AppPrefs;
import app.core.BodyContext;
import app.core.DispatchRunnable;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.GeoPoint;
import app.core.GlobeView;
import app.core.TimeListener;
import app.core.TimeUtil;
import app.core.Utils;

public final class GlobeActivity extends EclipseBaseActivity
    implements TimeListener {
    public GlobeActivity() {
        super("dn", true, false, true, false, false);
    }

    public GlobeView globeView;
    public ActionHost controller;

    @Override
    public final void onTimeChanged(final BodyContext context) {
        // The globe is redrawn only through update after its time has been replaced.
        globeView.time = context.getTime();
        globeView.update();
    }

    @Override
    public final void onTimeReset() {
        // A reset applies the time source's current moment through the same path as an ordinary
        // time change.
        onTimeChanged(DisplayUtils.getTimeSource()
            .getCurrent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape alone gets full screen, the navigation bar style and the extra map action in
        // the controller.
        final boolean landscape_orientation = DisplayUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE;
        this.displayMode = 2;
        if (landscape_orientation) {
            enableFullScreen();
            applyNavigationBar(AppPrefs.getFallbackInstance().getNavBarStyle(), 2, true);
        }
        BodyContext context = DisplayUtils.getTimeSource()
            .getCurrent();
        {
            try {
                // On a first launch savedInstanceState is null, so this throws, the exception is
                // ignored, and context stays at the current time.
                final long mil = savedInstanceState.getLong(
                    "millis", -1);
                if (mil >= 0) {
                    context = BodyContext.ofMillis(mil, false);
                }
            } catch (final Exception ignore) {
            }
        }
        globeView = null;
        try {
            // -999 marks a coordinate as missing, and anything below -200 counts as missing
            // because valid longitudes and latitudes never go that low.
            double lon = -999.0, lat = -999.0;
            boolean flipped = false;
            if (savedInstanceState != null) {
                lon = savedInstanceState.getDouble("lon", lon);
                lat = savedInstanceState.getDouble("lat", lat);
                flipped = savedInstanceState.getBoolean("flip", flipped);
            }
            // Intent extras are consulted only when saved state lacked a coordinate, and the flip
            // flag never comes from the intent.
            if (lon < -200 || lat < -200) {
                final Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    lon = bundle.getDouble("lon", lon);
                    lat = bundle.getDouble("lat", lat);
                }
            }
            // Both coordinates must be valid. With lon 16 and lat 48 the globe centers there; with
            // only lat supplied, the default view is built.
            if (lon >= -200. && lat >= -200.) {
                globeView = new GlobeView(this, new GeoPoint(lat, lon), flipped);
            }
        } catch (final Exception ex) {
        }
        if (globeView == null) {
            globeView = new GlobeView(this);
        }
        controller = new ActionHost(this, this);
        controller.enabled = false;
        controller.setStep(1, 10);
        controller.extended = false;
        controller.enabled = true;
        if (landscape_orientation) {
            controller.addAction(new ActionTask(2, this), R.drawable.world_map_very_small);
        }
        setContentView(controller.createLayout(globeView, landscape_orientation));
        // The start time is posted through the view's message queue, so it is applied after
        // onCreate returns rather than during it.
        globeView.post(new DispatchRunnable(11, this, context));
        afterContentSet();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        TimeUtil.setIcon(this,
            Utils.addMenuItem(this, menu,
                R.string.map, R.drawable.world_map_small,
                new ActionTask(2, this)),
            R.drawable.world_map_small
        );
        return true;
    }

    @Override
    public final void onDestroy() {
        try {
            // A failing release is ignored so super.onDestroy always runs.
            controller.release();
        } catch (final Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Any exception is ignored, so a failing read leaves the bundle only partly filled but
            // never stops the state save.
            outState.putLong("millis", //
                controller.calendar.getTimeInMillis());
            final GeoPoint center = globeView.getCenter();
            outState.putDouble("lon", center.longitude);
            outState.putDouble("lat", center.latitude);
            outState.putBoolean("flip", globeView.flipped);
        } catch (final Exception ignored) {
        }
    }
}
