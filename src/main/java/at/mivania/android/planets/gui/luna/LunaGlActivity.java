/*
 * Shows a body as an OpenGL globe that the user turns by dragging. onCreate reads the body key and
 * display name from the intent extras, then builds the GL surface, the gesture detector and a cube
 * renderer textured from the body's map source. For the luna body in layout mode 2 the surface is
 * wrapped in a button panel carrying a moon phase drawable; in the other layout the same action
 * goes into the options menu. Touch events go to the gesture detector, and onScroll rotates the
 * renderer created in onCreate.
 */
package at.mivania.android.planets.gui.luna;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import at.mivania.android.planets.R;
import app.core.ActionTask;
import app.core.ActivityProvider;
import app.core.AppPrefs;
import app.core.BlurRowTask;
import app.core.ButtonPanel;
import app.core.ClickHandler2;
import app.core.CubeRenderer;
import app.core.DensityDrawable;
import app.core.DimensUtils;
import app.core.DisplayUtils;
import app.core.DrawableClickFactory;
import app.core.EclipseBaseActivity;
import app.core.SimpleMapSource;
import app.core.GestureHandler;
import app.core.MapSpec;
import app.core.PlanetMapType;
import app.core.SunRenderer;
import app.core.TaskRunnable;
import app.core.TimeUtil;
import app.core.Utils;

public class LunaGlActivity extends EclipseBaseActivity implements ActivityProvider {

    /**
     * Key of the body to show; it starts as luna and is replaced from the "body" extra in
     * onCreate.
     */
    public String bodyName = "luna";

    public GLSurfaceView glView;
    public BlurRowTask viewController;
    public CubeRenderer renderer;
    public GestureDetector gestureDetector;

    public LunaGlActivity() {
        super("mp", true, true, true, false, false);
    }

    /**
     * Asks for the body's map source at type 2 and falls back to a SimpleMapSource built with 1
     * when none comes back, so callers never get null.
     */
    public final MapSpec resolveBody() {
        MapSpec map = new PlanetMapType(this.bodyName, 2).createMapSource();
        if (map != null) {
            return map;
        } else {
            return new SimpleMapSource(1);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        // Without extras the body stays luna and the display name is empty, which later leaves the
        // toolbar title unchanged.
        this.bodyName = extras != null ? extras.getString("body", "luna") : "luna";
        String displayName = extras != null ? extras.getString("name", "") : "";
        boolean dualPane = DisplayUtils.getLayoutMode(this) == 2;
        if (dualPane) {
            applyBarStyle(1, 2, true);
        }
        this.glView = new GLSurfaceView(this);
        // Requests 8 bits for each color channel and alpha, a 16-bit depth buffer and no stencil
        // buffer.
        this.glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.gestureDetector = new GestureDetector(this, new GestureHandler(this, 1));
        this.viewController = new BlurRowTask(this, this.glView);
        int size = Math.min(this.glView.getWidth(), this.glView.getHeight());
        this.renderer = new CubeRenderer(this, resolveBody().findIcon(size * 2, size).resourceId);
        // GLSurfaceView requires the config chooser to be set before this call, so the order of
        // these two lines must stay.
        this.glView.setRenderer(this.renderer);
        this.glView.post(new TaskRunnable(21, this));
        // The phase panel is built only for luna in layout mode 2; onCreateOptionsMenu covers luna
        // in the other layout with the same ActionTask code 8.
        if (dualPane && this.bodyName.equals("luna")) {
            ButtonPanel panel = new ButtonPanel(this, 2);
            DensityDrawable phaseDrawable = SunRenderer.forTime(DisplayUtils.getInstance().getCurrentTime());
            phaseDrawable.setSize(48.0f);
            ActionTask task = new ActionTask(8, this);
            ClickHandler2 handler = new ClickHandler2(5, task, panel.owner);

            panel.items.add(new DrawableClickFactory(phaseDrawable, handler));
            // The left-handed preference is passed to wrap along with the surface.
            setContentView(panel.wrap(this.glView, AppPrefs.getFallbackInstance().isLeftHanded()));
            int padding = Math.round(DimensUtils.dpToPx(this, 8.0f));
            panel.container.setPadding(padding, padding, padding, padding);
        } else {
            setContentView(this.glView);
        }
        setupToolbar();
        // The title is set only when a toolbar exists and a display name was given, as the globe
        // label followed by the name.
        if (toolbar != null && !displayName.isEmpty()) {
            toolbar.setTitle(getString(R.string.globe) + ": " + displayName);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Mirrors the condition in onCreate, so the phase action appears either in the panel or in
        // the menu, never both.
        if (DisplayUtils.getLayoutMode(this) != 2 && this.bodyName.equals("luna")) {
            SunRenderer image = SunRenderer.forTime(DisplayUtils.getInstance().getCurrentTime());
            MenuItem phaseItem = Utils.addMenuItem(this, menu, R.string.moonPhase, R.drawable.moon3, new ActionTask(8, this));
            TimeUtil.configureActionItem(phaseItem, false, false, image);
        }
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, but the return value comes from the base class, not from
        // the detector.
        this.gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public final void onScroll(float dx, float dy) {
        // Horizontal drags are scaled by the cosine of the renderer's second angle: at 60 degrees
        // a dx of 16 becomes 16 / 8 * 0.5 = 1, while dy is only divided by 8.
        float latitudeFactor = (float) Math.cos(Math.toRadians(this.renderer.angles[1]));
        this.renderer.rotate(dx / 8.0f * latitudeFactor, dy / 8.0f);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }
}
