/*
 * Keeps one calendar as the time every list is computed for, and a live flag saying whether that
 * calendar follows the clock. The tick, setNow, setTime and the date dialogs each set the calendar
 * and then call timeChanged, which refreshes the bar text and passes a body context to the
 * listener. The tick runs through a main-looper handler and is posted only while the level is not
 * 0 and live is true; attaching, detaching and destroy start or stop it. saveState and the
 * constructor's bundle check carry a chosen time across recreation.
 */
package app.core;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import at.mivania.android.planets.R;

/**
 * The content of a list screen above a bar with the time the lists are computed for and the
 * observer's location. Following the current time, the lists are renewed every update cycle of
 * the settings ("updateMs"); a date chosen in the bar holds until "now" is pressed.
 */
public final class ScreenHost extends LinearLayout implements ScreenRef {

    /** Whether the screen is renewed with the time: level 1 runs, 0 stops. */
    public final class Ticker {
        /** Date dialogs open for the screen. */
        public int count = 0;
        public int level = 0;
        public int savedLevel = 1;
        public int savedState = 1;
        public final int defaultState = 1;

        /**
         * Removing the pending tick before posting keeps at most one tick queued, however often
         * the level is set; with level 0 or a chosen time nothing is posted.
         */
        public void setLevel(int level) {
            this.level = level;
            handler.removeCallbacks(tick);
            if (level != 0 && live) handler.postDelayed(tick, updateMillis());
        }

        public void setState(int state) {
            setLevel(state);
        }
    }

    public final Activity activity;
    public final Object listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final GregorianCalendar calendar = new GregorianCalendar();
    /**
     * levelController and settings point at this same Ticker, so a level set through any of the
     * three is seen by all of them.
     */
    public final Ticker screenController = new Ticker();
    public final Ticker levelController = screenController;
    public final Ticker settings = screenController;
    /** The activity date dialogs of the bar are shown in. */
    public final Activity dateRange;
    /** The chosen time while the bar does not follow the current time, else null. */
    public Object selection = null;
    public final TextView timeText;
    public final TextView locationText;
    /** Following the current time rather than a chosen one. */
    public boolean live = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without reposting once a time is chosen or the level is 0, so a tick
            // queued before setTime does nothing.
            if (!live || screenController.level == 0) return;
            calendar.setTimeInMillis(System.currentTimeMillis());
            timeChanged();
            handler.postDelayed(this, updateMillis());
        }
    };

    public ScreenHost(Activity activity, View content, Object listener, Bundle savedState) {
        super(activity);
        this.activity = activity;
        this.dateRange = activity;
        this.listener = listener;
        setOrientation(VERTICAL);
        // Only a bundle written by saveState has the time key; a saved live state leaves the
        // calendar at construction time, which is now.
        if (savedState != null && savedState.containsKey("screenHost.time")) {
            live = savedState.getBoolean("screenHost.live", true);
            if (!live) {
                calendar.setTimeInMillis(savedState.getLong("screenHost.time"));
                selection = calendar;
            }
        }
        // A view can have only one parent, so addView would throw if the content were still
        // attached elsewhere.
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        // Height 0 with weight 1 gives the content all the height the bar leaves over.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Four dp in pixels: at density 2.625 this is 10.5, rounded to 11.
        final int pad = Math.round(activity.getResources().getDisplayMetrics().density * 4f);
        bar.setPadding(pad, 0, pad, 0);
        timeText = new TextView(activity);
        timeText.setOnClickListener(v -> pickDate());
        bar.addView(timeText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        locationText = new TextView(activity);
        locationText.setPadding(pad, 0, pad, 0);
        bar.addView(locationText);
        final ImageButton now = new ImageButton(activity);
        now.setImageDrawable(EphemerisProvider.getDrawable(activity, R.drawable.clock_small));
        now.setOnClickListener(v -> setNow());
        bar.addView(now);
        final ImageButton date = new ImageButton(activity);
        date.setImageDrawable(EphemerisProvider.getDrawable(activity, R.drawable.calendar_small));
        date.setOnClickListener(v -> pickDate());
        bar.addView(date);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The text is set before any tick so the bar shows the time at once; setLevel(1) posts a
        // tick only when live.
        updateText();
        screenController.setLevel(1);
    }

    /** The update cycle of the settings, at least 3 s. */
    public long updateMillis() {
        // An updateMs of 1000 gives 3000; a missing value gives 10000.
        return Math.max(AppPrefs.getFallbackInstance().getInt("updateMs", 10000), 3000);
    }

    public BodyContext currentContext() {
        return DisplayUtils.getInstance().contextFor(calendar);
    }

    /** The time shown, for the date dialogs. */
    public final class State {
        public BodyContext getDate() {
            return currentContext();
        }
    }

    public ScreenHost getController() {
        return this;
    }

    public State getState() {
        return new State();
    }

    public void setNow() {
        live = true;
        selection = null;
        calendar.setTimeInMillis(System.currentTimeMillis());
        timeChanged();
        // A stopped level 0 becomes 1 so ticking resumes; any other level is kept.
        screenController.setLevel(screenController.level == 0 ? 1 : screenController.level);
    }

    public void setTime(long millis) {
        live = false;
        calendar.setTimeInMillis(millis);
        selection = calendar;
        timeChanged();
    }

    private void pickDate() {
        // The dialogs work on a copy, so cancelling either leaves the shown time unchanged;
        // seconds and milliseconds of the old time carry over, since only the date, hour and
        // minute are set.
        final GregorianCalendar c = new GregorianCalendar();
        c.setTimeInMillis(calendar.getTimeInMillis());
        new DatePickerDialog(activity, (picker, year, month, day) -> {
            c.set(year, month, day);
            new TimePickerDialog(activity, (tp, hour, minute) -> {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                setTime(c.getTimeInMillis());
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Shows the new time and hands it to the screen. */
    public void timeChanged() {
        updateText();
        final BodyContext time = currentContext();
        // A BodyListener wins if the listener is both; any other listener gets only the text
        // update.
        if (listener instanceof BodyListener) {
            ((BodyListener) listener).onBodyContext(time);
        } else if (listener instanceof RefreshListener) {
            ((RefreshListener) listener).update(time);
        }
    }

    private void updateText() {
        final String date = DateFormat.getDateFormat(activity).format(calendar.getTime());
        final String time = DateFormat.getTimeFormat(activity).format(calendar.getTime());
        timeText.setText(date + " " + time);
    }

    public void setLocation(Location location) {
        // A null location leaves the previous text in place.
        if (location == null) return;
        // Latitude, then longitude, each with three decimals in the default locale, so 48.20817
        // and 16.37382 show as 48.208° 16.374°, with a comma where the locale uses one.
        locationText.setText(String.format(Locale.getDefault(), "%.3f\u00b0 %.3f\u00b0", location.getLatitude(), location.getLongitude()));
    }

    public void saveState(Bundle outState) {
        outState.putBoolean("screenHost.live", live);
        // The time is written even when live, so the key's presence marks a saved state on
        // restore.
        outState.putLong("screenHost.time", calendar.getTimeInMillis());
    }

    public void destroy() {
        // Level 0 removes the pending tick; a later setNow would start it again.
        screenController.setLevel(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-posts the tick that detaching removed, keeping the level as it was.
        screenController.setLevel(screenController.level);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the queued tick is dropped; the level stays, so attaching again resumes updates.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
