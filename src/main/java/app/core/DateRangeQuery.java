/*
 * Adapts the generic date and time dialog to a screen with a fixed time window. The chosen
 * calendar lives in the DateTimeState held as target, and each calendar stored there is passed on
 * to the host as epoch milliseconds. The bounds min and max go to the dialog as its date range.
 * The remaining screen methods answer with neutral values.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;

import org.osmdroid.views.MapView;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Set;

/**
 * The date and time dialog of a screen: opens with the screen's time within [min, max]
 * (milliseconds) and sets the screen's time when confirmed.
 */
public final class DateRangeQuery extends DateTimeDialog {
    public final ScreenHost host;
    public final long min;
    public final long max;
    public ChangeListener listener = null;

    public DateRangeQuery(ScreenHost host, Activity context, long min, long max) {
        super(context, true, Long.valueOf(min), Long.valueOf(max));
        this.host = host;
        this.min = min;
        this.max = max;
    }

    /**
     * Reads the calendar from the shared state, which holds null until one is stored, so the
     * getters below need a calendar set first.
     */
    public final Calendar calendar() {
        return (Calendar) ((DateTimeState) this.target).calendar;
    }

    @Override
    public final void setSelectedDate(Object date) {
        super.setSelectedDate(date);
        if (date instanceof BodyContext) {
            // Only a BodyContext moves the calendar; for other values only the superclass handling
            // applies.
            updateCalendar(((BodyContext) date).toUtc().toCalendar());
        }
    }

    @Override
    public final void setCalendar(Calendar calendar) {
        ((DateTimeState) this.target).calendar = calendar;
        // Keeps the host in step: each stored calendar becomes the screen's time in epoch
        // milliseconds.
        this.host.setTime(calendar.getTimeInMillis());
    }

    @Override
    public final void setTime(int field, long value) {
        // The value is narrowed to int, which is enough for calendar fields such as hour or
        // minute.
        calendar().set(field, (int) value);
    }

    @Override
    public final boolean isActive() {
        Object dialog = ((DateTimeState) this.target).dialog;
        // Active only while a Dialog is stored and showing; null or any other object counts as
        // inactive.
        return dialog instanceof Dialog && ((Dialog) dialog).isShowing();
    }

    @Override
    public final boolean isEnabled() {
        return isActive();
    }

    @Override
    public final long getStartTime() {
        return this.min;
    }

    @Override
    public final long getEndTime() {
        return this.max;
    }

    @Override
    public final long getDuration() {
        // The window length in milliseconds: for example, min 1000 and max 61000 give 60000.
        return this.max - this.min;
    }

    @Override
    public final String getName() {
        return "dateRange";
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final void clear() {
        reset();
    }

    @Override
    public final void reset() {
        // Jumps to the current moment in the default time zone.
        updateCalendar(new GregorianCalendar());
    }

    @Override
    public final int getYear() {
        return calendar().get(Calendar.YEAR);
    }

    @Override
    public final int getMonth() {
        // Zero-based as in Calendar, so January is 0.
        return calendar().get(Calendar.MONTH);
    }

    @Override
    public final int getDay() {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public final int getHour() {
        return calendar().get(Calendar.HOUR_OF_DAY);
    }

    @Override
    public final int getMinute() {
        return calendar().get(Calendar.MINUTE);
    }

    /**
     * A date dialog holds no route, source, schedule, entries or track.
     */
    @Override
    public final Route mergeWith(Route route, MapView mapView) {
        return route;
    }

    @Override
    public final SourceRef getState() {
        return null;
    }

    @Override
    public final Schedule getSchedule() {
        return null;
    }

    @Override
    public final void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final Set getEntries() {
        return Collections.emptySet();
    }

    @Override
    public final Route getTag() {
        return null;
    }

    @Override
    public final TrackSelection getFormat() {
        return null;
    }
}
