/*
 * Drives the time bar of graphic screens. A GregorianCalendar holds the shown time, and every
 * change, whether a step, an animation frame, now or a picked date, goes through timeChanged.
 * timeChanged refreshes the text and passes a BodyContext to the listener according to the
 * interface it implements. The animation is a Runnable reposted on a main-thread Handler every 100
 * ms while speed is non-zero and release has not been called. createLayout builds the bar, places
 * the content beside or above it, adds tips and fires a first timeChanged.
 */
package app.core;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import at.mivania.android.planets.R;

/**
 * The time bar of the graphic screens: shows the time the screen draws, steps it back and forth
 * by the step set with setRange, runs it as an animation, and sets it to now or to a date chosen
 * in a dialog. Every change goes to the listener the bar was made for.
 */
public final class ActionHost {

    public final Activity activity;
    public final Context context;
    public final Object listener;
    public final GregorianCalendar calendar = new GregorianCalendar();
    /**
     * Raw list of the views added by addAction and addButton; createBar appends them after its own
     * buttons.
     */
    public final ArrayList actions = new ArrayList();
    /**
     * Bound to the main looper, so animation frames touch the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The tips over the content, shown once the graphic view has drawn; null without tips. */
    public Overlay overlay = null;
    public boolean showCalendar = true;
    public boolean showDate = true;
    public boolean showTime = true;
    public boolean showTimeControls = true;
    public boolean showSpeedControls = true;
    public boolean enabled = true;
    public boolean extended = true;
    public boolean autoStart = true;
    public boolean compactMode = true;
    public boolean titleVisible = true;
    public int[] tipResIds;
    public int[] hintTextIds;
    public int[] hintIds;
    public int[] hintResIds;
    public int[] textResIds;
    /** The view date dialogs of the bar are anchored at. */
    public View dialogAnchor;

    /** Size of one step and the calendar field it counts in (for example 1 and Calendar.HOUR). */
    public int stepAmount = 1;
    public int stepField = Calendar.HOUR;
    /** Steps per animation frame; negative runs backwards, 0 stops. */
    public int speed = 0;

    public TextView timeText;
    public Button playButton;
    public RelativeLayout layout;
    /**
     * Set by release; any frame that runs afterwards returns without moving the time or reposting.
     */
    private boolean released;

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // A frame that finds speed 0 does not repost, which is how stop ends the animation.
            if (released || speed == 0) return;
            // Each frame moves stepAmount times speed in stepField. With 1, Calendar.HOUR and
            // speed -3, the time goes back 3 hours every 100 ms.
            calendar.add(stepField, stepAmount * speed);
            timeChanged(false);
            handler.postDelayed(this, 100L);
        }
    };

    public ActionHost(Activity activity, Object listener) {
        this.activity = activity;
        this.context = activity;
        this.listener = listener;
    }

    // steps

    public void setRange(int amount, int field) {
        // setStep, setStepRange and configure below all forward here.
        this.stepAmount = amount;
        this.stepField = field;
    }

    public void setStep(int amount, int field) {
        setRange(amount, field);
    }

    public void setStepRange(int amount, int field) {
        setRange(amount, field);
    }

    public void configure(int amount, int field) {
        setRange(amount, field);
    }

    // time

    public void setTime(BodyContext time) {
        // Only the instant is copied; the bar's calendar keeps its own time zone.
        calendar.setTimeInMillis(time.toMillis());
        timeChanged(false);
    }

    public void setTime(Calendar time) {
        calendar.setTimeInMillis(time.getTimeInMillis());
        timeChanged(false);
    }

    public void setContext(BodyContext time) {
        setTime(time);
    }

    public void update(BodyContext time) {
        setTime(time);
    }

    public void applySelection(BodyContext time) {
        setTime(time);
    }

    /** Tells the listener the new time; reset is set when the time was set back to now. */
    public void timeChanged(boolean reset) {
        // The text is refreshed before the listener is called, so the bar shows the new time even
        // if the listener throws.
        updateText();
        final BodyContext time = DisplayUtils.getInstance().contextFor(calendar);
        // The first interface the listener implements decides the call. Only TimeListener and
        // BodyContextListener tell a reset from a change; the others get the time either way, and
        // a listener with none of these interfaces gets nothing.
        if (listener instanceof TimeListener) {
            if (reset) ((TimeListener) listener).onTimeReset();
            else ((TimeListener) listener).onTimeChanged(time);
        } else if (listener instanceof BodyContextListener) {
            if (reset) ((BodyContextListener) listener).onContextReset(time);
            else ((BodyContextListener) listener).onContextChanged(time);
        } else if (listener instanceof ModelListener) {
            ((ModelListener) listener).updateContext(time);
        } else if (listener instanceof ActivityCallbacks) {
            ((ActivityCallbacks) listener).applyDate(time);
        } else if (listener instanceof RefreshListener) {
            ((RefreshListener) listener).update(time);
        }
    }

    public void refresh() {
        timeChanged(false);
    }

    /**
     * Reports with reset set, unlike every other change.
     */
    public void setNow() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        timeChanged(true);
    }

    /**
     * Example: stepAmount 15 with Calendar.MINUTE and steps -1 moves the time 15 minutes back.
     */
    public void step(int steps) {
        calendar.add(stepField, stepAmount * steps);
        timeChanged(false);
    }

    // animation

    public void start(int newSpeed) {
        // The frame is posted only on going from stopped to running; a running animation reads
        // speed on each frame, so changing speed is enough. removeCallbacks first keeps a second
        // copy from being queued.
        final boolean running = speed != 0;
        speed = newSpeed;
        updatePlayButton();
        if (!running && speed != 0) {
            handler.removeCallbacks(animation);
            handler.post(animation);
        }
    }

    public void stop() {
        // No callback is removed here; the next frame sees 0 and stops reposting.
        speed = 0;
        updatePlayButton();
    }

    public void release() {
        released = true;
        speed = 0;
        // Removes any queued frame; the released flag also stops frames posted later by start.
        handler.removeCallbacks(animation);
    }

    public void dispose() {
        release();
    }

    public void destroy() {
        release();
    }

    // views

    private void updateText() {
        // Does nothing until createBar has made the text view.
        if (timeText == null) return;
        // Date and time use the device's short formats, joined by a space when both are shown.
        final StringBuilder text = new StringBuilder();
        if (showDate) text.append(DateFormat.getDateFormat(context).format(calendar.getTime()));
        if (showTime) {
            if (text.length() > 0) text.append(' ');
            text.append(DateFormat.getTimeFormat(context).format(calendar.getTime()));
        }
        timeText.setText(text);
    }

    private void updatePlayButton() {
        // One label while stopped and another while running.
        if (playButton != null) playButton.setText(speed == 0 ? "\u25B6" : "\u275A\u275A");
    }

    private Button textButton(String text, View.OnClickListener click) {
        final Button button = new Button(context);
        button.setText(text);
        // Both minimum widths are zeroed, the TextView one and the View one, so the short symbol
        // buttons stay narrow.
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setOnClickListener(click);
        return button;
    }

    private ImageButton iconButton(Drawable icon, View.OnClickListener click) {
        final ImageButton button = new ImageButton(context);
        button.setImageDrawable(icon);
        button.setOnClickListener(click);
        return button;
    }

    /** An action of the bar: an icon button that runs the click listener. */
    public View createAction(Drawable icon, View.OnClickListener click) {
        return iconButton(icon, click);
    }

    /** An action of the bar that runs the callable, shown with the icon resource. */
    public ImageActionView createActionView(final Callable action, int iconRes) {
        // A tap runs the callable through call, so a failure shows as a toast rather than
        // propagating.
        return new ImageActionView(context, EphemerisProvider.getDrawable(context, iconRes), v -> call(action), true, false);
    }

    public View addAction(Callable action, int iconRes) {
        final View view = createActionView(action, iconRes).getView();
        actions.add(view);
        return view;
    }

    public ImageActionView addButton(Callable action, int iconRes) {
        final ImageActionView button = createActionView(action, iconRes);
        actions.add(button.getView());
        return button;
    }

    /**
     * String.valueOf keeps a null exception message from failing the toast.
     */
    private void call(Callable action) {
        try {
            action.call();
        } catch (Exception e) {
            Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The date dialog opens on the current date; month passes through unchanged because both the
     * dialog and Calendar count from 0.
     */
    private void pickDate() {
        final GregorianCalendar c = calendar;
        new DatePickerDialog(context, (picker, year, month, day) -> {
            // Only the date is changed here, so the time of day is kept unless the time dialog
            // follows.
            c.set(year, month, day);
            // With the time shown, the listener is told only after the time dialog is confirmed;
            // without it, right after the date.
            if (showTime) {
                new TimePickerDialog(context, (tp, hour, minute) -> {
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    timeChanged(false);
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
            } else {
                timeChanged(false);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The bar's own view: time text, step and play buttons, now, calendar and the actions. */
    public View createBar(boolean vertical) {
        final LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        if (showDate || showTime) {
            timeText = new TextView(context);
            timeText.setGravity(Gravity.CENTER);
            timeText.setOnClickListener(v -> {
                if (showCalendar) pickDate();
            });
            bar.addView(timeText);
        }
        if (showTimeControls) {
            // The outer buttons change speed by one per tap, so repeated taps speed up, slow down
            // or reverse the animation.
            if (showSpeedControls) bar.addView(textButton("\u00AB", v -> start(speed - 1)));
            bar.addView(textButton("\u2039", v -> {
                // A single step first stops any running animation, so the animation does not move
                // the time again at once.
                stop();
                step(-1);
            }));
            if (showSpeedControls) {
                playButton = textButton("\u25B6", v -> {
                    if (speed == 0) start(1);
                    else stop();
                });
                bar.addView(playButton);
            }
            bar.addView(textButton("\u203A", v -> {
                stop();
                step(1);
            }));
            if (showSpeedControls) bar.addView(textButton("\u00BB", v -> start(speed + 1)));
        }
        bar.addView(iconButton(EphemerisProvider.getDrawable(context, R.drawable.clock_small), v -> {
            stop();
            setNow();
        }));
        if (showCalendar) {
            bar.addView(iconButton(EphemerisProvider.getDrawable(context, R.drawable.calendar_small), v -> pickDate()));
        }
        // Each action view is detached from any earlier parent, since a view can have only one
        // parent; this lets createBar be called again.
        for (Object action : actions) {
            final View view = (View) action;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            bar.addView(view);
        }
        bar.setEnabled(enabled);
        updateText();
        updatePlayButton();
        return bar;
    }

    /**
     * The content with the bar below it, or beside it in landscape; the tips overlay lies over
     * the content.
     */
    public RelativeLayout createLayout(View content, boolean landscape) {
        // The bar goes on the end edge in landscape and on the bottom otherwise, and the content
        // is placed to its start or above it.
        layout = new RelativeLayout(context);
        dialogAnchor = layout;
        final View bar = createBar(landscape);
        // The content's START_OF or ABOVE rule needs the bar to have an id.
        bar.setId(View.generateViewId());
        final RelativeLayout.LayoutParams barParams = landscape
                ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(landscape ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(bar, barParams);
        final RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.addRule(landscape ? RelativeLayout.START_OF : RelativeLayout.ABOVE, bar.getId());
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        layout.addView(content, contentParams);
        // Takes the first of the five tip arrays that is set; an empty array adds no tips.
        final int[] tips = tipResIds != null ? tipResIds : hintTextIds != null ? hintTextIds
                : hintIds != null ? hintIds : hintResIds != null ? hintResIds : textResIds;
        if (tips != null && tips.length > 0) addTips(tips);
        // With autoStart and no animation running, the listener gets the bar's current time once,
        // as soon as the layout is built.
        if (autoStart && speed == 0) timeChanged(false);
        return layout;
    }

    /** The tips over the content, one at a time; a tap shows the next, the last one goes away. */
    private void addTips(final int[] tips) {
        final TextView tip = new TextView(context);
        // Padding of 8 dp converted to pixels; at density 2 it is 16 px.
        final int pad = Math.round(context.getResources().getDisplayMetrics().density * 8f);
        tip.setPadding(pad, pad, pad, pad);
        tip.setTextColor(0xFFFFFFFF);
        // The tip starts invisible and is shown through overlay.
        tip.setVisibility(View.INVISIBLE);
        overlay = new Overlay(tip);
        // A one-element array, so the click lambda can advance the index.
        final int[] index = { 0 };
        tip.setText(tips[0]);
        tip.setOnClickListener(v -> {
            index[0]++;
            // Each tap shows the next tip; a tap on the last one hides it.
            if (index[0] < tips.length) tip.setText(tips[index[0]]);
            else tip.setVisibility(View.GONE);
        });
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(pad, pad, pad, pad);
        layout.addView(tip, params);
    }

    public View wrap(View content, boolean landscape) {
        return createLayout(content, landscape);
    }

    public View getRootView() {
        return layout;
    }
}
