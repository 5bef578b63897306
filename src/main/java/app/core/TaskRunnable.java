/*
 * A single Runnable that performs one of many small deferred jobs, picked by the type given at
 * construction and applied to the target. Each branch casts the target to the class it expects, so
 * a wrong pairing of type and target fails with ClassCastException inside run(). The jobs include
 * running callables, recreating an activity, updating date pickers, stepping spring animations by
 * one frame, loading emoji font metadata, restoring fragment view state and rendering a moon
 * bitmap. Type 5 reposts the handler's frame task through the Choreographer while springs remain,
 * and every type above 28 uses the dialog-dismiss default branch.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.widget.DatePicker;

import at.mivania.android.planets.gui.luna.LunaGlActivity;
import at.mivania.android.planets.gui.moons.MoonsActivity2;
import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable implements Runnable {
    public final int type;
    /**
     * Holds whatever object the chosen type works on; its real class is fixed only by the matching
     * case below.
     */
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CallableHolder holder = (CallableHolder) target;
                List<Callable> callables = (List<Callable>) holder.callables;
                // Callables run in list order; an exception from one is dropped so the rest still
                // run.
                for (Callable callable : callables) {
                    try {
                        callable.call();
                    } catch (Exception e) {
                        // Swallow
                    }
                }
                return;
            }
            case 1: {
                BodyInfoSection section = (BodyInfoSection) target;
                // The listener gets null when the section has no active directions, otherwise a
                // kind-1 ItemClickListener bound to the section.
                section.mEventListener.dispatch(section.activeDirections.isEmpty() ? null : new ItemClickListener(1, section));
                return;
            }
            case 2: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    Handler mainHandler = ActivityRecreateHelper.mainHandler;
                    Method relaunchMethod = ActivityRecreateHelper.requestRelaunchMethod;
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate() is used as is.
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the relaunch goes through the reflected
                        // requestRelaunchMethod, which must then have been found. On lower levels
                        // recreate() is wrapped instead. Both paths also need a performStop method
                        // or its fallback, or the plain recreate() below is used.
                        boolean needsRelaunchCall = sdk == 26 || sdk == 27;
                        if ((!needsRelaunchCall || relaunchMethod != null)
                                && (ActivityRecreateHelper.performStopMethod != null
                                    || ActivityRecreateHelper.performStopFallbackMethod != null)) {
                            try {
                                // The token and main thread are read reflectively; if either is
                                // null, control drops to the plain recreate() below.
                                Object token = ActivityRecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The watcher is registered and its token task posted
                                        // before the relaunch. The TwoArgTask with the application
                                        // and watcher is posted in finally, so it is queued even
                                        // when the relaunch throws.
                                        RecreateWatcher watcher = new RecreateWatcher(activity);
                                        application.registerActivityLifecycleCallbacks(watcher);
                                        mainHandler.post(new TwoArgRunnable(1, watcher, token));
                                        try {
                                            if (needsRelaunchCall) {
                                                relaunchMethod.invoke(activityThread, token, null, null, 0,
                                                        Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            mainHandler.post(new TwoArgTask(1, application, watcher));
                                        }
                                        // Returning here keeps the fallback recreate() below from
                                        // running a second time.
                                        return;
                                    }
                                }
                            } catch (Throwable t) {
                                // fall back to a plain recreate below
                            }
                        }
                        // Reached when the reflective members are missing, a read returned null,
                        // or the reflective path threw.
                        activity.recreate();
                    }
                }
                return;
            }
            case 3: {
                OneShotAction oneShot = (OneShotAction) target;
                oneShot.action.run();
                // After one run the action is null, so this task must not be run twice.
                oneShot.action = null;
                return;
            }
            case 4: {
                DatePickerUpdate update = (DatePickerUpdate) target;
                DatePickerPair pickers = (DatePickerPair) update.pickerHolder;
                Calendar calendar = (Calendar) update.calendar;
                // The calendar is cloned so later changes to the update's calendar do not reach
                // the pickers, and refresh() runs before the date limits are set.
                pickers.calendar = (Calendar) calendar.clone();
                pickers.refresh();
                // Both bounds go to the primary picker, and to the secondary one only when it
                // exists; maxDate and minDate must be set, since unboxing a null Long throws.
                long maxDate = (Long) update.maxDate;
                DatePicker primary = pickers.primaryPicker;
                primary.setMaxDate(maxDate);
                DatePicker secondary = pickers.secondaryPicker;
                if (secondary != null) {
                    secondary.setMaxDate(maxDate);
                }
                long minDate = (Long) update.minDate;
                primary.setMinDate(minDate);
                if (secondary != null) {
                    secondary.setMinDate(minDate);
                }
                return;
            }
            case 5: {
                // One animation frame: the target's dispatcher handler owns the callback list, and
                // each running spring in it is stepped by the time since its last frame, clamped,
                // tested for rest and written to its property.
                AnimationFrameHandler handler = (AnimationFrameHandler) ((AnimationFrameHandler) target).dispatcher.handler;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = handler.callbacks;
                // The delayed-start check uses its own uptime reading, while frameTime stamps the
                // springs.
                long currentTime = SystemClock.uptimeMillis();
                for (int i = 0; i < callbacks.size(); i++) {
                    SpringAnimator animation = (SpringAnimator) callbacks.get(i);
                    // Null slots are animations ended in an earlier frame and not yet pruned.
                    if (animation != null) {
                        SimpleMap delayedStartTimes = handler.delayedStartTimes;
                        Long startTime = (Long) delayedStartTimes.get(animation);
                        if (startTime != null) {
                            // A delayed animation waits until its start time is strictly before
                            // now: start 1000 and now 1000 skips, now 1001 proceeds and removes
                            // the entry so later frames don't check it.
                            if (startTime >= currentTime) {
                                continue;
                            }
                            delayedStartTimes.remove(animation);
                        }
                        long lastFrameTime = animation.lastFrameTime;
                        // A lastFrameTime of 0 marks the first frame, which only records the time
                        // and writes the current value without moving the spring.
                        if (lastFrameTime == 0L) {
                            animation.lastFrameTime = frameTime;
                            animation.setPropertyValue(animation.value);
                        } else {
                            animation.lastFrameTime = frameTime;
                            float durationScale = SpringAnimator.getAnimationHandler().durationScale;
                            // Elapsed time is stretched by the duration scale: frames at 1000 and
                            // 1016 ms with scale 0.5 give a deltaT of 32. A scale of 0 maps to
                            // 2147483647 instead of dividing by zero.
                            long deltaT = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                            boolean finished;
                            // An end request snaps to the final position, first adopting any
                            // pending target, zeroes the velocity and finishes in this frame.
                            if (animation.endRequested) {
                                float pending = animation.pendingPosition;
                                // Float.MAX_VALUE marks that no pending target is waiting; it is
                                // restored once the target is consumed.
                                if (pending != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pending;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                }
                                animation.value = (float) animation.spring.finalPosition;
                                animation.velocity = 0.0F;
                                animation.endRequested = false;
                                finished = true;
                            } else {
                                if (animation.pendingPosition != Float.MAX_VALUE) {
                                    // Advance half a frame towards the old target, then switch to the pending one
                                    SpringModel spring = animation.spring;
                                    float value = animation.value;
                                    double velocity = animation.velocity;
                                    // Integer halving: a deltaT of 17 gives two 8 ms steps, so 1
                                    // ms of that frame is not simulated.
                                    long halfDelta = deltaT / 2L;
                                    SpringState state = spring.updateValues(value, velocity, halfDelta);
                                    SpringModel nextSpring = animation.spring;
                                    nextSpring.finalPosition = animation.pendingPosition;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                    SpringState nextState = nextSpring.updateValues(state.value, state.velocity, halfDelta);
                                    animation.value = nextState.value;
                                    animation.velocity = nextState.velocity;
                                } else {
                                    SpringState state = animation.spring.updateValues(animation.value, animation.velocity, deltaT);
                                    animation.value = state.value;
                                    animation.velocity = state.velocity;
                                }
                                // The value is clamped into [minValue, maxValue] before the rest
                                // test, e.g. 1.2 with maxValue 1.0 becomes 1.0.
                                float value = animation.value = Math.min(animation.value = Math.max(animation.value, animation.minValue), animation.maxValue);
                                float velocity = animation.velocity;
                                SpringModel spring = animation.spring;
                                // Rest needs both the speed below velocityThreshold and the
                                // distance to finalPosition below valueThreshold; then the spring
                                // snaps exactly to finalPosition with zero velocity.
                                if (!(Math.abs(velocity) < spring.velocityThreshold) || !(Math.abs(value - (float) spring.finalPosition) < spring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0F;
                                    finished = true;
                                }
                            }
                            // Clamping again here also covers the end-request path, which skipped
                            // the clamp above.
                            animation.setPropertyValue(animation.value = Math.max(animation.value = Math.min(animation.value, animation.maxValue), animation.minValue));
                            if (finished) {
                                // A finished animation stops and loses any delayed start. Its slot
                                // is nulled rather than removed, because the callback list is
                                // being iterated, and listDirty asks for pruning after the loop.
                                // lastFrameTime returns to 0 so a later start is treated as a
                                // first frame.
                                ArrayList endListeners = animation.endListeners;
                                animation.running = false;
                                AnimationFrameHandler animationHandler = SpringAnimator.getAnimationHandler();
                                animationHandler.delayedStartTimes.remove(animation);
                                ArrayList handlerCallbacks = animationHandler.callbacks;
                                int index = handlerCallbacks.indexOf(animation);
                                if (index >= 0) {
                                    handlerCallbacks.set(index, null);
                                    animationHandler.listDirty = true;
                                }
                                animation.lastFrameTime = 0L;
                                animation.startValueIsSet = false;
                                for (int j = 0; j < endListeners.size(); j++) {
                                    if (endListeners.get(j) != null) {
                                        AnimationEndListener listener = (AnimationEndListener) endListeners.get(j);
                                        float endValue = animation.value;
                                        listener.getClass();
                                        if (endValue < 1.0F) {
                                            throw null;
                                        }
                                        throw null;
                                    }
                                }
                                // Null end listeners are pruned from the back so removals don't
                                // shift indices not yet visited.
                                for (int j = endListeners.size() - 1; j >= 0; j--) {
                                    if (endListeners.get(j) == null) {
                                        endListeners.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                if (handler.listDirty) {
                    // Pruning happens once, after all callbacks were visited, again from the back.
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        if (callbacks.get(i) == null) {
                            callbacks.remove(i);
                        }
                    }
                    // With no callbacks left on API 33 and up, the duration-scale listener is
                    // unregistered and its reference cleared.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ListenerHolder scaleHolder = handler.durationScaleHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) scaleHolder.listener);
                        scaleHolder.listener = null;
                    }
                    handler.listDirty = false;
                }
                if (callbacks.size() > 0) {
                    // While any animation remains, the handler's frameTask is posted as the
                    // callback for the next Choreographer frame.
                    ChoreographerHolder provider = handler.frameProvider;
                    TaskRunnable frameTask = handler.frameTask;
                    ((Choreographer) provider.choreographer).postFrameCallback(new FrameCallbackAdapter(frameTask));
                }
                return;
            }
            case 6: {
                BillingManager bm = (BillingManager) target;
                Log.d("BillingManager", "Setup successful. Querying inventory.");
                // Start the inventory query
                TaskRunnable4 task = new TaskRunnable4(bm, null, null, 0);
                bm.executeServiceRequest(task);
                return;
            }
            case 7:
                // The carousel's size changed: lay it out again so its keylines are recomputed.
                ((CarouselLayoutManager) target).requestLayout();
                return;
            case 8:
                ((ToggleHost) target).setActive(true);
                return;
            case 9: {
                PendingCallback pending = (PendingCallback) target;
                // The callback runs at most once; it is cleared only after it returns, so if it
                // throws it stays set.
                Runnable callback = pending.callback;
                if (callback != null) {
                    callback.run();
                    pending.callback = null;
                }
                return;
            }
            case 10:
                DeferredUpdate.apply((DeferredUpdate) target);
                return;
            case 11: {
                DropdownIconDelegate delegate = (DropdownIconDelegate) target;
                // The end icon's checked state mirrors whether the dropdown popup is showing, and
                // dropdownPopupDirty stores the same flag.
                boolean popupShowing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.setEndIconChecked(popupShowing);
                delegate.dropdownPopupDirty = popupShowing;
                return;
            }
            case 12: {
                ContextualCallback cc = (ContextualCallback) target;
                // Failure is reported as a batch with null entries and an Exception saying billing
                // is unavailable.
                cc.replaceEntries(new EntryBatch(null, new Exception("No billing!")));
                return;
            }
            case 13:
                ((RefreshTask) target).execute();
                return;
            case 14: {
                CountDownLatch latch = (CountDownLatch) target;
                try {
                    // Blocks this thread until the latch reaches zero; an interrupt or other
                    // exception just ends the wait.
                    latch.await();
                } catch (Exception e) {
                    // ignore
                }
                return;
            }
            case 15: {
                EmojiConfigLoader loader = (EmojiConfigLoader) target;
                // The early return is decided under loader.lock, the same lock held every time the
                // listener is read below.
                synchronized (loader.lock) {
                    if (loader.listener == null) {
                        return;
                    }
                }
                try {
                    FontVariation fontResult = loader.fetchFonts();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        Object lock = loader.lock;
                        synchronized (lock) {
                        }
                    }
                    // Only result code 0 continues; any other code, e.g. 1 or 2, becomes a
                    // RuntimeException that the outer catch reports through onError.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    // success path: proceed to buildTypeface + MetadataRepo
                    AppController repo;
                    try {
                        // Trace sections nest, with buildTypeface enclosing createFromFontInfo and
                        // MetadataRepo.create; each endSection sits in a finally so the nesting
                        // stays balanced when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontVariation[] fonts = new FontVariation[]{fontResult};
                        Trace.beginSection(TraceUtil.truncateSectionName("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceHelper.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = Strings.openBuffer(loader.context, fontResult.uri);
                        // A missing buffer or typeface is treated as a load failure and reaches
                        // onError.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new AppController(typeface, MediaUtils.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The listener is read again under the lock at delivery; if it is null by
                    // then, nothing is called, and finish() runs after success and failure alike.
                    synchronized (loader.lock) {
                        LoaderCallback listener = loader.listener;
                        if (listener != null) {
                            listener.onLoaded(repo);
                        }
                    }
                    loader.finish();
                } catch (Throwable t) {
                    synchronized (loader.lock) {
                        LoaderCallback listener = loader.listener;
                        if (listener != null) {
                            listener.onError(t);
                        }
                    }
                    loader.finish();
                }
                return;
            }
            case 16: {
                BaseFragment fragment = (BaseFragment) target;
                ViewLifecycleOwner owner = fragment.viewLifecycleOwner;
                Bundle savedState = fragment.savedViewRegistryState;
                // The saved view-registry bundle is restored into the view lifecycle owner once,
                // then dropped so it is not restored again.
                owner.savedStateController.performRestore(savedState);
                fragment.savedViewRegistryState = null;
                return;
            }
            case 17: {
                Iterator iterator = ((ListenerRegistry) target).listeners.iterator();
                // The registry is expected to be empty: the first element found is passed to
                // Errors.unexpectedElement and the result is thrown.
                if (iterator.hasNext()) {
                    throw Errors.unexpectedElement(iterator);
                }
                return;
            }
            case 18:
                ((PlanetLoadTask) target).pendingTask = null;
                return;
            case 19: {
                ProgressHolder ph = (ProgressHolder) target;
                try {
                    ((ProgressDialog) ph.dialog).dismiss();
                    // After the dialog is dismissed, a still-reachable Activity gets orientation
                    // -1, Android's unspecified orientation. Any exception in these steps is
                    // ignored.
                    Context ctx = (Context) ph.contextRef.get();
                    if (ctx instanceof Activity) {
                        ((Activity) ctx).setRequestedOrientation(-1);
                    }
                } catch (Throwable t) {
                    // ignore
                }
                return;
            }
            case 20: {
                CancellableWaiter sj = (CancellableWaiter) target;
                // A null waiter is skipped; otherwise it is resumed with the unit value.
                if (sj != null) {
                    sj.resumeWith(UnitValue.INSTANCE);
                }
                return;
            }
            case 21: {
                LunaGlActivity lunaActivity = (LunaGlActivity) target;
                CubeRenderer renderer = lunaActivity.renderer;
                // The texture size comes from the smaller view side: a 1080×1920 view calls
                // findIcon(2160, 1080). The bitmap is twice as wide as the returned height, drawn
                // by a MoonDrawable and left in renderer.pendingBitmap for the renderer.
                int min = Math.min(lunaActivity.glView.getWidth(), lunaActivity.glView.getHeight());
                int height = lunaActivity.resolveBody().findIcon(min * 2, min).height;
                MoonDrawable drawable = new MoonDrawable(lunaActivity.resolveBody());
                int width = height * 2;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                renderer.pendingBitmap = bitmap;
                return;
            }
            case 22:
                // No caller posts kind 22; the button only redraws its state.
                ((MaterialButton) target).refreshDrawableState();
                return;
            case 23: {
                MoonsActivity2 moonsActivity = (MoonsActivity2) target;
                // The cache is observed with the activity as lifecycle owner, and a kind-4
                // DispatchConsumer receives each update.
                moonsActivity.dataLoader.getOrCreateCache().observe(moonsActivity, new DispatchConsumer(4, moonsActivity));
                return;
            }
            case 24: {
                OverlayTask ot = (OverlayTask) target;
                CalendarStepper stepper = (CalendarStepper) ot.stepper;
                DateSelector selector = stepper.selector;
                Calendar calendar = selector.calendar;
                // The selector's own calendar is moved in place by step units of calendarField,
                // backwards when decrement is set: field MONTH with step 1 and decrement goes one
                // month back. The new time is then converted and selected.
                calendar.add(stepper.calendarField, ot.decrement ? -stepper.step : stepper.step);
                TimeSource.getInstance();
                selector.setSelection(DateConverter.convert(calendar.getTimeInMillis(), false));
                return;
            }
            case 25:
                ((Refreshable) ((LocaleState) target).observer).refresh();
                return;
            case 26:
                ((Refreshable) ((AdLoaderConfig) target).observer).refresh();
                return;
            case 27: {
                PlanetarySystemActivity psActivity = (PlanetarySystemActivity) target;
                // Same pattern as type 23, with the activity's data source and a kind-5
                // DispatchConsumer.
                psActivity.dataSource.getOrCreateCache().observe(psActivity, new DispatchConsumer(5, psActivity));
                return;
            }
            case 28: {
                LifecycleHelper helper = (LifecycleHelper) target;
                EventDispatcher ed = helper.dispatcher;
                // ON_PAUSE is dispatched when nothing is resumed; ON_STOP follows only when
                // nothing is started and paused is set, so here stop is never sent before pause.
                if (helper.resumedCount == 0) {
                    helper.paused = true;
                    ed.handleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (helper.startedCount == 0 && helper.paused) {
                    ed.handleEvent(Lifecycle.Event.ON_STOP);
                    helper.stopped = true;
                }
                return;
            }
            default: {
                // Any unlisted type treats the target as a ProgressHolder whose dialog is a
                // DialogHandle, and posts a kind-0 DismissRunnable to it when the dialog is
                // present.
                DialogHandle dialog = (DialogHandle) ((ProgressHolder) target).dialog;
                if (dialog != null) {
                    dialog.post(new DismissRunnable(dialog, 0));
                }
                return;
            }
        }
    }
}
