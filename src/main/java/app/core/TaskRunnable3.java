/*
 * Packs many small, unrelated jobs into one Runnable. kind picks the job in run, and target and
 * argument are untyped slots that each case casts to the types it needs, so a mismatched set fails
 * with ClassCastException only when run, not when built. The jobs include UI updates, activity
 * launches, work-database queries, building the conjunction list and handing results from
 * background work to a handler. Some cases enqueue further instances: kind 20 posts kind 19, and
 * kind 27 posts kind 28 on success or kind 29, which the default branch handles, on failure.
 */
package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.EarthActivity;
import at.mivania.android.planets.gui.globe.GlobeActivity;
import at.mivania.android.planets.gui.luna.LunaGlActivity;
import at.mivania.android.planets.gui.settings.SettingsActivity;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class TaskRunnable3 implements Runnable {

    /**
     * Values 0 to 28 select a case; any other value, including the 29 that kind 27 posts, runs the
     * default error-delivery branch.
     */
    public final int kind;

    public final Object target;
    public final Object argument;

    /**
     * Nothing checks the kind against the objects passed; the caller must pair them the way the
     * matching case expects.
     */
    public TaskRunnable3(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // The loader is only used to pick this constructor; it is not kept.
    public TaskRunnable3(ListLoader loader, EclipseTextBuilder target, AstroObjectsResult argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            {
                EclipseTextBuilder builder = (EclipseTextBuilder) this.target;
                AstroObjectsResult result = (AstroObjectsResult) this.argument;
                // Clearing before addAll makes the new results replace the builder's entries
                // rather than extend them; update runs only after both steps.
                builder.entries.clear();
                ArrayList results = result.results;
                builder.entries.addAll(results);
                builder.update();
                break;
            }
            case 1:
            {
                CalendarHolder holder = (CalendarHolder) this.target;
                Calendar calendar = (Calendar) this.argument;
                DateTimePanel panel = (DateTimePanel) holder.panel;
                panel.getClass();
                // The clone keeps later changes to the caller's Calendar from reaching the panel;
                // the pickers are synced after the new value is in place.
                panel.selected = (Calendar) calendar.clone();
                panel.syncPickersFromCalendar();
                break;
            }
            case 2:
            {
                ScopeGuard guard = (ScopeGuard) this.target;
                Runnable action = (Runnable) this.argument;
                guard.getClass();

                // The guard is released in finally even when the action throws; the exception
                // still propagates out of run.
                try {
                    action.run();
                } finally {
                    guard.release();
                }
                break;
            }
            case 3:
            {
                Runnable action = (Runnable) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;

                // Unlike kind 2, exceptions from the action are swallowed here, and countDown sits
                // in finally, so a thread waiting on the latch is released whether or not the
                // action succeeds.
                try {
                    action.run();
                } catch (Exception e) {
                } finally {
                    latch.countDown();
                }
                break;
            }
            case 4:
            {
                BodyInfoSection section = (BodyInfoSection) this.target;
                CelestialBody5 body = (CelestialBody5) this.argument;
                section.getClass();
                Activity activity = section.activity;
                // The body name is lowercased with the default locale for the body extra; the
                // label goes into name unchanged.
                Intent intent = new Intent(activity, LunaGlActivity.class);
                intent.putExtra("body", body.getName().toLowerCase()).putExtra("name", body.getLabel());
                activity.startActivity(intent);
                break;
            }
            case 5:
            {
                WorkDatabase database = (WorkDatabase) this.target;
                BundleWrapper wrapper = (BundleWrapper) this.argument;
                WorkDao dao = new WorkDao(database);
                dao.getClass();
                // Each id string the query returns is passed to handleId in turn, as kind 6 does
                // for a single id.
                for (String id : (List<String>) RoomSupport.runQuery(dao.database, true, false, new QueryFactory(10))) {
                    BundleUtil.handleId(wrapper, id);
                }
                break;
            }
            case 6:
            {
                BundleWrapper wrapper = (BundleWrapper) this.target;
                // Same handling as one id from kind 5, starting from the UUID's string form.
                String id = ((UUID) this.argument).toString();
                ArgChecks.checkNotNullValue("toString(...)", id);
                BundleUtil.handleId(wrapper, id);
                break;
            }
            case 7:
            {
                TaskQueue queue = (TaskQueue) this.target;
                TaskSource source = (TaskSource) this.argument;
                // The step is not run here: a TaskStep for the source is handed to the queue's
                // executor, which decides when and where it runs.
                queue.executor.submit(new TaskStep(source, queue));
                break;
            }
            case 8:
            {
                Iterable listeners = (List) this.target;
                Dispatcher dispatcher = (Dispatcher) this.argument;
                // Every consumer receives the same dispatcher.result, in list order.
                for (Consumer listener : (Iterable<Consumer>) listeners) {
                    listener.accept(dispatcher.result);
                }
                break;
            }
            case 9:
            {
                EarthActivity activity = (EarthActivity) this.target;
                BodyContext center = (BodyContext) this.argument;
                // Forwards the new center to the globe control; kind 11 does the same for
                // GlobeActivity.
                activity.globeControl.update(center);
                break;
            }
            case 10:
            {
                ConjunctionTask task = (ConjunctionTask) this.target;
                Context context = (Context) this.argument;
                task.getClass();
                // Builds one list entry per conjunction found by a new ConjunctionFinder, then
                // hands the whole sorted set to the task at the end.
                ArrayList conjunctions = new ConjunctionFinder().conjunctions;
                // The TreeSet orders entries by their natural ordering and keeps only one of any
                // entries that compare as equal.
                TreeSet entries = new TreeSet<>();
                int size = conjunctions.size();
                int index = 0;
                while (index < size) {
                    Object element = conjunctions.get(index);
                    index++;
                    ConjunctionPair pair = (ConjunctionPair) element;
                    OrbitalState position = pair.position;
                    BodyContext center = pair.center;
                    CelestialBody5 second = pair.secondBody;
                    CelestialBody5 first = pair.firstBody;
                    // The latitude difference is in radians. Its sign chooses the wording and its
                    // size the separation text, and a zero difference counts as south.
                    double degrees = Math.toDegrees(position.latitude - pair.referencePosition.latitude);
                    boolean workFlag = degrees >= 0.0;
                    double absDegrees = Math.abs(degrees);
                    // Example: a difference of 0.005 rad is 0.2865 degrees or 17.19 minutes, shown
                    // as 17'. A difference of 0.001 rad gives 3.44 minutes, shown as 3.4'. A
                    // difference of 0.02 rad gives 68.75 minutes, so it shows as 1.1°. The cut at
                    // 59.5 means a rounded 60' never appears, since those values show as 1.0°.
                    double minutes = 60.0 * absDegrees;
                    // below one degree the separation is shown in arc minutes
                    String separation = minutes < 9.5 ? String.format(Locale.getDefault(), "%.1f'", Double.valueOf(minutes))
                            : minutes < 59.5 ? String.format(Locale.getDefault(), "%.0f'", Double.valueOf(minutes))
                            : String.format(Locale.getDefault(), "%.1f\u00b0", Double.valueOf(absDegrees));
                    SpannableStringBuilder title;
                    BodyContext searchCenter;
                    BodyContext formatCenter;
                    // A failure while building the title or copying the center skips this pair and
                    // moves on to the next.
                    try {
                        title = new SpannableStringBuilder()
                                .append(MultiAdapter.buildLinkSpannable(R.string.wikipediaConjunction, context, context.getString(R.string.conjunction)))
                                .append(" (").append(BodyNames.displayName(context, first)).append(", ")
                                .append(BodyNames.displayName(context, second)).append(")");
                        // Two copies of the center are taken: one is stored in the entry and the
                        // other is passed to the date formatter.
                        searchCenter = center.copy();
                        formatCenter = center.copy();
                    } catch (Exception e) {
                        continue;
                    }
                    String dateText;
                    int textId;
                    String firstName;
                    String secondName;
                    try {
                        dateText = DefaultValues.format(6, formatCenter);
                        // A non-negative difference picks XYSouthOfZ and a negative one
                        // XYNorthOfZ; the text reads first body, separation, second body.
                        textId = workFlag ? R.string.XYSouthOfZ : R.string.XYNorthOfZ;
                        firstName = first.getLabel();
                        secondName = second.getLabel();
                    } catch (Exception e) {
                        continue;
                    }
                    // Any failure in text formatting or icon loading drops this pair silently,
                    // like the two earlier catches.
                    try {
                        String text = dateText + "\n" + context.getString(textId, firstName, separation, secondName);
                        Planet saturn = Planet.SATURN;
                        int secondIcon = R.drawable.saturn_square;
                        // The stacked icon lists the second body's drawable before the first's;
                        // Saturn uses saturn_square in either slot instead of iconFor.
                        Drawable firstDrawable = EphemerisProvider.loadDrawable(context, second == saturn ? R.drawable.saturn_square : PlanetIcons.iconFor(second));
                        if (first != saturn) {
                            secondIcon = PlanetIcons.iconFor(first);
                        }
                        Drawable[] drawables = {firstDrawable, EphemerisProvider.loadDrawable(context, secondIcon)};
                        // The stacked icon's size comes from the first listed drawable only, so a
                        // second drawable of a different size does not change it.
                        int width = drawables[0].getIntrinsicWidth();
                        int height = drawables[0].getIntrinsicHeight();
                        StackedIconDrawable icon = new StackedIconDrawable(context, drawables, width, height);
                        icon.widthPx = width;
                        icon.heightPx = height;
                        entries.add(new ConjunctionEntry(searchCenter, title, text, icon));
                    } catch (Exception e) {
                    }
                }

                // Called even when every pair failed, in which case the set is empty.
                task.setResults(entries);
                break;
            }
            case 11:
            {
                GlobeActivity activity = (GlobeActivity) this.target;
                BodyContext center = (BodyContext) this.argument;
                activity.controller.update(center);
                break;
            }
            case 12:
            {
                PlanetLoadTask task = (PlanetLoadTask) this.target;
                BodyContext center = (BodyContext) this.argument;
                task.getClass();

                try {
                    // A failed load is swallowed and the stateHolder call is skipped; the kind-18
                    // TaskRunnable is posted to throttle either way.
                    task.stateHolder.setValue(new LoadRequest(center).load());
                } catch (Exception e) {
                }

                task.throttle.post(new TaskRunnable(18, task));
                break;
            }
            case 13:
            {
                Callbacks stateCallback = (Callbacks) this.target;
                StateEvent event = (StateEvent) this.argument;
                stateCallback.dispatch(event);
                break;
            }
            case 14:
            {
                DialogHolder holder = (DialogHolder) this.target;
                CharSequence message = (CharSequence) this.argument;
                holder.getClass();
                // Shows an indeterminate, non-cancelable progress dialog only while contextRef
                // still yields a context, and a null message falls back to pleaseWait. Any
                // Throwable is swallowed, so a failure after holder.dialog is set leaves that
                // dialog stored but perhaps not shown.
                try {
                    Context context = (Context) holder.contextRef.get();
                    if (context != null) {
                        if (context instanceof Activity) {
                            DisplayUtils.prepareActivity((Activity) context);
                        }

                        ProgressDialog dialog = new ProgressDialog(context);
                        holder.dialog = dialog;
                        dialog.setMessage(message == null ? context.getString(R.string.pleaseWait) : message);
                        ((ProgressDialog) holder.dialog).setIndeterminate(true);
                        ((ProgressDialog) holder.dialog).setCancelable(false);
                        ((ProgressDialog) holder.dialog).show();
                    }
                } catch (Throwable e) {
                }
                break;
            }
            case 15:
            {
                Constants settings = (Constants) this.target;
                Activity activity = (BaseActivity) this.argument;
                // A null settings object makes this a no-op; otherwise the settings screen opens
                // on its ad page.
                if (settings != null) {
                    settings.getClass();
                    activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("page", "ad"));
                }
                break;
            }
            case 16:
            {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
                // Passing false tells the JobService the job does not need rescheduling.
                service.jobFinished(params, false);
                break;
            }
            case 17:
            {
                AdLoaderConfig host = (AdLoaderConfig) this.target;
                ToolbarHost toolbarHost = (ToolbarHost) this.argument;
                ActivityDelegate delegate = (ActivityDelegate) host.activityDelegate;
                ToggleDelegate toggle = (ToggleDelegate) host.toggleDelegate;
                Toolbar toolbar = ((ThemedToolbarActivity) toolbarHost).toolbar;
                // The listener is stored on host before it is registered with toggle. The kind-26
                // TaskRunnable is posted to the main looper, so it runs on a later main-thread
                // turn, after this setup is done.
                ToggleListener listener = new ToggleListener(host, delegate, toggle, toolbar);
                host.toggleListener = listener;
                toggle.addListener(listener);
                delegate.actionBar().setHomeButtonEnabled(true);
                delegate.actionBar().refresh();
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new TaskRunnable(26, host));
                break;
            }
            case 18:
            {
                WorkRepository repository = (WorkRepository) this.target;
                WorkGenerationalId id = (WorkGenerationalId) this.argument;
                // Listeners are walked while repository.lock is held, and each is told that the id
                // executed, with false; the size is read once before the loop.
                synchronized (repository.lock) {
                    ArrayList listeners = repository.listeners;
                    int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        Object listener = listeners.get(index);
                        index++;
                        ((ByteArrayCallbackHolder) listener).onExecuted(id, false);
                    }
                }
                break;
            }
            case 19:
            {
                ProgressHolder holder = (ProgressHolder) this.target;
                Double percent = (Double) this.argument;
                if (Build.VERSION.SDK_INT >= 24) {
                    // The percent is scaled by ten for the bar: 42.37 becomes progress 424, while
                    // the label shows 42.4 %. From API 24 the change is animated.
                    ProgressBarCompat.setProgressAnimated(holder.progressBar, (int) Math.round(percent.doubleValue() * 10.0));
                } else {
                    holder.progressBar.setProgress((int) Math.round(percent.doubleValue() * 10.0));
                }
                holder.label.setText(String.format(Locale.getDefault(), "%.1f %%", percent));
                break;
            }
            case 20:
            {
                DialogHolder holder = (DialogHolder) this.target;
                CharSequence message = (CharSequence) this.argument;
                Context context = (Context) holder.contextRef.get();
                if (context != null) {
                    CharSequence text = message == null ? context.getString(R.string.pleaseWait) : message;
                    ProgressHolder progress = new ProgressHolder(context, text);
                    // Both steps are posted rather than run now: first the activity preparation,
                    // then an initial 0 percent update through kind 19.
                    progress.post(() -> { if (context instanceof Activity) DisplayUtils.prepareActivity((Activity) context); });
                    holder.dialog = progress;
                    Double initial = 0.0;
                    progress.post(new TaskRunnable3(19, progress, initial));
                }
                break;
            }
            case 21:
            {
                BundleUtil util = (BundleUtil) this.target;
                Typeface typeface = (Typeface) this.argument;
                util.applyTypeface(typeface);
                break;
            }
            case 22:
            {
                Holder holder = (Holder) this.target;
                ScaleData data = (ScaleData) this.argument;
                // Without a scaler nothing moves. When one is present it must be a ZoomScaler.
                if (holder.getScaler() != null) {
                    Scaler scaler = holder.getScaler();
                    // Dividing by 1/rad multiplies the translation by rad: with rad 2, a
                    // translateX of 10 gives an x of 20. The scale is applied after the move.
                    float factor = 1.0f / holder.getRad();
                    float x = data.translateX / factor;
                    float y = data.translateY / factor;
                    ZoomScaler params = (ZoomScaler) scaler;
                    params.moveTo(x, y);
                    params.scaleTo(data.scaleFactor);
                }
                break;
            }
            case 23:
            {
                StationLoader loader = (StationLoader) this.target;
                BodyContext center = (BodyContext) this.argument;
                // The TleManager is created on first use, under the app's no-backup files
                // directory, and kept on the loader for later runs.
                if (loader.tleManager == null) {
                    File noBackupFilesDir = PlanetsApp.getInstance().getNoBackupFilesDir();
                    loader.tleManager = new TleManager(noBackupFilesDir);
                }

                EnumMap stationMap = new EnumMap<>(Station.class);
                Station[] stations = Station.values();
                int length = stations.length;
                for (int index = 0; index < length; index++) {
                    Station station = stations[index];
                    // A station whose position fails is left out of the map rather than failing
                    // the whole load; the EnumMap keeps stations in declaration order.
                    try {
                        stationMap.put(station, Station.positionOf(loader.tleManager.getStationPosition(station), center));
                    } catch (Exception e) {
                    }
                }

                // The map is stored first, then the kind-5 IndexedRunnable is posted to sink.
                loader.store.setValue(stationMap);
                loader.sink.post(new IndexedRunnable(5, loader));
                break;
            }
            case 24:
                DialogUtils.showExceptionDialog((MapsForgeMapsActivity) this.target, (Exception) this.argument);
                break;
            case 25:
            {
                PresenterHolder holder = (PresenterHolder) this.target;
                // The event reaches the presenter together with the fixed code 3.
                PresenterEvent event = (PresenterEvent) this.argument;
                ((Presenter) holder.presenter).handle(event, 3);
                break;
            }
            case 26:
            {
                Runnable action = (Runnable) this.target;
                ScopeGuard guard = (ScopeGuard) this.argument;

                // Same as kind 2 with target and argument swapped: the action runs first, and the
                // guard is released in finally.
                try {
                    action.run();
                } finally {
                    guard.release();
                }
                break;
            }
            case 27:
            {
                AsyncTaskHolder task = (AsyncTaskHolder) this.target;
                Handler handler = (Handler) this.argument;
                ArrayList callbacks = task.callbacks;

                try {
                    // Whether compute succeeds or throws, every callback is posted to the handler
                    // first and the result or error after them, so on one looper the callbacks run
                    // before delivery.
                    Object result = task.compute();
                    int size = callbacks.size();
                    int index = 0;
                    while (index < size) {
                        Object callback = callbacks.get(index);
                        index++;
                        handler.post((Runnable) callback);
                    }
                    handler.post(new TaskRunnable3(28, task, result));
                } catch (Throwable e) {
                    // Errors and other throwables that are not Exceptions are wrapped in
                    // ExecutionException, so kind 29 always receives an Exception.
                    Exception error = e instanceof Exception ? (Exception) e : new ExecutionException(e);
                    int size = callbacks.size();
                    int index = 0;
                    while (index < size) {
                        Object callback = callbacks.get(index);
                        index++;
                        handler.post((Runnable) callback);
                    }
                    handler.post(new TaskRunnable3(29, task, error));
                }
                break;
            }
            case 28:
            {
                AsyncTaskHolder task = (AsyncTaskHolder) this.target;
                Object value = this.argument;
                task.getClass();
                // Success delivery: the value is paired with a null error.
                task.deliver(new TaskResult(value, null));
                break;
            }
            default:
            {
                // Failure delivery with a null value; reached by kind 29 from kind 27 and by any
                // kind without its own case.
                AsyncTaskHolder task = (AsyncTaskHolder) this.target;
                Exception error = (Exception) this.argument;
                task.getClass();
                task.deliver(new TaskResult(null, error));
                break;
            }
        }
    }

}
