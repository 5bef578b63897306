/*
 * Shows sun and moon data as two scrollable lists, each with its own title and picture. In
 * landscape orientation the two lists sit side by side with a divider; otherwise they become pages
 * of a paged panel whose type comes from the layout style setting. The view model is fetched from
 * the model store, its data is observed, and a refresh runs when it holds no value yet. Refreshes
 * and body-context callbacks pass the current app location to the host and ask the view model to
 * recompute for the sun and the moon, but only once pager exists.
 */
package at.mivania.android.planets.gui.sunmoon;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.RiseSetWidgetProvider;

import java.util.ArrayList;
import java.util.List;

import app.core.AdLoaderConfig;
import app.core.AppController;
import app.core.BodyContext;
import app.core.BodyListener;
import app.core.CelestialBody;
import app.core.Resolvers;
import app.core.ColumnIndex;
import app.core.DefaultValues;
import app.core.DensityDrawable;
import app.core.DialogUtils;
import app.core.DimensUtils;
import app.core.DispatchConsumer;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.EclipseTextBuilder;
import app.core.Environment;
import app.core.EphemerisProvider;
import app.core.ImageActionView;
import app.core.ListPanel;
import app.core.ListUtil;
import app.core.ModelKey;
import app.core.PagePanel;
import app.core.PanelDecoration;
import app.core.RequestParams;
import app.core.Result;
import app.core.ScreenHost;
import app.core.SettingsGroup;
import app.core.SunMoonViewModel;
import app.core.SunRenderer;
import app.core.SunRendererCompanion;
import app.core.WeakObserver;

public final class SunMoonActivity extends EclipseBaseActivity implements BodyListener {

    public static final int DEFAULT_SELECTION = 0;

    /**
     * Fetched from the model store in onCreate before any other field is set.
     */
    public SunMoonViewModel viewModel = null;
    /**
     * Stays null until onCreate wraps the content in it; onBodyContext ignores calls made before
     * that.
     */
    public ScreenHost pager = null;
    /**
     * Both builders only supply a recyclerView, which each layout branch places into its own panel
     * or page.
     */
    public EclipseTextBuilder sunPanel = null;
    public EclipseTextBuilder moonPanel = null;

    /**
     * Erzeugt eine neue Instanz der Klasse {@code SunMoonActivity}.
     */
    public SunMoonActivity() {
        super("sm",
                true,
                true,
                true,
                false,
                true);
        displayMode = 2;
    }

    /**
     * Builds a settings group whose first row holds the picture and title and whose second row
     * holds the list, wrapped in a PanelDecoration and spanning two columns. Column 1 is made
     * scrollable and the first row gets the app background colour, so the header stays visible
     * while the list scrolls.
     */
    public final View buildPanel(RecyclerView view, String title, Drawable picture) {
        final SettingsGroup panel = DialogUtils.newDefault()
                .createGroup(this, false);
        panel.addItem(new ImageActionView(panel.context,
                picture,
                null, false, false))
                .addText(title).newRow().addSpanned(new PanelDecoration(view), 2);
        panel.setScrollableColumn(1);
        panel.getRow(0).setBackgroundColor(Result.getBackgroundColor(SunMoonActivity.this));
        return panel.getView();
    }

    @Override
    public final boolean isDone() {
        // Always reports completion.
        return true;
    }

    @Override
    public final void onBodyContext(final BodyContext bodyContext) {
        // onCreate creates pager before it calls onRefresh, so that refresh is not dropped.
        if (pager != null) {

            final Location loc = PlanetsApp.getInstance().getLocation();

            pager.setLocation(loc);

            // The sun and the moon are computed together for the same context and location.
            viewModel.update(this, bodyContext, loc, CelestialBody.SUN, CelestialBody.MOON);
        }
    }

    @Override
    public final void onRefresh() {
        // Recomputes from the body context currently held by the DisplayUtils singleton.
        onBodyContext(DisplayUtils
                .getInstance().getBodyContext());
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key is the default-key prefix followed by the class's qualified name, so every
        // lookup by this name gets the same model for as long as the store keeps it.
        final AppController provider = new AppController(getModelStore(), getModelFactory(), getModelExtras());
        final ModelKey modelClass = Resolvers.forClass(SunMoonViewModel.class);
        final String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (SunMoonViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        // A launch from the widget click action also updates every RiseSetWidgetProvider widget.
        if ((getIntent().getAction() != null)
                && getIntent().getAction().equals("at.mivania.android.util.gui.widget.APPWIDGET_ON_CLICK")) {

            final List widgetItems = ListUtil.items;
            ColumnIndex.updateWidgets(PlanetsApp.getInstance(), RiseSetWidgetProvider.class);
        }

        // True only in landscape orientation, which selects the side-by-side layout.
        final boolean showPortrait = DisplayUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE;

        if (showPortrait) {
            applyLandscapeMode();
        }

        // Both builders must exist before either branch runs, since both branches read their
        // lists.
        sunPanel = new EclipseTextBuilder(this);
        moonPanel = new EclipseTextBuilder(this);

        if (showPortrait) {
            final List<View> views = new ArrayList<>();
            views.add(buildPanel(sunPanel.recyclerView,
                    CelestialBody.SUN.factory
                            .getTitle(),
                    EphemerisProvider
                            .getDrawable(this,
                                    R.drawable.sun2_small)));

            final RecyclerView moonList = moonPanel.recyclerView;
            final String moonTitle = CelestialBody.MOON.factory.getTitle();
            final SunRendererCompanion companion = SunRenderer.companion;
            // The moon picture is drawn from the current body context and set to size 32.
            final DensityDrawable moonDrawable = SunRenderer
                    .createDrawable(DisplayUtils
                            .getInstance()
                            .getBodyContext());
            moonDrawable.setSize(32.0f);
            views.add(buildPanel(moonList, moonTitle, moonDrawable));

            // Place the panels side by side, separated by dividers
            final LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // The weight is split evenly, e.g. two panels get 1/2 = 0.5 each; the empty check
            // avoids dividing by zero.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                    !views.isEmpty() ? 1.0f / views.size() : 1.0f);
            boolean first = true;
            // A separator goes before every panel except the first, so two panels get one divider.
            for (final View panelView : views) {
                if (first) {
                    first = false;
                } else {
                    DimensUtils.addSeparator(this, layout);
                }
                layout.addView(panelView, params);
            }

            pager = new ScreenHost(this, layout, this, savedInstanceState);

            // The host is tied to the activity lifecycle through a WeakObserver.
            lifecycle.addObserver(new WeakObserver(pager));

            setContentView(pager);

        } else {
            PagePanel panel;

            // Styles 1 to 4 each pick a panel type; any other value tries AppController and falls
            // back to a panel from Environment if its constructor throws.
            switch (DefaultValues
                    .getLayoutStyle(3)) {
                case 1:
                    panel = new AppController(this);

                    break;
                case 2:
                    panel = new ListPanel(this);

                    break;
                case 3:
                    panel = new RequestParams(this);

                    break;
                case 4:
                    panel = new AdLoaderConfig(this);

                    break;
                default:
                    try {
                        panel = new AppController(this);
                    } catch (final Exception e) {
                        final Environment environment = new Environment();

                        panel = environment.createPanel(this);
                    }

                    break;
            }

            // Here the page titles come from getDisplayName, while the landscape panels use the
            // factory title.
            panel.addListPage(sunPanel.recyclerView, CelestialBody.SUN.getDisplayName().toString(),
                    EphemerisProvider.getDrawable(this, R.drawable.sun2_small));

            final RecyclerView moonList = moonPanel.recyclerView;
            final String moonTitle = CelestialBody.MOON.getDisplayName().toString();
            final SunRendererCompanion companion = SunRenderer.companion;
            final DensityDrawable moonDrawable = SunRenderer.createDrawable(DisplayUtils
                    .getInstance().getBodyContext());
            moonDrawable.setSize(32.0f);
            panel.addListPage(moonList, moonTitle, moonDrawable);

            final View view = panel.getView();
            // pager is assigned inside the call, so it is set before the refresh below.
            setContentView(pager = new ScreenHost(this, view, this, savedInstanceState));
        }

        viewModel.getData().observe(this, new DispatchConsumer(7, this));

        // When the model already holds data, for example after recreation, no new computation is
        // started.
        if (viewModel.getData().getValue() == null) {
            onRefresh();
        }

        // Runs only after the content view is set.
        finishSetup();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The host saves its own state only if onCreate got far enough to create it.
        if (pager != null) pager.saveState(outState);
    }
}
