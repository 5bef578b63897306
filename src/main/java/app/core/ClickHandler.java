/*
 * Routes every click of many unrelated views through one View.OnClickListener, chosen by an
 * integer type code. Each code casts the stored target to the type its handler expects. The
 * handlers clear inputs, switch password masking, cycle routes, open dialogs, pickers and
 * calendars, or toggle the compass mode. None of them keeps state in this class; each reads and
 * writes the fields of its target.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.AboutActivity;
import at.mivania.android.planets.gui.VisibleObjectsActivity;
import at.mivania.android.planets.gui.eclipse.EclipsesActivity3;
import at.mivania.android.planets.gui.settings.SettingsActivity;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.TreeSet;

public
final class ClickHandler implements View.OnClickListener {

    /**
     * The handler selector. Codes 0 to 14 each have a case, and any other value, negative ones
     * included, falls to the compass handler.
     */
    public final int type;
    /**
     * The object the handler works on. Its runtime class must match what the case for type casts
     * it to, or onClick throws ClassCastException.
     */
    public final Object target;

    public ClickHandler(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                cancelClicked((Cancellable) target);
                return;
            case 1:
                rotationButtonClicked((MapOverlay) target);
                return;
            case 2:
                // Case 2 passes the dialog in; onClose only dismisses it.
                onClose((Dialog) target);
                return;
            case 3:
                searchButtonClicked((SearchBar) target);
                return;
            case 4:
                openContribution((BooleanStateFlow) target);
                return;
            case 5:
                setStateFromViews((Updatable) target);
                return;
            case 6:
                {
                    final EclipsesActivity3 activity = (EclipsesActivity3) target;
                    final int defaultYear = EclipsesActivity3.defaultMode;
                    // Shows the year-entry dialog on the activity's fragment manager with the tag
                    // "EnterYearDlg".
                    new EclipsesActivity3.YearDialog().show(activity.getFragments(), "EnterYearDlg");
                }
                return;
            case 7:
                openCalendar((ScreenHost) target);
                return;
            case 8:
                execute((Runnable) target);
                return;
            case 9:
                purgeFiles((MapsForgeMapsActivity) target);
                return;
            case 10:
                // Case 10 takes the target's commandData, not the target itself, as the observer
                // holding the activity reference and the launcher.
                openFile((ActivityObserver) ((AppController) target).commandData);
                return;
            case 11:
                ((Resettable) target).reset();
                return;
            case 12:
                passwordToggleClicked((PasswordToggle) target);
                return;
            case 13:
                openCalculator((LocationSettingsItem) target);
                return;
            case 14:
                ((Task) target).run();
                return;
            default:
                rotationVectorButtonClicked((VisibleObjectsActivity) target);
                return;
        }
    }

    /**
     * Switches the text field between masked and plain display, then calls refresh on the toggle.
     * It does nothing when the toggle has no text view.
     */
    private static void passwordToggleClicked(final PasswordToggle toggle) {
        if (toggle.textView != null) {
            // The selection end is saved before the transformation method changes, then put back,
            // so the cursor keeps its place.
            final int selEnd = toggle.textView.getSelectionEnd();
            if (toggle.textView != null) {
                TransformationMethod m = toggle.textView.getTransformationMethod();
                // A field that is masked is set to null, which shows plain text. Any other method,
                // null included, is replaced by the password mask.
                if (m instanceof PasswordTransformationMethod) {
                    m = null;
                }
                else {
                    m = PasswordTransformationMethod.getInstance();
                }

                toggle.textView.setTransformationMethod(m);
            }

            // getSelectionEnd returns -1 when there is no selection, and setSelection is skipped
            // in that case.
            if (selEnd >= 0) {
                toggle.textView.setSelection(selEnd);
            }

            toggle.refresh();
        }
    }

    /**
     * Moves to the next Route in enum order that is among the overlay's items, wrapping around to
     * the start. Example: values A, B, C, D, current B, items {A, B}. C and D are not items, so
     * the wrap-around loop picks A. If the current route is the only item, it stays selected.
     */
    private static void rotationButtonClicked(final MapOverlay overlay) {
        final BooleanStateFlow sf = overlay.tileCache;
        final Route route = sf.getRoute();
        final Set<Route> options = overlay.getItems();

        Route newRoute = route;
        final int ordinal = route.ordinal();
        final Route[] values = Route.values();
        final int length = values.length;

        for (int i = ordinal + 1; i < length; i++) {
            if (options.contains(values[i])) {
                newRoute = values[i];
                break;
            }
        }

        // The second loop runs only when no later value matched, and stops before ordinal, so the
        // current route is never re-picked here.
        if (newRoute == route) {
            for (int i = 0; i < ordinal; i++) {
                if (options.contains(values[i])) {
                    newRoute = values[i];
                    break;
                }
            }
        }

        // The overlay's current enabled flag is passed with the new route, so cycling keeps it as
        // it was.
        overlay.setTrack(newRoute, sf.isEnabled());
    }

    /**
     * Empties the search text and calls refresh on the bar, but only when the bar has an input
     * field. A null Editable is skipped and refresh still runs.
     */
    private static void searchButtonClicked(final SearchBar bar) {
        final EditText t = bar.input;
        if (t != null) {
            final Editable e = t.getText();
            if (e != null) {
                e.clear();
            }

            bar.refresh();
        }
    }

    private static void onClose(final Dialog d) {
        d.dismiss();
    }

    /**
     * Any exception thrown by cancel is swallowed, so the click never fails.
     */
    private static void cancelClicked(final Cancellable e) {
        try {
            e.cancel();
        }
        catch (final Exception ee) {
            // ignore
        }
    }

    private static void openContribution(final BooleanStateFlow source) {
        // The source's screen must be an AboutActivity. The raw resource contribution is shown as
        // HTML on it.
        HtmlViewer.show((AboutActivity) source.screen, R.raw.contribution);
    }

    private static void setStateFromViews(final Updatable sb) {
        sb.update();
    }

    /**
     * Builds the date query only while settings.count is below 1. The allowed range runs from year
     * 0, 1 January 00:00:00, to 31 December 2999, 23:59:59. GregorianCalendar months count from 0,
     * so 11 is December.
     */
    private static void openCalendar(final ScreenHost activity) {
        if (activity.settings.count < 1) {
            final DateTimeDialog query = new DateRangeQuery(activity, activity.dateRange,
                    new GregorianCalendar(0, 0, 1, 0, 0, 0).getTimeInMillis(),
                    new GregorianCalendar(2999, 11, 31, 23, 59, 59).getTimeInMillis());
            // A date is preset in the dialog only when there is a selection. It is taken from the
            // controller's current state.
            if (activity.selection != null) {
                query.setSelectedDate(activity.getController().getState().getDate());
            }
        }
    }

    /**
     * The shared dialog in Dialogs.dialog is dismissed before the task runs, so the task never
     * runs while that dialog is open.
     */
    static void execute(final Runnable task) {
        Dialogs.dialog.dismiss();

        task.run();
    }

    private static void purgeFiles(final MapsForgeMapsActivity viewer) {
        final ArrayList<File> files = ArgChecks.collectMapFiles(viewer);
        // A TreeSet makes the names sorted and unique, but only its emptiness is checked below.
        final Set<String> fileNames = new TreeSet<String>();
        for (final File m : files) {
            fileNames.add(m.getName());
        }

        if (fileNames.isEmpty()) {
            DialogUtils.showErrorResource(viewer, R.string.noMapDataFound);
        }
        else {
            new DeleteMapsDialog().show(viewer.getFragments(), "DeleteMapsDialog");
        }
    }

    /**
     * Does nothing once the observer's activity reference yields null. Otherwise it launches the
     * system document picker when a launcher is cached, and falls back to a prompt action when
     * none is.
     */
    private static void openFile(final ActivityObserver bundle) {
        final HostActivity activity = (HostActivity) bundle.activityRef.get();
        if (activity != null) {
            ResultLauncher launcher = bundle.cachedResult;
            if (launcher == null) {
                // no document launcher available: ask for the file with a prompt instead
                final PickerSettings settings = bundle.settings;
                final IndexedAction action = new IndexedAction(6, activity);
                final String prompt = activity.getString(R.string.pleaseSelectFile);
                new ActivityRunner(activity, new PromptAction(settings, prompt, action, 5)).run();
            }
            else {
                final String[] types = new String[] { "*/*" };
                final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                final String type = types[0];
                intent.setType(type != null ? type : "*/*");

                // Even with a launcher, the intent is launched only when MediaUtil reports a
                // document provider. Otherwise the safUnsupported error is shown.
                if (MediaUtil.isDocumentCreatorAvailable(activity)) {
                    launcher.launch(intent, null);
                }
                else {
                    DialogUtils.showErrorResource(activity, R.string.safUnsupported);
                }
            }
        }
    }

    /**
     * Switches refreshPending and shows the matching compass icon. The listeners are updated in
     * both branches.
     */
    private static void rotationVectorButtonClicked(final VisibleObjectsActivity activity) {
        if (activity.refreshPending) {
            final CompassView view = activity.graphicsView;
            final boolean flipped = view.flipped;
            // Both terms depend on flipped and cancel out, giving -180 + 180 = 0 when flipped and
            // 0 + 0 = 0 when not, so the tilt always resets to 0.
            view.initialTilt = (flipped ? -180.0F : 0.0F) + (flipped ? 180.0F : 0.0F);
            view.invalidate();
            activity.refreshPending = false;
            activity.compassButton.setImageDrawable(Result.getTintedDrawable(activity, R.drawable.compass_on_24, Result.getTheme(activity)));
        }
        else {
            activity.refreshPending = true;
            activity.compassButton.setImageDrawable(Result.getTintedDrawable(activity, R.drawable.compass_off_24, Result.getTheme(activity)));
        }

        // Runs after the flag changes so the sensor listeners see the new refreshPending value.
        activity.compassSensors.updateListening();
    }

    /**
     * Shows the geocode dialog for the settings item, then styles it with DialogUtils.decorate
     * only if it is an AppDialog. Decoration happens after show.
     */
    private static void openCalculator(final LocationSettingsItem item) {
        final SettingsActivity activity = item.activity;
        final Dialog dialog = (Dialog) new GeocodeDialog(item, activity).dialog;
        dialog.show();
        if (dialog instanceof AppDialog) {
            DialogUtils.decorate(activity, (AppDialog) dialog);
        }
    }
}
