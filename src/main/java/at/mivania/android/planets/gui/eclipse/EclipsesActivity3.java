/*
 * Shows a table of eclipses for a chosen year and lets the user step or jump to another year.
 * onCreate resolves an EclipseViewModel, builds a table whose line height comes from preferences,
 * adds a row of four buttons (previous, today, calendar, next) and observes the view model's
 * eclipse list. loadEclipses disables those buttons and submits a ComputeAndPostTask to the app
 * executor with the selected date and the device location. YearDialog reads the year typed by the
 * user, resets selectedYear to January 1 of that year and calls loadEclipses again. onPause writes
 * the current line height back to preferences, clamped to a fixed range.
 */
package at.mivania.android.planets.gui.eclipse;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

import app.core.ArgChecks;
import app.core.StandardTableView;
import app.core.DrawableClickFactory;
import app.core.TableBuilder;
import app.core.Result;
import app.core.TodayButton;
import app.core.AppController;
import app.core.MonthStepper;
import app.core.InputDialogBase;
import app.core.TableController;
import app.core.ClickHandler;
import app.core.ComputeAndPostTask;
import app.core.EclipseViewModel;
import app.core.ModelKey;
import app.core.EphemerisProvider;
import app.core.ViewLayer;
import app.core.AppPrefs;
import app.core.InputField;
import app.core.HostActivity;
import app.core.Resolvers;
import app.core.TaggedWrapper;
import app.core.EclipseBaseActivity;
import app.core.CreationExtras;
import app.core.CompactTableView;
import app.core.TableStyle;
import app.core.DisplayUtils;
import app.core.BooleanStateFlow;
import app.core.ViewFactory;
import app.core.DispatchConsumer;
import smp.CommonUtils;
import app.core.ModelStore;
import app.core.TableData;
import app.core.TableFormat;

public final class EclipsesActivity3 extends EclipseBaseActivity {
    public static final int defaultMode = 0;

    /**
     * Replaced in onCreate by January 1 of the current year; loadEclipses reads YEAR (1), MONTH
     * (2) and DAY_OF_MONTH (5) from it.
     */
    public GregorianCalendar selectedYear = new GregorianCalendar();
    /**
     * YearDialog parses this field's text to prefill the dialog; while it is null the parse
     * throws, the error is caught and no "value" argument is set.
     */
    public InputField yearInput = null;
    public EclipseViewModel viewModel = null;

    public HashMap cache = new HashMap<>();
    /**
     * Views of the button row, taken from the TableBuilder in onCreate; while null,
     * setControlsEnabled does nothing.
     */
    public ArrayList controls;
    public TableController table;
    public RelativeLayout layout;

    public EclipsesActivity3() {
        // The third flag is true only when the device is not a tablet.
        super("ec", false, !DisplayUtils.isTablet(PlanetsApp.getInstance()), false, false, true);
        super.displayMode = 2;
    }

    /**
     * Enables or disables every button view in controls, in list order.
     */
    public final void setControlsEnabled(boolean enabled) {
        ArrayList arrayList = this.controls;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ViewLayer) it.next()).getView().setEnabled(enabled);
            }
        }
    }

    /**
     * Does nothing until onCreate has resolved the view model; otherwise the buttons are disabled
     * before the task is queued.
     */
    public final void loadEclipses() {
        if (this.viewModel != null) {
            setControlsEnabled(false);
            Location location = PlanetsApp.getInstance().getLocation();
            // Calendar months are 0-based, so +1 is added: a selectedYear of January 1, 2024 sends
            // 2024, 1, 1, then longitude before latitude.
            PlanetsApp.getInstance().getExecutor().submit(new ComputeAndPostTask(this.viewModel, this.selectedYear.get(1), this.selectedYear.get(2) + 1, this.selectedYear.get(5), location.getLongitude(), location.getLatitude()));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PlanetsApp.getInstance().dataManager.ensureLoaded();
        // An orientation of 2 selects the compact table view further down.
        boolean landscape = DisplayUtils.getOrientation(this) == 2;
        ModelStore store = getViewStore();
        ViewFactory factory = getViewFactory();
        CreationExtras extras = getCreationExtras();
        // The factory must be non-null before it is handed to AppController.
        ArgChecks.checkNotNull("factory", factory);
        AppController provider = new AppController(store, factory, extras);
        ModelKey modelKey = Resolvers.forClass(EclipseViewModel.class);
        String name = modelKey.getQualifiedName();
        // A null qualified name means a local or anonymous class, which cannot serve as a key.
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the androidx default-key prefix followed by the class name.
        this.viewModel = (EclipseViewModel) provider.resolve(modelKey, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        TableController tableController = new TableController(this, new TaggedWrapper(4, this));
        this.table = tableController;
        // Saved line height, 1.5 if nothing was stored yet.
        float lineHeight = ((SharedPreferences) AppPrefs.getFallbackInstance().prefs).getFloat("table.line.height", 1.5f);
        TableStyle tableStyle = (TableStyle) tableController.content.style;
        // Scales the style by saved/current height: a current 1.0 and saved 1.5 give a factor of
        // 1.5.
        tableStyle.scale(lineHeight / tableStyle.lineHeight);
        this.table.applyFormat(this, new TableFormat());
        int orientation = DisplayUtils.getOrientation(this);
        int step = 1;
        // The builder gets 2 in landscape and 1 otherwise.
        TableBuilder tableBuilder = new TableBuilder(this, orientation == 2 ? 2 : 1);
        tableBuilder.centered = true;
        tableBuilder.scrollable = true;
        // Button order is previous, today, calendar, next; the two MonthSteppers get -1 and +1.
        tableBuilder.items.add(new DrawableClickFactory(EphemerisProvider.getDrawable(this, R.drawable.go_previous_small), new MonthStepper(this, -1)));
        tableBuilder.items.add(new TodayButton(this));
        tableBuilder.items.add(new DrawableClickFactory(EphemerisProvider.getDrawable(this, R.drawable.calendar_small), new ClickHandler(6, this)));
        tableBuilder.items.add(new DrawableClickFactory(EphemerisProvider.getDrawable(this, R.drawable.go_next_small), new MonthStepper(this, step)));
        this.layout = tableBuilder.build();
        // Read after build(), which fills the builder's control list.
        this.controls = tableBuilder.controls;
        CommonUtils.applyEdgeToEdgeInsets(this, this.layout);
        // Landscape uses CompactTableView with 1 for left-handed users and 3 otherwise; portrait
        // uses StandardTableView with 4.
        View tableView = landscape ? new CompactTableView(this, AppPrefs.getFallbackInstance().isLeftHanded() ? 1 : 3, this.layout, (TableData) this.table.content.data) : new StandardTableView(this, 4, this.layout, (TableData) this.table.content.data);
        // Translucent backdrop: black at alpha 32 on a dark theme, white at alpha 112 otherwise.
        tableView.setBackgroundColor(Result.isDarkTheme(this) ? Color.argb(32, 0, 0, 0) : Color.argb(112, 255, 255, 255));
        setContentView(tableView);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        this.selectedYear = new GregorianCalendar(gregorianCalendar.get(1), 0, 1);
        // The observer is registered before any load, so a result posted by the task is delivered
        // to it.
        this.viewModel.getEclipses().observe(this, new DispatchConsumer(2, this));
        // A view model that already holds a list, e.g. after a rotation, is reused without
        // recomputing.
        if (this.viewModel.getEclipses().getValue() == null) {
            loadEclipses();
        }
        onSetupComplete();
    }

    @Override
    public final void onDestroy() {
        try {
            // Any Throwable here is ignored, so super.onDestroy always runs.
            this.viewModel.getEclipses().removeObservers(this);
        } catch (Throwable unused) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Only saved once onCreate has created the table.
        if (this.table != null) {
            BooleanStateFlow fallbackInstance = AppPrefs.getFallbackInstance();
            float lineHeight = ((TableStyle) this.table.content.style).lineHeight;
            // Clamped to [0.2, 5.0]: a height of 7.0 is stored as 5.0 and 0.1 as 0.2.
            fallbackInstance.putFloat("table.line.height", Math.max(Math.min(lineHeight, 5.0f), 0.2f));
            fallbackInstance.save();
        }
        super.onPause();
    }

    /**
     * Year-entry dialog opened from the host EclipsesActivity3; the entered year drives a reload.
     */
    public static final class YearDialog extends InputDialogBase {

        @Override
        public final void prepareArguments(HostActivity hostActivity) {
            // Accepted year range is 0 to 2999.
            getArgs().putInt("mini", 0);
            getArgs().putInt("maxi", 2999);
            try {
                // Parse failures and a null field are swallowed, leaving the dialog without a
                // preset value.
                getArgs().putInt("value", Integer.parseInt(((EclipsesActivity3) hostActivity).yearInput.getText()));
            } catch (Exception unused) {
            }
            getArgs().putCharSequence("title", getResourceString(R.string.enterYear));
            getArgs().putInt("materialDrawableId", R.drawable.calendar_material_xml_24dp);
        }

        @Override
        public final void onValueEntered(int year) {
            EclipsesActivity3 eclipsesActivity3 = (EclipsesActivity3) getHostActivity();
            GregorianCalendar gregorianCalendar = new GregorianCalendar(year, 0, 1);
            eclipsesActivity3.selectedYear = new GregorianCalendar(gregorianCalendar.get(1), 0, 1);
            eclipsesActivity3.loadEclipses();
        }
    }
}
