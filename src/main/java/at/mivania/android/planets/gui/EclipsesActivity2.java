/*
 * Shows the eclipses of one calendar year in an ad-wrapped screen whose button bar steps the year
 * or picks a date. A chosen eclipse opens a dialog with its details. The year is kept in the
 * static displayYear, so it outlives a single activity instance. setYear resets it to January 1 of
 * the given date's year and calls loadEclipses, which starts a background load task. Details are
 * looked up by id in eclipsesById. Solar entries show global event times in UTC and, where visible
 * locally, a local section. Lunar entries show a global and a local section.
 */
package at.mivania.android.planets.gui;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.TextView;

import at.mivania.android.planets.R;
import at.mivania.android.util.ad.AdActivity;
import at.mivania.android.util.gui.view.AnchorLayout;
import at.mivania.android.util.gui.view.AnchorSide;
import at.mivania.android.util.gui.view.TwoLineAndIconListView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import planets.DateFormats;
import planets.EclipseBase;
import planets.EclipseData;
import planets.EclipseStage;
import planets.EclipseType;
import planets.Eclipse;
import planets.GlobalEclipse;
import planets.GlobalEvents;
import planets.LocalEclipse;
import planets.LocalEclipseType;
import planets.LocalMaximum;
import planets.MagnitudeInfo;
import planets.MaximumFinder;
import planets.MoonEclipse;
import planets.Labels;
import planets.TimeConverter;
import planets.AngleFormat;
import planets.Coordinates;
import planets.Observer;

public class EclipsesActivity2 extends AdActivity {
    YearBrowser yearBrowser;

    public final void loadEclipses() {
        // "%tY" prints the Calendar's four-digit year; the label is set before the task starts so
        // it changes at once.
        yearLabel.setText(String.format("%tY", displayYear));
        // Calendar months are 0-based, hence +1; with displayYear at January 1 this passes year,
        // 1, 1 and a trailing 1.
        new EclipseLoadTask(this, (byte) 0).execute(new Integer[]{displayYear.get(Calendar.YEAR),
            displayYear.get(Calendar.MONTH) + 1, displayYear.get(Calendar.DAY_OF_MONTH),
            1});
    }

    // <editor-fold defaultstate="collapsed" desc=" Display helper methods ">
    @SuppressWarnings("deprecation")
    static void showEclipseDetails(EclipsesActivity2 activity, long id) {
        // An id missing from the map shows no dialog and leaves the selection unchanged.
        Eclipse entry = (Eclipse) activity.eclipsesById.get(id);
        if (entry != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            TwoLineAndIconListView list = new TwoLineAndIconListView(activity);
            list.setPadding(4, 0, 4, 0);
            // The list is filled before the builder takes it, so setView receives the finished
            // list.
            activity.addEclipseDetails(list, entry);
            // The id is recorded only when a dialog is actually shown; clearSelectedEclipse resets
            // it to -1.
            selectedEclipseId = id;
            builder.setTitle(activity.getString(entry.getType() == EclipseType.SUN
                    ? R.string.solarEclipse : R.string.lunarEclipse))
                    .setIcon(activity.getResources().getDrawable(R.drawable.eclipse)).setView(list)
                    .setPositiveButton(R.string.close, new DetailsCloseListener(activity)).show();
        }
    }

    @SuppressWarnings("deprecation")
    private void addEclipseDetails(TwoLineAndIconListView list, Eclipse entry) {
        // Only SUN and MOON add entries; any other type leaves the list empty and unpopulated.
        switch (entry.getType()) {
            case SUN:
                EclipseData data = entry.getSolarEclipse();
                GlobalEvents gEv = data.getGlobalEvents();
                LocalEclipse lEc = data.getLocalEclipse();
                StringBuilder sb = new StringBuilder();
                boolean first = true;

                // Event indices 0 to 3 are queried, and indices that return no time are skipped.
                for (int i = 0; i < 4; ++i) {
                    Calendar c = gEv.getEventTime(i);
                    if (c != null) {
                        // The first flag puts newlines only between lines, so the text has no
                        // leading blank line.
                        if (first) {
                            first = false;
                        } else {
                            sb.append('\n');
                        }
                        DateFormat f = DateFormat.getDateTimeInstance(
                                DateFormat.SHORT, DateFormat.SHORT);
                        // Global times are forced to UTC to match the " UTC" suffix, whatever the
                        // device zone.
                        f.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String time = f.format(c.getTime());
                        sb.append(GlobalEvents.getEventName(i)).append(": ").append(time).append(" UTC");
                    }
                }

                list.addEntry(String.format("%s: %s", getString(R.string.global),
                        gEv.getType().toString()), sb.toString());

                // The local entry is added only when the local type is not NoEclipse.
                if (lEc.getType() != LocalEclipseType.NoEclipse) {
                    sb = new StringBuilder();
                    first = true;
                    for (int i = 0; i < 4; ++i) {
                        LocalMaximum lMax = lEc.getEvent(i);
                        if (lMax != null) {
                            if (first) {
                                first = false;
                            } else {
                                sb.append('\n');
                            }
                            // Local times use the shared time-only format, with no date and no UTC
                            // suffix.
                            sb.append(String.format("%s: %s", GlobalEvents.getEventName(i),
                                    DateFormats.getTimeFormat().format(lMax.getTime().getTime())));
                        }

                        // This runs at index 1 even when that event has no time, so the maximum
                        // line always follows the index 1 slot.
                        if (i == 1) {
                            // for the maximum eclipse also display the location
                            MaximumFinder f = new MaximumFinder(lEc.getMaximumTime(), lEc.getLongitude(),
                                    lEc.getLatitude());
                            // The azimuth is shown relative to the observer's azimuth origin, and
                            // both angles get one decimal, e.g. "@ 123.4°/45.6°".
                            Coordinates c = f.getCoordinates();
                            sb.append(String.format("\n%s: %s @ %.1f\u00b0/%.1f\u00b0",
                                    getString(R.string.maximumAbbr),
                                    DateFormat.getTimeInstance(
                                    DateFormat.SHORT).format(lEc.getMaximumTime().getTime()),
                                    AngleFormat.toAzimuthDegrees(c.getAzimuth(),
                                            Observer.getInstance().getAzimuthOrigin()),
                                    AngleFormat.toDegrees(c.getAltitude())));
                        }
                    }

                    // Coverage is a fraction, so 0.734 becomes "73.4%".
                    sb.append(String.format("\n%s: %.1f%%",
                            Labels.get("maximumSunCoverage"), lEc.getMaximumCoverage() * 100));
                    sb.append(String.format("\n%s: %.2f", Labels.get("magnitude"), lEc.getMagnitude()));

                    list.addEntry(String.format("%s: %s", getString(R.string.local),
                            lEc.getType().toString()), sb.toString());
                }

                // populate runs once after all entries are added; the MOON branch does the same in
                // addMoonEclipseDetails.
                list.populate(this);
                break;

            case MOON:
                addMoonEclipseDetails(list, entry.getLunarEclipse());
                break;

            default:
                break;
        }
    }

    /**
     * The global section is added before the local one, so the dialog lists them in that order.
     */
    private void addMoonEclipseDetails(TwoLineAndIconListView list, MoonEclipse entry) {
        addEclipseSection(entry.getGlobalSection(), list);
        addEclipseSection(entry.getLocalSection(), list);
        list.populate(this);
    }

    private void addEclipseSection(EclipseBase entry, TwoLineAndIconListView list) {
        // A section whose stage is NoEclipse adds no entry at all.
        if (entry.getStage() != EclipseStage.NoEclipse) {
            // isGlobal selects UTC formatting, the " UTC" suffix and the global/local title.
            boolean isGlobal = entry instanceof GlobalEclipse;

            StringBuilder sb = new StringBuilder();
            int count = entry.getEventCount();
            boolean first = true;

            for (int i = 0; i < count; ++i) {
                // The maximum line goes before the middle event; with 7 events, count / 2 = 3, so
                // it follows events 0 to 2.
                if (i == count / 2) {
                    // additionally display maximum eclipse for global "sections"
                    if (entry instanceof GlobalEclipse) {
                        // Any exception while reading or converting the maximum time just omits
                        // that line.
                        try {
                            Calendar c = TimeConverter
                                    .toCalendar(((GlobalEclipse) entry).getMagnitudeInfo().getMaximumTime());
                            DateFormat f = DateFormat.getDateTimeInstance(
                                    DateFormat.SHORT, DateFormat.SHORT);
                            f.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String time = f.format(c.getTime());
                            sb.append('\n').append(getString(R.string.maximumEclipse))
                                    .append(": ").append(time).append(" UTC");
                        } catch (Exception e) {
                        }
                    }
                }

                Calendar c = entry.getEventTime(i);
                if (c != null) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append('\n');
                    }
                    DateFormat f = DateFormat.getDateTimeInstance(
                            DateFormat.SHORT, DateFormat.SHORT);
                    // Local sections keep the formatter's default zone and get no suffix.
                    if (isGlobal) {
                        f.setTimeZone(TimeZone.getTimeZone("UTC"));
                    }
                    String time = f.format(c.getTime());
                    sb.append(entry.getEventName(i)).append(": ").append(time);
                    if (isGlobal) {
                        sb.append(" UTC");
                    }
                }
            }

            if (entry instanceof GlobalEclipse) {
                try {
                    MagnitudeInfo info = ((GlobalEclipse) entry).getMagnitudeInfo();
                    if (info != null) {
                        sb.append('\n').append(Labels.get("magnitude"));
                        // Stages declared before Partial show the penumbral magnitude; Partial and
                        // later show the umbral one.
                        if (entry.getStage().ordinal() < EclipseStage.Partial.ordinal()) {
                            sb.append(String.format(": %.2f", info.getPenumbralMagnitude()));
                        } else {
                            sb.append(String.format(": %.2f", info.getUmbralMagnitude()));
                        }
                    }
                } catch (Exception e) {
                }
            }

            // The entry title reads like "Global: <stage>", and the built text is its second line.
            list.addEntry(String.format("%s: %s", getString(
                    isGlobal ? R.string.global : R.string.local),
                    entry.getStage().toString()), sb.toString());
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Navigation and control ">
    static long selectedEclipseId = -1;

    /**
     * The method returns the same -1 sentinel it stores, so callers can assign the result
     * directly.
     */
    static long clearSelectedEclipse() {
        selectedEclipseId = -1L;
        return -1L;
    }

    /**
     * A null date means the current date.
     */
    private static void setYearStart(Calendar c) {
        if (c == null) {
            c = new GregorianCalendar();
        }
        // Only the year is kept, and month 0 is January, so 15 August 2031 becomes 1 January 2031.
        displayYear = new GregorianCalendar(c.get(Calendar.YEAR), 0, 1);
    }

    public final void setYear(Calendar date) {
        setYearStart(date);
        loadEclipses();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Activity life cycle ">
    private AnchorLayout contentLayout;
    private NavigationBar buttonBar;
    private ImageButton previousButton;
    private ImageButton nextButton;
    private ImageButton calendarButton;
    private TextView yearLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first so ContextManagerActivity stores the application context before
        // anything else.
        super.onCreate(savedInstanceState);

        yearBrowser = new YearBrowser(this, this);
        buttonBar = new NavigationBar(this);

        previousButton = new ImageButton(this);
        previousButton.setImageDrawable(getResources().getDrawable(R.drawable.go_previous_small));
        // The step of -1 here and +1 on nextButton is passed to YearStepListener.
        previousButton.setOnClickListener(new YearStepListener(this, -1));
        buttonBar.add(previousButton);

        yearLabel = new TextView(this);
        yearLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        yearLabel.setTextSize(15);
        yearLabel.setGravity(Gravity.CENTER);
        buttonBar.add(yearLabel);

        calendarButton = new ImageButton(this);
        calendarButton.setOnClickListener(new CalendarPickerListener(this));
        calendarButton.setImageResource(R.drawable.calendar_small);
        buttonBar.add(calendarButton);

        nextButton = new ImageButton(this);
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.go_next_small));
        nextButton.setOnClickListener(new YearStepListener(this, +1));
        buttonBar.add(nextButton);

        contentLayout = new AnchorLayout(this, AnchorSide.SOUTH, AnchorSide.EAST,
                buttonBar, yearBrowser);
        // This goes through AdActivity's override, which wraps contentLayout in an ad layout.
        setContentView(contentLayout);

        // A year kept from an earlier instance is reused; only the first creation defaults to the
        // current year.
        if (EclipsesActivity2.displayYear == null) {
            EclipsesActivity2.setYearStart(null);
        }
        // Loading runs after the views exist, because loadEclipses writes to yearLabel.
        loadEclipses();
    }

    @Override
    protected void onDestroy() {
        // This only delegates, so AdActivity still destroys its ad layout.
        super.onDestroy();
    }
    // </editor-fold>
    final ConcurrentMap eclipsesById = new ConcurrentHashMap();
    static int selectedYear = 0, selectedMonth = 0, selectedDay = 0, selectedMode = 0;
    static double observerLatitude = 0, observerLongitude = 0;
    static Collection loadedEclipses = null;
    // first day of the displayed year
    static Calendar displayYear;
}
