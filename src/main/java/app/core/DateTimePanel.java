/*
 * Builds a date-and-time chooser. A frame shows one of three panels: a date picker, a time picker,
 * or a combined panel that holds a second date picker beside a time widget. Below it sits a bottom
 * bar with one checkable item per panel, then cancel and ok. The chosen value lives in selected.
 * syncPickersFromCalendar pushes it into every picker and refreshes the item titles from
 * displayed, a copy of it. readPickersIntoCalendar pulls values back only from the panel currently
 * shown. showPanel runs read, then sync, then the swap, so edits carry across panel switches. The
 * constructor restores the panel named by the "shown" preference.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import at.mivania.android.planets.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

public final class DateTimePanel {

    public final DateTimeDialog callbacks;
    /**
     * Maps each of the three panel views to its bar item; cancel and ok are never stored here. The
     * map is filled late in the constructor, after the first syncs have already run.
     */
    public final HashMap menuItemsByView;
    public final TimeChangeListener timeListener;
    public final DateChangeListener dateListener;
    public final FrameLayout container;
    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public final LinearLayout legacyLayout;
    public final DatePicker legacyDatePicker;
    /**
     * Exactly one of legacyTimePicker and timePickerView is non-null, chosen by the constructor
     * flag, and the combined panel uses whichever one is set.
     */
    public final TimePicker legacyTimePicker;
    public final TimePickerView timePickerView;
    public final BottomNavHelper navHelper;
    public final PersistentValue prefs;
    public final BottomNavBar bottomNav;
    public final boolean useTimeView;
    public final PanelOwner owner;
    /**
     * Null until the first showPanel. While it is null, or any view other than the three panels,
     * readPickersIntoCalendar copies nothing.
     */
    public View currentView;
    /**
     * The value being chosen; it starts at the current time.
     */
    public Calendar selected;
    /**
     * A copy of selected, taken at each sync; the date and time item titles are formatted from it.
     */
    public Calendar displayed;

    public DateTimePanel(PanelOwner owner, Context context, boolean use24HourView, DateTimeDialog callbacks) {
        this.selected = new GregorianCalendar();
        this.displayed = new GregorianCalendar();
        this.menuItemsByView = new HashMap();
        this.owner = owner;
        this.callbacks = callbacks;
        this.timeListener = new TimeChangeListener(this);
        this.dateListener = new DateChangeListener(this);
        this.useTimeView = true;
        this.prefs = new PersistentValue(context, "dateTimeDialog");
        // 2 dp rounded to whole pixels, used as side padding on the combined row and as padding on
        // all sides of the frame.
        int px = Math.round(DimensUtils.dpToPx(context, 2.0f));
        DatePicker androidDatePicker = new DatePicker(context);
        ViewGroup initialView = androidDatePicker;
        this.datePicker = androidDatePicker;
        DatePicker picker = this.datePicker;
        picker.setTag("date");
        this.timePicker = new TimePicker(context);
        TimePicker picker2 = this.timePicker;
        picker2.setTag("time");
        // Follows the device's 12- or 24-hour setting.
        this.timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        this.timePicker.setLayoutParams(layoutParams);
        this.legacyDatePicker = (DatePicker) LayoutInflater.from(context).inflate(R.layout.datepicker, null);
        // A true flag puts TimePickerView, which also shows seconds, into the combined panel;
        // otherwise an inflated TimePicker is used there.
        if (use24HourView) {
            this.timePickerView = new TimePickerView(context);
            this.legacyTimePicker = null;
        } else {
            this.legacyTimePicker = (TimePicker) LayoutInflater.from(context).inflate(R.layout.timepicker, null);
            TimePicker timePicker = this.legacyTimePicker;
            timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
            this.timePickerView = null;
        }
        this.legacyLayout = new LinearLayout(context);
        LinearLayout linearLayout = this.legacyLayout;
        linearLayout.setTag("legacy");
        LinearLayout datePickerContainer = new LinearLayout(context);
        this.legacyLayout.setOrientation(1);
        int orientation = DisplayUtils.getOrientation(context);
        boolean isLandscape = orientation == 2;
        // When getOrientation returns 2, the date and time widgets sit side by side; for any other
        // value they are stacked. The gravity below is chosen by the same test.
        datePickerContainer.setOrientation(!isLandscape ? 1 : 0);
        datePickerContainer.setPadding(px, 0, px, 0);
        LinearLayout.LayoutParams dateLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        dateLayoutParams.gravity = !isLandscape ? 49 : 19;
        datePickerContainer.addView(this.legacyDatePicker, dateLayoutParams);
        datePickerContainer.addView(this.timePickerView != null ? this.timePickerView : this.legacyTimePicker, dateLayoutParams);
        this.legacyLayout.addView(datePickerContainer);
        this.container = new FrameLayout(context);
        this.container.setPadding(px, px, px, px);
        // This first sync runs before any bar item exists, so its title refresh finds nothing to
        // update.
        syncPickersFromCalendar();
        // restore the panel that was shown last; the date panel is the default
        Object prefsData = this.prefs.value;
        SharedPreferences prefs = (SharedPreferences) prefsData;
        String shown = prefs.getString("shown", "");
        // Any value other than "legacy" or "time", including the empty default when nothing is
        // saved, falls back to the date panel. initialView records the choice so the matching item
        // can be checked at the end.
        if (!shown.equals("legacy")) {
            if (!shown.equals("time")) {
                // currentView is still null here, so the read step inside showPanel copies nothing
                // and the panel opens on the current time.
                showPanel(this.datePicker);
            } else {
                showPanel(this.timePicker);
                initialView = this.timePicker;
            }
        } else {
            showPanel(this.legacyLayout);
            initialView = this.legacyLayout;
        }
        Context themeContext = ThemeUtils.unwrap(context);
        ThemeInfo themeInfo;
        Integer overlayThemeId;
        // The overlay theme id is used only when the unwrapped context is a ThemeProvider with
        // theme info; otherwise the bar is built in the plain unwrapped context.
        if (themeContext instanceof ThemeProvider
                && (themeInfo = ((ThemedActivity) (ThemeProvider) themeContext).themeInfo) != null) {
            overlayThemeId = themeInfo.overlayThemeId;
        } else {
            overlayThemeId = null;
        }
        Context inflationContext = overlayThemeId != null ?
               new androidx.appcompat.view.ContextThemeWrapper(ThemeUtils.unwrap(context), (int) overlayThemeId) :
                ThemeUtils.unwrap(context);
        MenuItem cancelItem;
        MenuItem okItem;
        BottomNavBar nav = new BottomNavBar(inflationContext);
        // Reads the bottom-navigation style. Index 2 turns horizontal item translation on or off,
        // defaulting to true. Index 0, when present, sets the minimum height.
        ServiceBundle serviceBundle = AttributeArrayLoader.obtainStyledAttributes(nav.getContext(),
                null, NavStyleables.bottomNavigation, R.attr.bottomNavigationStyle,
                R.style.Widget_Design_BottomNavigationView);
        TypedArray styledAttributes = (TypedArray) serviceBundle.raw;
        nav.setItemHorizontalTranslationEnabled(styledAttributes.getBoolean(2, true));
        if (styledAttributes.hasValue(0)) {
            nav.setMinimumHeight(styledAttributes.getDimensionPixelSize(0, 0));
        }
        // Releases the styled attributes once both values have been read.
        serviceBundle.recycle();
        AdsHelper adService = new AdsHelper();
        Coordinates.applyTo(nav, adService);
        nav.setLabelVisibilityMode(1);
        int onSurfaceColor;
        // If the on-surface colour cannot be resolved, black is used on a light theme and white
        // otherwise.
        try {
            onSurfaceColor = ThemeUtils.getOnSurfaceColor(inflationContext);
        } catch (Exception e) {
            onSurfaceColor = ThemeUtils.isLightTheme(inflationContext) ? Color.BLACK : Color.WHITE;
        }
        int[] swatches = {ThemeUtils.getPrimaryColor(inflationContext), Color.GRAY, onSurfaceColor};
        // States are matched in order and the first match wins: checked items get the primary
        // colour and disabled items gray. The empty set matches any state, so it must stay last as
        // the default.
        ColorStateList tintList = new ColorStateList(
                 new int[][]{
                    {android.R.attr.state_checked},
                    {-android.R.attr.state_enabled},
                    new int[0]
                },
                swatches);
        nav.setItemTextColor(tintList);
        nav.setItemIconTintList(tintList);
        // With an overlay theme, the background is left to that theme; without one, it is set to
        // the surface colour of the original context.
        if (overlayThemeId == null) {
            nav.setBackgroundColor(ThemeUtils.getSurfaceColor(context));
        }
        this.bottomNav = nav;
        Menu menu = this.bottomNav.getMenu();
        MenuItem dateMenuItem = menu.add("TEST1");
        dateMenuItem.setOnMenuItemClickListener(new MenuItemListener(3, null, context));
        TimeUtil.configureItem(dateMenuItem, false, true, null);
        Context bottomNavContext = this.bottomNav.getContext();
        dateMenuItem.setIcon(ThemeUtils.getDrawable(bottomNavContext, R.drawable.calendar_material_xml_24dp));
        // Day without a leading zero, a dot, the two-digit month and a dot, so 5 March gives
        // "5.03."; the fixed locale keeps the output independent of the device language.
        dateMenuItem.setTitle(String.format(Locale.ENGLISH, "%1$te.%1$tm.", this.selected));
        dateMenuItem.setOnMenuItemClickListener(new MenuItemListener(2, this, dateMenuItem));
        dateMenuItem.setCheckable(true);
        this.menuItemsByView.put(this.datePicker, dateMenuItem);
        MenuItem timeMenuItem = menu.add("TEST2");
        timeMenuItem.setOnMenuItemClickListener(new MenuItemListener(3, null, context));
        TimeUtil.configureItem(timeMenuItem, false, true, null);
        Context navContextForTime = this.bottomNav.getContext();
        timeMenuItem.setIcon(ThemeUtils.getDrawable(navContextForTime, R.drawable.clock_material_xml_24dp));
        // Hour from 0 to 23 without a leading zero, a colon and the two-digit minute, so 9:07
        // gives "9:07" and 21:30 gives "21:30".
        timeMenuItem.setTitle(String.format(Locale.ENGLISH, "%1$tk:%1$tM", this.selected));
        timeMenuItem.setOnMenuItemClickListener(new MenuItemListener(0, this, timeMenuItem));
        timeMenuItem.setCheckable(true);
        this.menuItemsByView.put(this.timePicker, timeMenuItem);
        MenuItem legacyMenuItem = menu.add("TEST3");
        legacyMenuItem.setOnMenuItemClickListener(new MenuItemListener(3, null, context));
        TimeUtil.configureItem(legacyMenuItem, false, true, null);
        Context navContextForLegacy = this.bottomNav.getContext();
        legacyMenuItem.setIcon(ThemeUtils.getDrawable(navContextForLegacy, R.drawable.unfold_more_black_xml_24dp));
        // The combined panel's item shows only its icon.
        legacyMenuItem.setTitle(null);
        legacyMenuItem.setOnMenuItemClickListener(new MenuItemListener(1, this, legacyMenuItem));
        legacyMenuItem.setCheckable(true);
        this.menuItemsByView.put(this.legacyLayout, legacyMenuItem);
        ButtonCallable cancelCallback = new ButtonCallable(this, 0);
        // Cancel and ok come after the three panel items and are kept out of menuItemsByView.
        cancelItem = Utils.addMenuItem(context, menu, android.R.string.cancel, -1, new ActionTask(10, cancelCallback));
        TimeUtil.configureItem(cancelItem, false, true, ThemeUtils.getDrawable(this.bottomNav.getContext(), R.drawable.cancel_material_xml_24dp));
        ButtonCallable okCallback = new ButtonCallable(this, 1);
        okItem = Utils.addMenuItem(context, menu, android.R.string.ok, -1, new ActionTask(10, okCallback));
        TimeUtil.configureItem(okItem, false, true, ThemeUtils.getDrawable(this.bottomNav.getContext(), R.drawable.ok_circle_material_xml_24dp));
        this.navHelper = new BottomNavHelper(context, 4, this.bottomNav, this.container);
        // Checks the item of the restored panel, so the bar matches the panel shown.
        MenuItem initialMenuItem = (MenuItem) this.menuItemsByView.get(initialView);
        if (initialMenuItem != null) {
            initialMenuItem.setChecked(true);
        }
    }

    public final void syncPickersFromCalendar() {
        // Cloned, not shared, so later changes to one calendar don't alter the other.
        this.displayed = (Calendar) this.selected.clone();
        int year = this.selected.get(Calendar.YEAR);
        int month = this.selected.get(Calendar.MONTH);
        int day = this.selected.get(Calendar.DAY_OF_MONTH);
        // DatePicker months are 0-based like Calendar.MONTH, so the value passes through
        // unchanged; init also attaches dateListener.
        this.datePicker.init(year, month, day, this.dateListener);
        int annee = this.selected.get(Calendar.YEAR);
        int mois = this.selected.get(Calendar.MONTH);
        int jourDeMois = this.selected.get(Calendar.DAY_OF_MONTH);
        this.legacyDatePicker.init(annee, mois, jourDeMois, this.dateListener);
        if (this.useTimeView) {
            int hour = this.selected.get(Calendar.HOUR_OF_DAY);
            // The 0 to 23 hour field matches what TimePicker.setHour expects.
            this.timePicker.setHour(hour);
            int minute = this.selected.get(Calendar.MINUTE);
            this.timePicker.setMinute(minute);
            this.timePicker.setOnTimeChangedListener(this.timeListener);
            // Only one combined-panel time widget exists. Seconds are pushed only into
            // TimePickerView, because TimePicker has no seconds.
            if (this.legacyTimePicker != null) {
                int hour2 = this.selected.get(Calendar.HOUR_OF_DAY);
                this.legacyTimePicker.setHour(hour2);
                int minute2 = this.selected.get(Calendar.MINUTE);
                this.legacyTimePicker.setMinute(minute2);
                this.legacyTimePicker.setOnTimeChangedListener(this.timeListener);
            } else {
                int hour3 = this.selected.get(Calendar.HOUR_OF_DAY);
                this.timePickerView.hourPicker.setValue(hour3);
                int minute3 = this.selected.get(Calendar.MINUTE);
                this.timePickerView.minutePicker.setValue(minute3);
                int second = this.selected.get(Calendar.SECOND);
                this.timePickerView.secondPicker.setValue(second);
                // A new TaskDispatcher is attached on every sync.
                this.timePickerView.listener = new TaskDispatcher(1, this);
            }
        }
        // Titles come from displayed; any item not yet created is skipped.
        updateMenuTitles();
    }

    /**
     * Copies the shown panel's values into selected, and fields that panel lacks keep their old
     * value. Example: with selected at 14:30:45.123 and the time panel set to 9:05, the result is
     * 09:05:00.000; the date panel would leave the time untouched.
     */
    public final void readPickersIntoCalendar() {
        if (this.currentView == this.timePicker) {
            int hour = this.timePicker.getHour();
            this.selected.set(Calendar.HOUR_OF_DAY, hour);
            int minute = this.timePicker.getMinute();
            this.selected.set(Calendar.MINUTE, minute);
            // The time panel has no seconds, so seconds and milliseconds are reset to zero.
            this.selected.set(Calendar.SECOND, 0);
            this.selected.set(Calendar.MILLISECOND, 0);
        } else if (this.currentView == this.datePicker) {
            int year = this.datePicker.getYear();
            this.selected.set(Calendar.YEAR, year);
            int month = this.datePicker.getMonth();
            this.selected.set(Calendar.MONTH, month);
            int dayOfMonth = this.datePicker.getDayOfMonth();
            this.selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        } else if (this.currentView == this.legacyLayout) {
            int year2 = this.legacyDatePicker.getYear();
            this.selected.set(Calendar.YEAR, year2);
            int month2 = this.legacyDatePicker.getMonth();
            this.selected.set(Calendar.MONTH, month2);
            int dayOfMonth2 = this.legacyDatePicker.getDayOfMonth();
            this.selected.set(Calendar.DAY_OF_MONTH, dayOfMonth2);
            TimePicker timePicker2 = this.legacyTimePicker;
            // Reads from whichever time widget exists for the combined panel.
            int hour2 = timePicker2 != null ? timePicker2.getHour() : this.timePickerView.getCurrentHour();
            this.selected.set(Calendar.HOUR_OF_DAY, hour2);
            int minute2 = timePicker2 != null ? timePicker2.getMinute() : this.timePickerView.getCurrentMinute();
            this.selected.set(Calendar.MINUTE, minute2);
            // Seconds come only from TimePickerView. With the inflated TimePicker, seconds and
            // milliseconds keep their earlier values.
            if (this.timePickerView != null) {
                int currentSecond = this.timePickerView.getCurrentSecond();
                this.selected.set(Calendar.SECOND, currentSecond);
            }
        }
    }

    /**
     * Order matters: reading first keeps edits made on the outgoing panel, the sync pushes the
     * merged value into every picker, and only then does currentView change. Swapping first would
     * read from the new panel and lose those edits.
     */
    public final void showPanel(ViewGroup viewGroup) {
        readPickersIntoCalendar();
        this.container.removeAllViews();
        syncPickersFromCalendar();
        this.currentView = viewGroup;
        // Wrap-content size, centred in the frame.
        this.container.addView(viewGroup, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    /**
     * Only the date and time items get titles here; the combined item stays icon-only, and the
     * null checks skip items not yet added.
     */
    public final void updateMenuTitles() {
        MenuItem dateItem = (MenuItem) this.menuItemsByView.get(this.datePicker);
        if (dateItem != null) {
            dateItem.setTitle(String.format(Locale.ENGLISH, "%1$te.%1$tm.", this.displayed));
        }
        MenuItem timeItem = (MenuItem) this.menuItemsByView.get(this.timePicker);
        if (timeItem != null) {
            timeItem.setTitle(String.format(Locale.ENGLISH, "%1$tk:%1$tM", this.displayed));
        }
    }
}
