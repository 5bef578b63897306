/*
 * Runs one of many unrelated background or UI jobs, chosen by kind. The three generic slots are
 * cast to whatever types that branch expects, so a caller must pair each kind with matching
 * arguments or the cast fails at run time. Branches cover billing queries and consumption, work
 * cancellation and start-up, transport event scheduling, ending a view transition, eclipse
 * searches, emoji font loading, orbit and station ground-track computation, drawer setup and
 * toasts. Several branches hand follow-up work to other runnables. The work-start default branch
 * registers kind 14 to clean up when the launched work completes.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.gui.LookAfterWidgetsWorker;
import at.mivania.android.planets.gui.MainActivity;
import at.mivania.android.planets.gui.spaceStations.SpaceStationsActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;
import smp.CommonUtils;

public final class TaskRunnable4 implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 17 have their own cases, and every other value,
     * negatives included, takes the work-start default.
     */
    public final int kind;
    /**
     * Branch-specific arguments whose order and types are fixed per kind; for example, kind 12
     * expects a builder, a target and a latch.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable4(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BillingManager billingManager = (BillingManager) this.first;
                final EventHandler eventHandler = (EventHandler) this.second;
                final EventHandler eventHandler2 = (EventHandler) this.third;

                PlayBillingClient billingClient = (PlayBillingClient) billingManager.client;

                // The DispatchCallback built with kind 2 receives the purchase result together
                // with both event handlers.
                PurchasesListener purchasesUpdatedListener = new DispatchCallback(billingManager, eventHandler, eventHandler2, 2);

                billingClient.getClass();
                // runAsync gets the in-app query task, a timeout value, a BillingRunnable for the
                // timeout case, and the callback handler and executor. A null return means the
                // query was not started, so the failure is logged and the listener is answered at
                // once with the timeout result and an empty list.
                if (PlayBillingClient.runAsync(new PurchasesQueryTask(billingClient, purchasesUpdatedListener, "inapp"), 30000L, new BillingRunnable(13, billingClient, purchasesUpdatedListener), billingClient.getCallbackHandler(), billingClient.getBackgroundExecutor()) == null) {
                    BillingOutcome result = billingClient.timeoutResult();
                    billingClient.logFailure(25, 9, result);
                    SharedList onFailure = SharedLists.EMPTY;
                    purchasesUpdatedListener.onResult(result, ArraySharedList.EMPTY);
                }

                return;
            }
            case 1: {
                BillingManager billingManager = (BillingManager) this.first;
                String purchaseToken = (String) this.second;
                ContextualCallback drawBackground = (ContextualCallback) this.third;

                PlayBillingClient billingClient = (PlayBillingClient) billingManager.client;

                // A null token is rejected before any request is built, so consume is never
                // reached without a token.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                ConsumeRequest consumeParams = new ConsumeRequest();
                consumeParams.purchaseToken = purchaseToken;

                billingClient.consume(drawBackground, consumeParams);

                return;
            }
            case 2: {
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String str2 = (String) this.second;
                WorkScheduler workManager = (WorkScheduler) this.third;

                WorkSpecStore workSpecDao = new WorkSpecStore(workDatabase);
                workSpecDao.getClass();
                // Fails fast on a null name before the database is touched.
                Preconditions.checkNotNull("name", str2);

                // Reads the ids that match the name and cancels each one in turn through the
                // scheduler; an empty result cancels nothing.
                List withTransaction2 = (List) RoomSupport.query(workSpecDao.database, true, false, new WorkSpecIdQuery(str2, 10));

                Iterator it = withTransaction2.iterator();
                while (it.hasNext()) {
                    BundleUtil.cancel(workManager, (String) it.next());
                }

                return;
            }
            case 3: {
                EventScheduler scheduler = (EventScheduler) this.first;
                PayloadBox eventInternal = (PayloadBox) this.second;
                String str = eventInternal.backendName;
                TransportEvent eventInternal2 = (TransportEvent) this.third;

                Logger logger = EventScheduler.LOGGER;

                try {
                    // The backend is looked up by the payload's backendName; an unregistered name
                    // only logs a warning and drops the event.
                    TransportBackend backend = (TransportBackend) scheduler.backendRegistry.getBackend(str);

                    if (backend == null) {
                        String errorMsg = "Transport backend '" + str + "' is not registered";
                        logger.warning(errorMsg);
                        new IllegalArgumentException(errorMsg);
                        return;
                    }

                    // The backend decorates the event first. The store write then runs through
                    // runCritical, using a kind-3 DispatchCallback that holds the scheduler, the
                    // original payload and the decorated event.
                    TransportEvent decorated = ((DefaultBackend) backend).decorate(eventInternal2);
                    SyncGuard eventStore = scheduler.guard;
                    DispatchCallback runnable = new DispatchCallback(scheduler, eventInternal, decorated, 3);
                    SqlEventStore sqlStore = (SqlEventStore) eventStore;
                    sqlStore.runCritical(runnable);
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
            }
            break;

            case 4: {
                ViewGroup container = (ViewGroup) this.first;
                View prevFirstView = (View) this.second;
                TransitionEffect this$0 = (TransitionEffect) this.third;
                Preconditions.checkNotNull("$container", container);
                Preconditions.checkNotNull("this$0", this$0);
                // The previous first view is released from the container's transition before the
                // controller hears that the effect ended.
                container.endViewTransition(prevFirstView);
                ((EffectController) this$0.operation.controller).onEffectEnded(this$0);
            }
            break;

            case 5: {
                QueryRunner queryManager = (QueryRunner) this.first;
                EclipseCalculator eclipseCalculator = (EclipseCalculator) this.second;
                QueryState NamedAction = (QueryState) this.third;

                queryManager.getClass();
                try {
                    // Token slot 0 is held for the whole search and released in finally, whether
                    // execute completes or throws.
                    CancelToken cancelToken = queryManager.acquireToken(0);
                    EclipseSearch iterator = new EclipseSearch(eclipseCalculator, cancelToken);
                    NamedAction.search = iterator;
                    // The state is posted before the search runs and again after it, so observers
                    // get the search object both at its start and at its end. An exception inside
                    // execute skips the second post.
                    queryManager.results().post(NamedAction);
                    iterator.execute();
                    NamedAction.search = iterator;
                    queryManager.results().post(NamedAction);
                } catch (Exception e) {
                } finally {
                    queryManager.releaseToken(0);
                }

                return;
            }
            case 6:
                // Kind 6 loads the emoji font; initEmojiCompat describes the slot types.
                initEmojiCompat();
                return;

            case 7: {
                PlanetLoadTask planetLoadTaskHandler = (PlanetLoadTask) this.first;
                ExecutorService bodyEncodingExecutor2 = (ExecutorService) this.second;
                BodyContext finalContext2 = (BodyContext) this.third;

                // While pendingTask is non-null, further runs return without submitting, so
                // repeated triggers do not queue a second TaskRunnable3 kind 12.
                if (planetLoadTaskHandler.pendingTask != null) {
                    return;
                }

                // The Future from submit is kept so the guard above can see it on the next run.
                planetLoadTaskHandler.pendingTask = bodyEncodingExecutor2.submit(new TaskRunnable3(12, planetLoadTaskHandler, finalContext2));

                return;
            }

            case 8: {
                SelectionViewModel this$02 = (SelectionViewModel) this.first;
                SunInteractionHandler sunInteractionHandler3 = (SunInteractionHandler) this.second;
                BodyContext bodyContext = (BodyContext) this.third;

                // The result is computed on the running thread, and only the finished value is
                // posted.
                this$02.getResource().postValue(sunInteractionHandler3.compute(bodyContext));

                return;
            }
            case 9: {
                MenuCommand cmd = (MenuCommand) this.first;
                NavDrawerLayout adapter = (NavDrawerLayout) this.second;
                Context context = (Context) this.third;

                // Commands with a null or empty label are ignored entirely, and the drawer stays
                // open.
                if (cmd.label == null) {
                    return;
                }

                if (cmd.label.toString().isEmpty()) {
                    return;
                }

                // The drawer closes before the action runs, so it closes even if the action
                // throws. A thrown exception is shown in a dialog on the given context instead of
                // being propagated.
                adapter.closeDrawer(8388611);

                try {
                    cmd.action.call();
                } catch (Exception e) {
                    DialogUtils.showExceptionDialog(context, e);
                }

                return;
            }
            case 10: {
                Flow workManager = (Flow) this.first;
                WorkScheduler finalScheduler = (WorkScheduler) this.second;
                PlanetsApp application = (PlanetsApp) this.third;

                int shouldScheduleTest = MainActivity.DEFAULT_PAGE;
                // needsSchedule starts true, so if isScheduled throws, the periodic work is still
                // enqueued. If only the preference read throws, the result of isScheduled alone
                // decides.
                boolean needsSchedule = true;
                try {
                    needsSchedule = !Unsafes.isScheduled(workManager);
                    // Also reschedules when the last recorded run is more than 1500000 ms (25
                    // minutes) old. With no stored value, the default 0 makes the age equal to the
                    // whole current time, which is far past the limit.
                    needsSchedule = needsSchedule | (System.currentTimeMillis() - AppPrefs.getFallbackInstance().getLong("workmanager.lastRun", 0L) > 1500000);

                } catch (Throwable t) {
                }

                if (needsSchedule) {
                    // The request is enqueued under the package name as its unique name with
                    // ReplacePolicy.UPDATE, for LookAfterWidgetsWorker with a period value of 15.
                    finalScheduler.enqueueUniquePeriodic(application.getPackageName(), ReplacePolicy.UPDATE, (PeriodicRequest) new PeriodicRequestBuilder(LookAfterWidgetsWorker.class, 15L).configure().build());
                }

                return;
            }
            case 11:
                LocaleState localeOverrideHandler = (LocaleState) this.first;
                HostActivity this_asHostActivity = (HostActivity) this.second;
                ThemedActivity this_asThemedActivity = (ThemedActivity) this.third;

                NavDrawerLayout resources = (NavDrawerLayout) localeOverrideHandler.drawerLayout;
                // The toggle ties the drawer to the themed activity's toolbar. It is stored on the
                // handler before being registered as a drawer listener.
                DrawerToggle toggle = new DrawerToggle(this_asHostActivity, resources, ((ThemedToolbarActivity) this_asThemedActivity).toolbar, this_asHostActivity);
                localeOverrideHandler.toggle = toggle;
                resources.addDrawerListener(toggle);

                SupportActionBar supportActionBar = this_asHostActivity.getSupportBar();
                // Without an action bar, home setup is skipped. Failures while enabling home or
                // syncing are ignored, so drawer setup still finishes.
                if (supportActionBar != null) {
                    try {
                        supportActionBar.setHomeEnabled(true);
                        supportActionBar.syncState();
                    } catch (Exception e) {
                    }
                }

                // TaskRunnable kind 25 is posted to the main looper, so it runs after the current
                // main-thread work rather than inside this call.
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(25, localeOverrideHandler));

                return;

            case 12: {
                OrbitPathBuilder builder = (OrbitPathBuilder) this.first;
                OrbitTarget target = (OrbitTarget) this.second;
                CountDownLatch latch = (CountDownLatch) this.third;

                try {
                    BodyEncoder encoder = builder.ephemeris;
                    BodyContext epoch = builder.epoch;
                    // Stores the state of one target at the builder's epoch. When computeState
                    // throws, that target simply has no entry in stateCache.
                    builder.stateCache.put(target, encoder.computeState(epoch, target));
                } catch (Throwable t) {
                    // latch will never be zero, otherwise
                }

                latch.countDown();

                return;
            }

            case 13: {
                SerialTaskRunner serialTaskRunner = (SerialTaskRunner) this.first;
                OrbitPathBuilder orbitPathBuilder = (OrbitPathBuilder) this.second;
                BodyContext bodyContext = (BodyContext) this.third;

                // A new builder is derived from the previous one and the new context, and its
                // states are computed on this thread before it is posted to the cache. runPending
                // is called only after that post.
                OrbitPathBuilder builder = new OrbitPathBuilder(orbitPathBuilder, bodyContext);
                builder.computeStates();
                serialTaskRunner.getOrCreateCache().post(builder);

                serialTaskRunner.runPending();

                return;
            }

            case 14:
                // Kind 14 is the completion listener that the default branch registers;
                // notifyWorkFinished does the work.
                notifyWorkFinished();
                return;

            case 15: {
                BodyLoadTask handler = (BodyLoadTask) this.first;
                ExecutorService bodyEncodingExecutor = (ExecutorService) this.second;
                BodyContext bodyContext = (BodyContext) this.third;

                // The same single-submission guard as kind 7, here for TaskRunnable3 kind 23.
                if (handler.pendingTask != null) {
                    return;
                }

                handler.pendingTask = bodyEncodingExecutor.submit(new TaskRunnable3(23, handler, bodyContext));
                return;
            }

            case 16:
                Context context = (Context) this.first;
                CharSequence safeText = (CharSequence) this.second;
                Drawable drawable = (Drawable) this.third;

                // A view-based toast is tried only on a live Activity. A non-Activity context, a
                // finishing or destroyed activity, or an exception from the view toast all fall
                // through to a long system Toast on the application context.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;

                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        try {
                            Window window = activity.getWindow();
                            View decorView = window.getDecorView();
                            View rootView = decorView.getRootView();

                            ViewToast.show(rootView, safeText, drawable);
                            return;
                        } catch (Exception e) {
                        }
                    }
                }

                Context appContext = context.getApplicationContext();
                Toast.makeText(appContext, safeText, Toast.LENGTH_LONG).show();
                return;

            case 17:
                StationOrbitModel model = (StationOrbitModel) this.first;
                SpaceStationsActivity activity = (SpaceStationsActivity) this.second;
                BodyContext fctx = (BodyContext) this.third;
                // The TleManager is created on first use from the activity's no-backup files
                // directory and reused on later runs.
                if (model.tleManager == null)
                    model.tleManager = new TleManager(activity.getNoBackupFilesDir());
                // The EnumMap keeps stations in enum order. A station whose calculation throws
                // gets no entry, and the remaining stations are still processed.
                EnumMap<Station, List<OrbitSegment>> orbitsMap = new EnumMap<Station, List<OrbitSegment>>(Station.class);
                for (Station station : Station.values()) {
                    List<OrbitSegment> stationOrbits = new ArrayList<OrbitSegment>();
                    try {
                        CelestialBody4 station2 = model.tleManager.getStationPosition(station);
                        // 3.15576E09 s is one Julian century
                        double period = 3.15576E09 / station2.elements.getMeanMotion();
                        OrbitPath path = StationOrbitModel.newPath(activity, station);
                        GeoPoint lastPoint = null;
                        // 361 samples, from j = -180 to 180, span 180 steps of period before and
                        // after the context time.
                        for (int j = -180; j <= 180; j++) {
                            // Each sample shifts the context by j steps in its own time scale and
                            // evaluates the station state there.
                            StationState stationState = Station.stateAt(station2, fctx.offset((double) j * period, fctx.timeScale));
                            OrbitalState position = stationState.position;
                            double latitude = wrapLatitude(Math.toDegrees(position.lat));
                            double longitude = wrapLongitude(Math.toDegrees(position.lon));
                            // crossing the date line from east to west starts a new segment
                            if (lastPoint != null && lastPoint.longitude > 90.0 && longitude < -90.0) {
                                // The finished segment keeps the old path's points, color and
                                // width, and a fresh path starts for the points that follow.
                                stationOrbits.add(new OrbitSegment(path.points, path.color,
                                        path.width));
                                path = StationOrbitModel.newPath(activity, station);
                            }
                            position = stationState.position;
                            latitude = wrapLatitude(Math.toDegrees(position.lat));
                            longitude = wrapLongitude(Math.toDegrees(position.lon));
                            // Coordinates are wrapped; for example, a longitude of 190 degrees
                            // becomes -170 and a latitude of 100 becomes -80.
                            path.points.add(new GeoPoint(latitude, longitude));
                            position = stationState.position;
                            // lastPoint keeps this sample so the next iteration can detect a
                            // longitude jump from above 90 to below -90.
                            lastPoint = new GeoPoint(wrapLatitude(Math.toDegrees(position.lat)),
                                    wrapLongitude(Math.toDegrees(position.lon)));
                        }
                        // The last open path is always added, so a track with no crossing still
                        // yields one segment.
                        stationOrbits.add(new OrbitSegment(path.points, path.color, path.width));
                        orbitsMap.put(station, stationOrbits);
                    } catch (Exception ex) {
                        // quit loop
                    }
                }
                // The whole map is posted at once after all stations are done; then IndexedTask
                // kind 8 is queued on the model's UI queue.
                model.orbits.post(orbitsMap);
                model.uiQueue
                        .enqueue(new IndexedTask(8, model));
                return;

            default:
                StartWorkCommand command = (StartWorkCommand) this.first;
                WorkToken token = (WorkToken) this.second;
                ServiceBundle bundle = (ServiceBundle) this.third;
                WorkRepository schedulerImpl = (WorkRepository) command.target;
                schedulerImpl.getClass();
                WorkGenerationalId workGenerationalId = token.id;
                String str = workGenerationalId.workSpecId;
                ArrayList arrayList = new ArrayList();
                // WorkProgressLoader reads the WorkSpec inside a transaction and is also given
                // arrayList, which is later handed to the runner builder.
                WorkSpec workSpec =
                        (WorkSpec) schedulerImpl.database.runInTransaction(
                                new WorkProgressLoader(schedulerImpl, arrayList, str));
                // A missing WorkSpec is logged and reported as skipped without touching the runner
                // or token maps.
                if (workSpec == null) {
                    Logger3.get()
                            .warn(WorkRepository.TAG, "Didn't find WorkSpec for id " + workGenerationalId);
                    schedulerImpl.notifySkipped(workGenerationalId);
                    return;
                }
                // The enqueued check and the registration of the runner and its token set all
                // happen under one lock, so other code holding that lock cannot interleave with
                // them.
                synchronized (schedulerImpl.lock) {
                    if (schedulerImpl.isEnqueued(str)) {
                        Set set = (Set) schedulerImpl.tokens.get(str);
                        // The first token in the set stands in for the running work. A matching
                        // generation only adds this token to the set; a different generation is
                        // skipped.
                        WorkToken v = (WorkToken) set.iterator().next();
                        if (v.id.generation == workGenerationalId.generation) {
                            set.add(token);
                            Logger3.get()
                                    .debug(
                                            WorkRepository.TAG,
                                            "Work "
                                                    + workGenerationalId
                                                    + " is already enqueued for processing");
                        } else {
                            schedulerImpl.notifySkipped(workGenerationalId);
                        }
                        return;
                    }
                    // Not yet running: a token whose generation differs from the stored WorkSpec's
                    // is skipped; for example, token generation 2 against stored generation 3.
                    if (workSpec.getGeneration() != workGenerationalId.generation) {
                        schedulerImpl.notifySkipped(workGenerationalId);
                        return;
                    }
                    Context context2 = schedulerImpl.context;
                    Configuration2 configuration = schedulerImpl.configuration;
                    AppController appController = schedulerImpl.appController;
                    WorkDatabase workDatabase = schedulerImpl.database;
                    WorkRunnerBuilder runnerBuilder =
                            new WorkRunnerBuilder(
                                    context2,
                                    configuration,
                                    appController,
                                    schedulerImpl,
                                    workDatabase,
                                    workSpec,
                                    arrayList);
                    // Runtime extras are set only when a bundle was supplied; otherwise the
                    // builder keeps its own value.
                    if (bundle != null) {
                        runnerBuilder.runtimeExtras = bundle;
                    }
                    WorkRunner runner = new WorkRunner(runnerBuilder);

                    CoroutineDispatcherBase coroutineDispatcherBase = (CoroutineDispatcherBase) runner.taskExecutor.dispatcher;
                    ContextElement job = MediaUtil.createEmptyBuilder();
                    coroutineDispatcherBase.getClass();

                    // The runner is launched on its task executor's dispatcher combined with a
                    // fresh job element.
                    FutureHolder launched = FutureBuilders.launch(BodyNames.plus(coroutineDispatcherBase, job), new WorkerLaunchBlock(runner, null, 1));
                    // When the launched future completes, kind 14 runs on the app controller's
                    // listener executor to unregister this runner and notify listeners.
                    launched.future.addListener(
                            new TaskRunnable4(schedulerImpl, launched, runner, 14),
                            (ListenerExecutor) schedulerImpl.appController.listenerExecutor);
                    schedulerImpl.runners.put(str, runner);
                    HashSet hashSet = new HashSet();
                    hashSet.add(token);
                    // The runner and a new token set holding only this token are recorded under
                    // the spec id.
                    schedulerImpl.tokens.put(str, hashSet);
                }
                Logger3.get()
                        .debug(
                                WorkRepository.TAG,
                                WorkRepository.class.getSimpleName() + ": processing " + workGenerationalId);
                return;
        }

    }

    /**
     * Loads the emoji font for kind 6. The slots hold the config, a MapEvent that receives the
     * outcome, and the executor. The loader gets the executor under its own lock, then onEvent
     * starts loading with a callback bound to the same MapEvent and executor. Any Throwable,
     * including a missing provider, is reported to the MapEvent and shuts the executor down.
     */
    private final void initEmojiCompat() {
        EmojiConfig resourceProvider = (EmojiConfig) this.first;
        MapEvent taskCompletionSource = (MapEvent) this.second;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;

        try {
            FontProviderInfo fontRequest = AppHelpers.findEmojiFontProvider((Context) resourceProvider.context);

            if (fontRequest == null)
                throw new RuntimeException("EmojiCompat font provider not available on this device.");

            final FontLoader init = (FontLoader) (MapEventListener) fontRequest.loader;

            synchronized (init.lock) {
                init.executor = executor;
            }

            final FontLoadCallback fontRequest2 = new FontLoadCallback(taskCompletionSource, executor);

            init.onEvent(fontRequest2);

        } catch (Throwable e) {
            taskCompletionSource.onError(e);
            executor.shutdown();
        }
    }

    /**
     * Builds a kind-3 task, filling the slots in the order that case 3 casts them: scheduler,
     * payload, then the transport event.
     */
    public TaskRunnable4(EventScheduler scheduler, PayloadBox event, ScheduleCallback eventInternal, TransportEvent eventSink) {
        this.kind = 3;

        this.first = scheduler;
        this.second = event;
        this.third = eventSink;
    }


    // Wraps an angle in degrees into the range -90 < lat <= 90
    static double wrapLatitude(double degrees) {
        // The loops correct whatever modulo returns, so the result lands in range for any input;
        // for example, -90 ends at 90, because a -90 result is raised by 180.
        double lat = CommonUtils.modulo(degrees, 180.0);
        while (lat > 90.0) {
            lat -= 180.0;
        }
        while (lat <= -90.0) {
            lat += 180.0;
        }
        return lat;
    }

    // Wraps an angle in degrees into the range -180 < phi <= 180
    static double wrapLongitude(double degrees) {
        // Same scheme with a 360 period: 540 reduces to 180 and stays, while -180 ends at 180.
        double phi = CommonUtils.modulo(degrees, 360.0);
        while (phi > 180.0) {
            phi -= 360.0;
        }
        while (phi <= -180.0) {
            phi += 360.0;
        }
        return phi;
    }


    private void notifyWorkFinished() {
        WorkRepository handler = (WorkRepository) this.first;
        FutureHolder subscription = (FutureHolder) this.second;
        WorkRunner workerWrapper = (WorkRunner) this.third;

        handler.getClass();

        // rescheduleNeeded stays true when get is interrupted or the work ended with an exception,
        // so such outcomes are reported as needing a reschedule.
        boolean rescheduleNeeded = true;

        try {
            rescheduleNeeded = (Boolean) subscription.future.get();
        } catch (InterruptedException | ExecutionException e) {
        }

        synchronized (handler.lock) {
            WorkGenerationalId workGenerationalId = WorkSpecIds.idOf(workerWrapper.workSpec);
            String workSpecId = workGenerationalId.workSpecId;
            WorkRunner foundJob = handler.findRunner(workSpecId);
            // The runner is removed only if the map still holds this exact instance, so a newer
            // runner registered for the same id is left alone.
            if (foundJob == workerWrapper) {
                handler.removeRunner(workSpecId);
            }

            Logger3.get().debug(
                    WorkRepository.TAG,
                    WorkRepository.class.getSimpleName()
                            + " "
                            + workSpecId
                            + " executed; reschedule = "
                            + rescheduleNeeded);

            // Every listener is told the id and the reschedule flag while the lock is still held.
            Iterator it = handler.listeners.iterator();

            while (it.hasNext()) {
                ((WorkDoneListener) it.next()).onExecuted(workGenerationalId, rescheduleNeeded);
            }
        }
    }

}
