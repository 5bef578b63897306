/*
 * Shared base whose single target field takes a different form for each constructor: an
 * Attachment, a ViewOperation, a WeakReference to a view, a listener-to-executor map, a ValueStore
 * or list, or a DateTimeState for the date and time dialog. Each concrete method casts target to
 * the form it expects, so a method needs an instance built by the matching constructor. The
 * Context constructor builds the state, fills null date bounds from a DatePicker, creates the
 * panel and dialog, and shows the dialog at once. Subclasses supply the many abstract accessors.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import at.mivania.android.planets.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.osmdroid.views.MapView;
import smp.CommonUtils;

public abstract class DateTimeDialog {
    public Object target;

    public DateTimeDialog(Attachment target) {
        this.target = target;
    }

    public DateTimeDialog(ViewOperation operation) {
        ArgChecks.checkNotNull("operation", operation);
        this.target = operation;
    }

    /**
     * Returns true when the state derived from the view equals operation.state, or when neither
     * value is 2. Example: a GONE view gives 3, and an operation state of 4 still counts as the
     * same because neither value is 2. A VISIBLE view with full alpha gives 2, which matches only
     * state 2.
     */
    public boolean isSameVisibility() {
        ViewOperation operation = (ViewOperation) target;
        int i;
        // Map the view's visibility to an operation state; a fully transparent
        // visible view counts as invisible.
        View view = operation.fragment.view;
        if (view != null) {
            if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
                i = 4;
            } else {
                int visibility = view.getVisibility();
                if (visibility == View.GONE) {
                    i = 3;
                } else if (visibility == View.INVISIBLE) {
                    i = 4;
                } else if (visibility == View.VISIBLE) {
                    i = 2;
                } else {
                    // Any value other than the three platform visibilities is rejected here.
                    throw new IllegalArgumentException("Unknown visibility " + visibility);
                }
            }
        } else {
            // With no view the result is 0, which matches any operation state except 2.
            i = 0;
        }
        return i == operation.state || (i != 2 && operation.state != 2);
    }

    public void updateCalendar(GregorianCalendar calendar) {
        try {
            // Stores the calendar first. If a panel exists, it then posts a CalendarUpdateTask to
            // the panel's view queue. Any exception, including a ClassCastException when target is
            // not a DateTimeState, is swallowed.
            DateTimeState state = (DateTimeState) target;
            state.calendar = calendar;
            DateTimePanel panel = (DateTimePanel) state.panel;
            if (panel != null) {
                panel.navHelper.post(new CalendarUpdateTask(1, state, calendar));
            }
        } catch (Exception e) {}
    }

    public abstract boolean isActive();

    public abstract Route mergeWith(Route route, MapView mapView);

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract long getDuration();

    public abstract void setTime(int i, long ms);

    public abstract void setCalendar(Calendar cal);

    public abstract String getName();

    public abstract int getCount();

    public abstract SourceRef getState();

    public abstract Schedule getSchedule();

    public abstract void setListener(ChangeListener l);

    public abstract void clear();

    public abstract void reset();

    public abstract Set getEntries();
    public abstract Route getTag();
    public abstract TrackSelection getFormat();

    public abstract int getYear();

    public abstract int getMonth();

    public abstract int getDay();

    public abstract int getHour();

    public abstract int getMinute();

    /**
     * Registers a listener together with the executor it is notified on.
     */
    public synchronized void registerExecutor(ListenerRegistration pair) {
        putExecutor(pair.listener, pair.executor);
    }

    /**
     * The map is keyed by listener, so registering the same listener again replaces its executor
     * and adds no second entry.
     */
    public synchronized void putExecutor(Object key, Executor executor) {
        ((HashMap<Object,Executor>)target).put(key, executor);
    }

    /**
     * Notifies every registered listener on its executor.
     */
    public synchronized void notifyListeners(PrefixedKey prefixedKey) {
        Set<Map.Entry<Object, Executor>> hashMapEntries = ((HashMap<Object,Executor>)target).entrySet();
        for (Map.Entry<Object, Executor> entry : hashMapEntries) {
            Object key = entry.getKey();
            Executor executor = entry.getValue();
            // Each entry gets its own ListenerTask with mode 20 on its own executor. When the map
            // is empty, nothing runs.
            executor.execute(new ListenerTask(20, prefixedKey, key));
        }
    }

    public abstract boolean isEnabled();

    /** The date a date dialog opens with. */
    public Object selectedDate = null;

    public void setSelectedDate(Object date) {
        this.selectedDate = date;
    }

    /**
     * Needs the list form of target, which the int constructor builds for any mode other than 8.
     */
    public void addEntry(String str, String value) {
        ((ArrayList<String[]>)target).add(new String[]{str, value});
    }

    public DateTimeDialog(View view) {
        // Held weakly, so this object does not keep the view alive.
        this.target = new WeakReference<View>(view);
    }

    public DateTimeDialog(Set registrations) {
        this.target = new HashMap<Object, Executor>();

        // Locks this instance, as registerExecutor does, while the new map is filled.
        synchronized (this) {
            for (Object registration : registrations) {
                registerExecutor((ListenerRegistration) registration);
            }
        }
    }

    public DateTimeDialog(int mode) {
        // Mode 8 selects a ValueStore; every other value selects the ArrayList that addEntry
        // appends to.
        switch (mode) {
            case 8:
                this.target = new ValueStore();
                break;
            default:
                this.target = new ArrayList();
        }
    }

    public DateTimeDialog(Context context, boolean set_both_mode_ut_plus, Long xDateMin, Long xDateMax) {
        if (context instanceof Activity) {
            // Only an Activity context is prepared; other contexts skip this step.
            DisplayUtils.prepare((Activity)context);
        }

        DateTimeState state = new DateTimeState();
        this.target = (Object)state;

        state.dialog = null;
        state.minDate = null;
        state.maxDate = null;
        state.calendar = new GregorianCalendar();
        state.maxDate = xDateMax;
        DateTimePanel panel = (DateTimePanel) state.panel;
        if (panel != null && xDateMax != null) {
            panel.navHelper.post(new DateRangeTask(state, xDateMax, 1));
        }
        state.minDate = xDateMin;
        panel = (DateTimePanel) state.panel;
        if (panel != null && xDateMin != null) {
            panel.navHelper.post(new DateRangeTask(state, xDateMin, 0));
        }

        // Null bounds fall back to the defaults of a DatePicker built on the same context, just
        // for reading them.
        if ((Long)state.minDate == null || (Long)state.maxDate == null) {
            DatePicker datePicker = new DatePicker(context);

            if ((Long)state.minDate == null) {
                state.minDate = datePicker.getMinDate();
            }

            if ((Long)state.maxDate == null) {
                state.maxDate = datePicker.getMaxDate();
            }
        }
        // The panel is created only after both bounds are set, and it receives this object.
        state.panel = new DateTimePanel(state, context, set_both_mode_ut_plus, this);

        DialogBuilder dialogBuilder;
        // Tablets get the plain builder; other devices get one themed with
        // ThemeUtils.getDialogTheme.
        if (DisplayUtils.isTablet(context)) {
            dialogBuilder = DialogFactory.create(context);
        } else {
            dialogBuilder = DialogFactory.createThemed(context,
                 ThemeUtils.getDialogTheme(context));
        }
        dialogBuilder.setView(((DateTimePanel)state.panel).navHelper);

        // Title and icon are added on tablets, and on other devices whenever getOrientation
        // returns anything but 2. If the icon lookup fails, the dialog still gets its title, only
        // without the icon.
        if (DisplayUtils.isTablet(context) ||
                DisplayUtils.getOrientation(context) != 2) {
            dialogBuilder.setTitle(context.getString(R.string.pleaseEnterDateAndTime));
            try {
                dialogBuilder.setIcon(
                        ThemeUtils.tintDrawable(ThemeUtils.getIconTint(context),
                                R.drawable.calendar_clock_material_xml_24dp));
            } catch (Exception ignored) {}
        }
        state.dialog = dialogBuilder.create();

        ((DateTimePanel) state.panel).navHelper.post(new PanelTask(4, (Object) state));
        ((Dialog)state.dialog).setOnShowListener(new DialogShowListener(state));

        if ( context instanceof Activity ) {
            Activity activity = (Activity) context;
            CommonUtils.applyDialogInsets(activity,(Dialog)state.dialog);
        }

        Dialog xbScratch = (Dialog) state.dialog;
        state.dialog = (Object) xbScratch;
        // On dismiss, an Activity's requested orientation is set to -1, the unspecified value, so
        // the system chooses the orientation again.
        xbScratch.setOnDismissListener(d -> { if (context instanceof Activity) ((Activity) context).setRequestedOrientation(-1); });
        ((Dialog)state.dialog).show();
    }

    public DateTimeDialog() {}
}
