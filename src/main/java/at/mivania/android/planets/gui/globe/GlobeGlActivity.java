/*
 * Shows an OpenGL globe: a GLSurfaceView drawn by a CubeRenderer whose texture resource comes from
 * a SimpleMapSource, wrapped in an ActionHost layout. Touch events are fed to a GestureDetector,
 * and onScroll turns drag distances into renderer rotations. Each time change submits a RenderTask
 * to the app executor, and creation also posts one to the surface view. The first view angles come
 * from saved state, otherwise from intent coordinates or the last known location, and are
 * normalized under the renderer's lock. The surface view is paused and resumed with the activity,
 * and saved state stores the controller time and the renderer's angles.
 */
package at.mivania.android.planets.gui.globe;

import android.app.Activity;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import app.core.ActionHost;
import app.core.ActionTask;
import app.core.ActivityProvider;
import app.core.AppPrefs;
import app.core.BlurRowTask;
import app.core.BodyContext;
import smp.CommonUtils;
import app.core.CubeRenderer;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.GeoPoint;
import app.core.GestureHandler;
import app.core.SimpleMapSource;
import app.core.RenderTask;
import app.core.TimeListener;
import app.core.TimeUtil;
import app.core.Utils;

public final class GlobeGlActivity extends EclipseBaseActivity
    implements TimeListener, ActivityProvider {
    public GlobeGlActivity() {
        super("dn", true, false, true, false, true);
    }

    public ActionHost controller;
    public BlurRowTask touchController;
    public GLSurfaceView surfaceView;
    public CubeRenderer renderer;

    public GestureDetector gestureDetector;

    @Override
    public final void onScroll(final float distanceX, final float distanceY) {
        // Both distances are divided by 8, and the horizontal one is also scaled by the cosine of
        // angles[1]. An 80-pixel drag with angles[1] at 60 degrees gives 80/8*0.5 = 5 horizontally
        // but 10 vertically.
        final float cos_lat = (float) Math.cos(Math.toRadians(renderer.angles[1]));
        renderer.rotate(distanceX / 8 * cos_lat, distanceY / 8);
    }

    @Override
    public final void onTimeChanged(final BodyContext context) {
        // Rendering for a new time is queued on the app executor instead of running on the calling
        // thread.
        PlanetsApp.getInstance()
            .getExecutor()
            .submit(new RenderTask(this, context, 0));
    }

    @Override
    public final Activity getActivity() { // ActivityProvider
        return this;
    }

    @Override
    public final void onTimeReset() {
        onTimeChanged(DisplayUtils.getTimeSource()
            .getCurrent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean landscape = DisplayUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE;
        this.displayMode = 2;
        if (landscape) {
            enableFullScreen();
            applyNavigationBar(AppPrefs.getFallbackInstance()
                .getNavBarStyle(), 2, true);
        }

        {
            surfaceView = new GLSurfaceView(this);
            // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
            // stencil buffer.
            surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

            gestureDetector = new GestureDetector(this, new GestureHandler(this, 0));
            touchController = new BlurRowTask(this, surfaceView);

            final int width = surfaceView.getWidth();
            final int height = surfaceView.getHeight();
            // The texture is asked for at a 2:1 width-to-height ratio, based on the smaller side
            // of the surface.
            final int size = Math.min(width, height);
            renderer = new CubeRenderer(this, new SimpleMapSource(0)
                .findIcon(size * 2, size)
                .resourceId);
            surfaceView.setRenderer(renderer);
        }

        controller = new ActionHost(this, this);
        controller.enabled = false;
        controller.setStep(1, 10);
        controller.extended = false;
        controller.enabled = true;
        if (landscape) {
            controller.addAction(new ActionTask(3, this), R.drawable.world_map_very_small);
        }
        setContentView(controller.createLayout(surfaceView, landscape));
        afterContentSet();

        BodyContext context = DisplayUtils.getTimeSource()
            .getCurrent();
        float[] xyz_degree = null;
        {
            try {
                // With no saved state this throws and is ignored, leaving context at the current
                // time.
                final long mil = savedInstanceState.getLong(
                    "millis", -1);
                if (mil >= 0) {
                    context = BodyContext.ofMillis(mil, false);
                }
            } catch (final Exception ignore) {
            }
            try {
                if (savedInstanceState != null) {
                    // Saved angles take precedence, and the intent and location are read only when
                    // none were saved.
                    xyz_degree = savedInstanceState.getFloatArray("xyz");
                }
                if (xyz_degree == null) {
                    // The default yaw is 90, longitude is subtracted from it and latitude is added
                    // to pitch. For lon 16 and lat 48 this gives {74, 48, 0}.
                    xyz_degree = new float[]{
                        90.0F, 0.0F, 0.0F
                    };
                    // -999 marks a missing coordinate. The intent is tried first, then the last
                    // known location. If the location lookup throws, the ignored exception leaves
                    // the unmodified {90, 0, 0}.
                    double lon = -999.0, lat = -999.0;
                    {
                        final Bundle bundle = getIntent().getExtras();
                        if (null != bundle) {
                            lon = bundle.getDouble("lon", lon);
                            lat = bundle.getDouble("lat", lat);
                        }
                        {
                            final GeoPoint location = AppPrefs.getLastKnownLocation();
                            if (lon < -900.) {
                                lon = location.longitude;
                            }
                            if (lat < -900.) {
                                lat = location.latitude;
                            }
                        }
                        // Only a coordinate that some source actually supplied shifts the angles.
                        if (lon > -900.) {
                            xyz_degree[0] -= lon;
                        }
                        if (lat > -900.) {
                            xyz_degree[1] += lat;
                        }
                    }
                }
            } catch (final Exception ignore) {
            }
        }
        // The first render is posted to the surface view's queue, so it runs after onCreate
        // returns.
        surfaceView.post(new RenderTask(this, context, 1));
        // A saved array with fewer than three entries is not applied.
        if (xyz_degree != null && xyz_degree.length > 2) {

            final float[] xyz = xyz_degree;
            // Normalize each angle to [-180, 180)
            synchronized (renderer) {
                renderer.yaw = (float) CommonUtils.modulo(xyz[0] + 180.0F, 360.0) - 180.0F;
                renderer.pitch = (float) CommonUtils.modulo(xyz[1] + 180.0F, 360.0) - 180.0F;
                renderer.roll = (float) CommonUtils.modulo(xyz[2] + 180.0F, 360.0) - 180.0F;
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Adds the map menu item with the same action that landscape mode places in the
        // controller.
        TimeUtil.setIcon(this,
            Utils.addMenuItem(this, menu,
                R.string.map, R.drawable.world_map_small,
                new ActionTask(3, this)),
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

    /**
     * GLSurfaceView relies on the activity to forward onPause and onResume so it can stop and
     * restart its rendering thread.
     */
    @Override
    public final void onPause() {
        /*
         * Don't forget to pause the affiliated surfaceView!
         */
        surfaceView.onPause();
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // The controller is refreshed when the activity comes back from being stopped.
        controller.refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();
        /*
         * Don't forget to resume the affiliated surfaceView!
         */
        surfaceView.onResume();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putLong("millis", //
                controller.calendar.getTimeInMillis());
            // These angles are what onCreate reads back under "xyz", and they are also used for
            // the cosine factor in onScroll.
            outState.putFloatArray("xyz", //
                renderer.angles);
        } catch (final Exception ignored) {
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // The detector sees every event, but the result returned is the base class's.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
