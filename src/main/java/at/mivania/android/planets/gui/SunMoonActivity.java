/*
 * Shows sun and moon details for the date on a time bar, either as two panels side by side in
 * dual-pane mode or as two pages of a chosen page container. Each date change, and each refresh,
 * pushes the current location into the time bar and queues one DetailsTask per body on a
 * TaskQueue, both in a single submit call. Lifecycle callbacks forward pause, resume, state saving
 * and destruction to the time bar, and onDestroy drops the queue so no further work is queued.
 */
package at.mivania.android.planets.gui;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.RiseSetWidgetProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import smp.AstroObject;
import smp.DateActivity;
import smp.DateListener;
import smp.DetailsListView;
import smp.DetailsTask;
import smp.DetailsView;
import smp.Dividers;
import smp.DisplayUtil;
import smp.Drawables;
import smp.MoonIcon;
import smp.MoonIcons;
import smp.PageContainer;
import smp.PageLayouts;
import smp.PagerSupport;
import smp.Panel;
import smp.PanelBuilder;
import smp.PanelFactory;
import smp.PanePageContainer;
import smp.SimplePageContainer;
import smp.StackPageContainer;
import smp.StyledPageContainer;
import smp.SwipePageContainer;
import smp.TabPageContainer;
import smp.TaskQueue;
import smp.ThemeColors;
import smp.TimeBarView;
import smp.TimeController;
import smp.TimeService;
import smp.UiFactories;
import smp.ViewContent;
import smp.WidgetState;
import smp.WidgetUpdates;

public final class SunMoonActivity extends DateActivity implements DateListener {

    public TimeController presenter = null;
    public DetailsView sunView = null;
    public DetailsView moonView = null;

    public TaskQueue executor = null;

    public SunMoonActivity() {

        super("sm", true, true, true, false, true);

        autoRefresh = true;
    }

    /**
     * Wraps a details view in an expanded panel with a title and icon, and paints the panel's
     * first item with the theme's panel color so both dual-pane columns match.
     */
    public final View createPage(final View page, final String title, final Drawable icon) {

        final Panel panel = ((PanelFactory) UiFactories.get()).createPanel(this, false);

        ((PanelBuilder) ((PanelBuilder) panel).setIcon(icon, null, false)).setTitle(title).expand().setContent(new ViewContent(page), 2);

        panel.setOption(1, true);

        panel.getItem(0).getView().setBackgroundColor(ThemeColors.getPanelColor(this));

        return panel.getView();
    }

    @Override
    public final void onDateChanged(final Calendar date) {

        // Nothing is queued before onCreate has built the time bar, or when the queue or either
        // view is missing. No callback is passed to either task.
        if (presenter != null) {

            final Location location = PlanetsApp.b().c();

            ((TimeBarView) presenter).setLocation(location);

            if ((executor != null) && (sunView != null) && (moonView != null)) {
                executor.submit(new DetailsTask(sunView, location, AstroObject.SUN, date, this, null), new DetailsTask(moonView, location, AstroObject.MOON, date, this, null));
            }
        }
    }

    @Override
    public boolean isDone() {

        //noinspection SimplifiableIfStatement

        if (executor != null) {
            return executor.isIdle();
        }

        return true;
    }

    @Override
    public final void onCreate(final Bundle old) {

        super.onCreate(old);

        final String action = getIntent().getAction();

        // A click from the rise/set widget also asks that widget provider to refresh.
        if ((action != null) && action.equals("at.mivania.android.util.gui.widget.APPWIDGET_ON_CLICK")) {

            final List list = WidgetState.items;

            WidgetUpdates.refresh(PlanetsApp.b(), RiseSetWidgetProvider.class);
        }

        final boolean dualPane = DisplayUtil.isDualPane(this);

        if (dualPane) {
            setDualPaneMode(true);
        }

        if (executor == null) {
            executor = new TaskQueue(2);
        }

        // Both views exist before either layout branch, because both branches and onDateChanged
        // use them.
        sunView = new DetailsListView(this);
        moonView = new DetailsListView(this);

        if (dualPane) {

            final ArrayList<View> views = new ArrayList<>();

            views.add(createPage(sunView.getView(), AstroObject.SUN.toString(), Drawables.get(this, R.drawable.sun2_small)));

            // The moon icon shows the phase at the current time rather than the selected date,
            // drawn at size 32.
            final MoonIcon moonIcon = MoonIcons.createMoonIcon(TimeService.getInstance().now());
            moonIcon.setSize(32.0f);

            views.add(createPage(moonView.getView(), AstroObject.MOON.toString(), moonIcon));

            final float width;

            final LinearLayout linear = new LinearLayout(this);
            linear.setOrientation(LinearLayout.HORIZONTAL);

            // Gives each column an equal weight share, 0.5 each for the two panels. The size check
            // avoids dividing by zero, though the list always holds two views here. All panels
            // share one LayoutParams object.
            width = views.size() >= 1 ? 1.0f / views.size() : 1.0f;
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, width);

            boolean first = true;

            // A divider goes before every view except the first, so two panels get exactly one
            // divider between them.
            for (final View view : views) {

                if (first) {
                    first = false;
                } else {
                    Dividers.addDivider(this, linear);
                }

                linear.addView(view, params);
            }

            final TimeBarView timeBar = new TimeBarView(this, linear, this, old);

            presenter = timeBar;

            setContentView(timeBar);
        } else {

            PageContainer layout;

            // The layout type picks tabs, swipe, panes or a stack for values 1 to 4. Any other
            // value falls back to tabs on API 21 and up when pager support is available, otherwise
            // a styled container. If building that fallback throws, a simple container is used.
            final int page = PageLayouts.getLayoutType(3);

            switch (page) {

                case 1:
                    layout = new TabPageContainer(this);
                    break;

                case 2:
                    layout = new SwipePageContainer(this);
                    break;

                case 3:
                    layout = new PanePageContainer(this);
                    break;

                case 4:
                    layout = new StackPageContainer(this);
                    break;

                default:

                    try {

                        if ((Build.VERSION.SDK_INT >= 21) && PagerSupport.available) {
                            layout = new TabPageContainer(this);
                        } else {
                            layout = new StyledPageContainer(this, 1985246804);
                        }

                    } catch (final Exception e) {
                        layout = new SimplePageContainer(this);
                    }
            }

            // The sun page is added first, so it comes before the moon page.
            layout.addPage(sunView.getView(), AstroObject.SUN.getName().toString(), Drawables.get(this, R.drawable.sun2_small));

            final MoonIcon moonIcon = MoonIcons.createMoonIcon(TimeService.getInstance().now());
            moonIcon.setSize(32.0f);

            layout.addPage(moonView.getView(), AstroObject.MOON.getName().toString(), moonIcon);

            // The time bar wraps the whole page container and becomes the content view, as in the
            // dual-pane branch.
            final TimeBarView timeBar = new TimeBarView(this, layout.getView(), this, old);

            presenter = timeBar;

            setContentView(timeBar);
        }

        setContentReady(true);
    }

    @Override
    public final void onDestroy() {

        if (presenter != null) {
            ((TimeBarView) presenter).destroy();
        }

        // Once the queue is gone, onDateChanged skips submitting and isDone reports true.
        executor = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (presenter != null) {
            ((TimeBarView) presenter).pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        if (presenter != null) {
            ((TimeBarView) presenter).resume();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle target) {

        super.onSaveInstanceState(target);

        if (presenter != null) {
            ((TimeBarView) presenter).saveState(target);
        }
    }

    /**
     * Reloads for the current moment, not the time bar's date, because it passes a new
     * GregorianCalendar in the default time zone.
     */
    @Override
    public final void refresh() {

        onDateChanged(new GregorianCalendar());
    }
}
