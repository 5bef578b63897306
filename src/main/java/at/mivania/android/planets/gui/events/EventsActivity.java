/*
 * Shows a list of events in a RecyclerView, with as many columns as fit at about 320
 * density-independent pixels each. On creation it refreshes the app's data manager, fetches an
 * EventsViewModel and observes its live events through a DispatchConsumer. When the model has no
 * value yet, it uses the current time and the app's location to queue two PlanetsTask jobs, a
 * DispatchRunnable and an EventsTask on the app executor. onDestroy detaches the observer before
 * the base class tears down.
 */
package at.mivania.android.planets.gui.events;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.mivania.android.planets.PlanetsApp;

import app.core.BodyContext;
import app.core.DispatchConsumer;
import app.core.DispatchRunnable;
import app.core.DisplayUtils;
import app.core.EclipseBaseActivity;
import app.core.EclipseTextBuilder;
import app.core.EventsTask;
import app.core.EventsViewModel;
import app.core.PlanetsTask;
import app.core.ViewModelLookup;

import java.util.TreeSet;
import java.util.concurrent.ExecutorService;

public final class EventsActivity extends EclipseBaseActivity {
    public static final int defaultMode = 0;

    public EventsActivity() {
        // The third flag is true only when the display is not a large screen.
        super("ev", false, !DisplayUtils.isLargeScreen(PlanetsApp.getInstance()), false, false, true);
        // Assigned after the base constructor has run, so this value replaces any the constructor
        // left.
        this.displayMode = 2;
    }

    /**
     * Set at the end of the layout setup in onCreate, once its RecyclerView has a layout manager.
     */
    public EclipseTextBuilder listHolder = null;
    public EventsViewModel viewModel = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PlanetsApp app = PlanetsApp.getInstance();
        app.dataManager.refresh();
        // Look up the view model under the default provider key.
        viewModel = (EventsViewModel) new ViewModelLookup(this).get(EventsViewModel.class);
        final EclipseTextBuilder listHolder = new EclipseTextBuilder(this);
        final RecyclerView recycler = listHolder.recycler;
        {
            int columns = 1;
            final RecyclerView.LayoutManager layouter;
            {
                final Context context = recycler.getContext();
                // Converts the pixel width to density-independent units. For example, 1080 px at
                // density 2.625 is about 411 units, giving 411/320 = 1 column, while 2560 px at
                // density 2 is 1280 units, giving 4 columns.
                final float width = DisplayUtils.getDisplayMetrics(context).widthPixels //
                    / DisplayUtils.getDisplayMetrics(context).density;
                columns = Math.max(1, (int) (width / 320));
            }
            // A single column uses a vertical linear list instead of a one-column grid.
            if (columns < 2) {
                layouter = new LinearLayoutManager(recycler.getContext()); // 1 column, vertical
            } else {
                layouter = new GridLayoutManager(recycler.getContext(), columns);
            }
            recycler.setLayoutManager(layouter);
        }
        this.listHolder = listHolder;
        setContentView(recycler);
        // The observer is registered before any loading is queued, so results posted later still
        // reach this screen.
        viewModel.getLiveEvents().observe(this, new DispatchConsumer(3, this));
        // Loading starts only while the live events hold no value, so a model that already has
        // results is shown without queuing the tasks again.
        if (viewModel.getLiveEvents().getValue() == null && null != viewModel) {
            final Location location = app.getLocation();
            final BodyContext context = DisplayUtils.getTimeSource()
                .getCurrent();
            final double longitude = location.getLongitude();
            final double latitude = location.getLatitude();
            {
                final ExecutorService executor = app.getExecutor();
                viewModel.events.clear();
                executor.submit(new PlanetsTask( //
                    viewModel, app, context, longitude, latitude, 1));
                executor.submit(new PlanetsTask( //
                    viewModel, app, context, longitude, latitude, 0));
                executor.submit(new DispatchRunnable(10, viewModel, app));
                // An empty set is handed to the events task.
                final TreeSet moved_bodies = new TreeSet<>();
                executor.submit(new EventsTask( //
                    viewModel, context, app, moved_bodies, 1));
            }
        }
        // Runs after setContentView, once the recycler is the content view.
        afterContentSet();
    }

    @Override
    public final void onDestroy() {
        try {
            // Any failure here is swallowed so the base class's onDestroy still runs.
            viewModel.getLiveEvents().removeObservers(this);
        } catch (final Throwable t) {
            // Ignore
        }
        super.onDestroy();
    }
}
