/*
 * Shows the computed details of one selected astronomical body for the date chosen on a time bar.
 * onCreate wraps a recycler list in a time bar and picks one of four selector kinds by pane mode,
 * orientation, platform level and support flag. It fills that selector with every AstroObject and
 * restores the last selection. Each date change, whether from the time bar or from refresh, reads
 * the selected body, queues a DetailsTask for the list on the activity's TaskQueue, and starts an
 * IconLoadTask that sets the toolbar logo. The static fillDetails helpers compute a position once
 * and add the position, events, phase and miscellaneous rows, stopping early when their thread is
 * interrupted.
 */
package at.mivania.android.planets.gui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import smp.AppSettings;
import smp.AstroObject;
import smp.ChipObjectSelector;
import smp.DateActivity;
import smp.DateListener;
import smp.DetailsCallback;
import smp.DetailsListView;
import smp.DetailsTask;
import smp.DetailsView;
import smp.DisplayUtil;
import smp.ListObjectSelector;
import smp.Moment;
import smp.MoonPosition;
import smp.ObjectSelector;
import smp.PaneObjectSelector;
import smp.PhasePosition;
import smp.Position;
import smp.ScreenInfo;
import smp.SelectionListener;
import smp.SelectorBase;
import smp.SelectorSupport;
import smp.SessionState;
import smp.SpinnerObjectSelector;
import smp.TaskQueue;
import smp.TextBlock;
import smp.ThemeColors;
import smp.TimeBarView;
import smp.TimeController;
import smp.TimeService;

public final class AstroObjectsActivity extends DateActivity implements DateListener {

    /**
     * Loads the body's icon for a date on the shared thread pool and puts it into the toolbar as
     * the logo, so the details work and the icon work run in parallel.
     */
    public static final class IconLoadTask extends AsyncTask<Void, Void, Drawable> {

        public final Calendar date;

        public final AstroObject body;

        /**
         * The weak reference means a task still pending after the activity is gone does not keep
         * the activity alive.
         */
        public final WeakReference<AstroObjectsActivity> activityRef;

        public IconLoadTask(final AstroObjectsActivity cActivity, final AstroObject lBody, final Calendar lDate) {

            activityRef = new WeakReference<>(cActivity);
            body = lBody;
            date = lDate;
        }

        @Override
        protected Drawable doInBackground(final Void... params) {

            return body.getIcon(date);
        }

        @Override
        protected void onPostExecute(final Drawable drawable) {

            final AstroObjectsActivity activity = activityRef.get();

            // Runs on the UI thread after loading; the activity may have been collected, or its
            // toolbar may not exist, and in either case the drawable is dropped.
            if ((activity != null) && (activity.toolbar != null)) {
                activity.toolbar.setLogo(drawable);
            }
        }

    }

    /**
     * Selector index used when neither session state nor a saved bundle holds a selection, and
     * when onPause finds no selector.
     */
    public static final int DEFAULT_POSITION = 0;
    public TimeController presenter = null;

    public DetailsListView pageView = null;

    public TaskQueue executor = null;

    public ObjectSelector selector = null;

    public AstroObjectsActivity() {

        super("ao", true, true, true, false, true);

        autoRefresh = true;
    }

    /**
     * Adds one row whose header is tinted with the theme's header color.
     */
    public static void addRow(final DetailsView table, final String header, final CharSequence text, final Context context) {

        table.addRow(colorize(header, context), text);
    }

    public static CharSequence colorize(final String text, final Context context) {

        final int color = ThemeColors.getHeaderColor(context);

        final SpannableString cs = new SpannableString(text);

        // The span covers the whole text, and the exclusive-exclusive flags keep text inserted at
        // either edge from taking the color.
        cs.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return cs;
    }

    public static boolean fillDetailsForDate(final DetailsView view, final Location location, final AstroObject body, final Calendar date, final Activity activity, boolean allowIcons) {

        // Converts the Calendar to a Moment through TimeService and then delegates to fillDetails.
        return fillDetails(view, location, body, TimeService.getInstance().toMoment(date, false), activity, allowIcons);
    }

    /**
     * Returns false as soon as an interrupt is seen between steps; otherwise it returns true, even
     * if an exception stopped the rows partway. A null view adds nothing and returns true unless
     * the thread is interrupted.
     */
    public static boolean fillDetails(final DetailsView view, final Location location, final AstroObject body, final Moment momentOfTime, final Activity activity, boolean allowIcons) {

        if (view != null) {
            try {
                // The position is computed once, and every row below is derived from it.
                final Position pos = body.computePosition(momentOfTime, location);

                // stop as soon as the worker thread gets interrupted
                if (Thread.interrupted()) {
                    return false;
                }

                addRow(view, activity.getString(R.string.position), AstroObject.describePosition(pos, false).getText(), activity);

                if (Thread.interrupted()) {
                    return false;
                }

                // The event text is tinted with the header color's RGB but a fixed alpha byte of
                // 0x60; for example, 0xFF3366CC becomes 0x603366CC, a translucent version of the
                // same hue.
                addRow(view, activity.getString(R.string.events), AstroObject.describeEvents(pos, (ThemeColors.getHeaderColor(activity) & 0x00FFFFFF) | 0x60000000, true).build(), activity);

                if (Thread.interrupted()) {
                    return false;
                }

                // The moon is tested first because its position is cast to MoonPosition and uses
                // its own phase text; other bodies get a phase row only when their position is a
                // PhasePosition. Either row is skipped when its text is empty, and it carries an
                // icon only when allowIcons is set.
                if (body == AstroObject.MOON) {
                    final TextBlock phase = AstroObject.describeMoonPhase((MoonPosition) pos);
                    if (!phase.isEmpty()) {
                        view.addIconRow(colorize(activity.getString(R.string.moonPhase), activity), phase.getText(), allowIcons ? body.getPhaseIcon(pos.getPhase()) : null);
                    }
                } else if (pos instanceof PhasePosition) {
                    final TextBlock phase = AstroObject.describePhase((PhasePosition) pos);

                    if (!phase.isEmpty()) {
                        view.addIconRow(colorize(activity.getString(R.string.phase), activity), phase.getText(), allowIcons ? body.getPhaseIcon(pos.getPhase()) : null);
                    }
                }

                if (Thread.interrupted()) {
                    return false;
                }

                final TextBlock current = AstroObject.describeMisc(pos);

                if (!current.isEmpty()) {
                    addRow(view, activity.getString(R.string.miscellaneous), current.getText(), activity);
                }
            } catch (final Throwable e) {
                // ignore
            }
        }

        // Also reports an interrupt that arrived after the last step or during a swallowed
        // exception.
        return !Thread.interrupted();
    }

    @Override
    public void onDateChanged(final Calendar date) {

        final Location location = PlanetsApp.b().c();

        if (presenter != null) {
            ((TimeBarView) presenter).setLocation(location);
        }

        // Without a selector there is no body to show; the location is still pushed into the time
        // bar above.
        if (selector == null) {
            return;
        }

        // The body comes from the first selector slot, which onCreate filled in AstroObject order.
        final AstroObject body = (AstroObject) selector.getSelectedItem(0);

        if (toolbar != null) {
            toolbar.setSubtitle(body.getName());
        }

        if (executor == null) {
            return;
        }

        // Any exception thrown while queueing is swallowed, so the list keeps its old content; the
        // icon task below starts regardless.
        try {
            executor.submit(new DetailsTask(pageView, location, body, date, this, new DetailsCallback(this, date)));
        } catch (final Exception ignore) {
            // ignore
        }

        new IconLoadTask(this, body, date).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reports idle when the queue has finished its work, or when no queue exists, for example
     * after onDestroy.
     */
    @Override
    public boolean isDone() {

        //noinspection SimplifiableIfStatement

        if (executor != null) {
            return executor.isIdle();
        }

        return true;
    }

    /**
     * The time bar must exist before the selector, since every selector kind is built around it;
     * items must also be added before the stored selection is applied.
     */
    @Override
    public final void onCreate(final Bundle old) {

        super.onCreate(old);

        final boolean dualPane = DisplayUtil.isDualPane(this);

        if (dualPane) {
            setDualPaneMode(true);
        }

        pageView = new DetailsListView(this);

        pageView.recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (executor == null) {
            executor = new TaskQueue(2);
        }

        final TimeBarView timeBar = new TimeBarView(this, pageView.recyclerView, this, old);

        presenter = timeBar;

        final SelectorBase command;

        // In dual-pane mode the selector's list panel and its header show coordinates only when
        // the app setting asks for them.
        if (dualPane) {

            final PaneObjectSelector sourceSelector = new PaneObjectSelector(this, timeBar);

            command = sourceSelector;

            selector = sourceSelector;

            final boolean coordsNeeded = AppSettings.get().showCoordinates();
            sourceSelector.listPanel.coordinatesVisible = coordsNeeded;
            sourceSelector.listPanel.header.coordinatesVisible = coordsNeeded;
        } else {

            // The fallback order is list selector in landscape, then chips on API 21 and up, then
            // a spinner; the first two also need SelectorSupport to be available.
            if (ScreenInfo.isLandscape(this) && SelectorSupport.available) {

                final ListObjectSelector sourceSelector = new ListObjectSelector(this, timeBar);

                command = sourceSelector;

                selector = sourceSelector;

            } else {

                if (Build.VERSION.SDK_INT >= 21 && SelectorSupport.available) {

                    final ChipObjectSelector sourceSelector = new ChipObjectSelector(this, timeBar);

                    command = sourceSelector;

                    selector = sourceSelector;

                } else {

                    final SpinnerObjectSelector sourceSelector = new SpinnerObjectSelector(this, timeBar);

                    command = sourceSelector;

                    selector = sourceSelector;
                }
            }
        }

        command.enabled = true;

        // Saturn gets a dedicated square drawable; every other body uses its own iconResId.
        for (final AstroObject body : AstroObject.values()) {
            selector.addItem(0, body, body == AstroObject.SATURN ? R.drawable.saturn_square_small : body.iconResId);
        }

        selector.setListener(0, new SelectionListener(this));

        setContentView(selector.getView());

        int index = DEFAULT_POSITION;

        // Session state written in onPause takes precedence over the saved bundle. A bundle
        // without "combos" yields -1, which leaves the selector's own default in place.
        if (SessionState.getInstance().values.containsKey("ao.object")) {
            index = (Integer) SessionState.getInstance().values.get("ao.object");
        } else if (old != null) {
            index = old.getInt("combos", -1);
        }

        if (index >= 0) {
            selector.setSelection(0, index);
        }

        setContentReady(true);
    }

    @Override
    public void onDestroy() {

        if (presenter != null) {
            ((TimeBarView) presenter).destroy();
        }

        // Clearing the queue makes later onDateChanged calls stop before submitting work, and
        // makes isDone report true.
        executor = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (presenter != null) {
            ((TimeBarView) presenter).pause();
        }

        SessionState preferences = SessionState.getInstance();

        // The current index is kept in process-wide session state under "ao.object", so reopening
        // the screen in the same process restores the body that onCreate reads.
        Integer object = selector != null ? selector.getCurrentIndex() : DEFAULT_POSITION;

        preferences.values.put("ao.object", object);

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
    public void onSaveInstanceState(final Bundle state) {

        super.onSaveInstanceState(state);

        if (presenter != null) {
            ((TimeBarView) presenter).saveState(state);
        }

        // Stored under "combos", which onCreate reads only when session state has no entry.
        state.putInt("combos", selector.getSelectedIndex(0));
    }

    /**
     * Reloads the details for the date currently set on the time bar.
     */
    @Override
    public final void refresh() {

        if (presenter != null) {
            onDateChanged(((TimeBarView) presenter).getDate());
        }
    }
}
