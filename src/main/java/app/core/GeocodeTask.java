/*
 * Runs an address lookup for the location settings. start shows a wait dialog that cannot be
 * cancelled and executes the task. doInBackground asks the geocoder from GeocoderFactory for up to
 * its maximum number of results, and onPostExecute closes the wait dialog and acts on the outcome.
 * A failure or an empty result shows an error dialog. One result goes to the dialog's showAddress.
 * Several results fill a modal list popup anchored to the address field, and clicks in it go to
 * the dialog's auto-complete item listener. The found list is stored on the dialog before any of
 * these branches is taken.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Looks up the address typed into the geocoding dialog while a wait message shows. One place
 * found is shown with its longitude and latitude; several are offered in a list to pick one
 * from; a failed request shows its error.
 */
public final class GeocodeTask extends AsyncTaskBase {
    public final GeocodeDialog dialog;
    public final Context context;
    public final CharSequence message;
    public final SettingsActivity activity;
    public final String address;
    public Dialog progress;

    public GeocodeTask(GeocodeDialog dialog, Context context, CharSequence message, SettingsActivity activity, String address) {
        this.dialog = dialog;
        this.context = context;
        this.message = message;
        this.activity = activity;
        this.address = address;
    }

    /** Shows the wait message and runs the lookup on the executor, or on a new thread. */
    public final void start(Executor executor) {
        progress = DialogFactory.newBuilder(context).setMessage(message).create();
        // Not cancelable, so the user cannot dismiss the wait message before onPostExecute closes
        // it.
        progress.setCancelable(false);
        progress.show();
        execute(executor);
    }

    @Override
    public final Object doInBackground() throws Exception {
        final Geocoder geocoder = GeocoderFactory.create(activity);
        if (geocoder == null) {
            // A missing geocoder becomes a failed result, whose message onPostExecute then shows
            // in an error dialog.
            throw new Exception(activity.getString(R.string.sorryNoGeocoderAvailableOnYourDevice));
        }
        return geocoder.geocode(activity, address, geocoder.getMaxResults());
    }

    @Override
    public final void onPostExecute(TaskResult result) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (!result.isSuccess()) {
            final String error = result.error.getMessage();
            // Falls back to the generic geocoding message when the error carries no message of its
            // own.
            DialogUtils.showErrorDialog(activity, error != null ? error : activity.getString(R.string.errorGeocoding));
            return;
        }
        final List<Address> found = (List<Address>) result.value;
        dialog.addresses = found;
        // addresses is set first, so an empty or null list also replaces any earlier results on
        // the dialog.
        if (found == null || found.isEmpty()) {
            DialogUtils.showErrorDialog(activity, activity.getString(R.string.noAddressFound));
            return;
        }
        if (found.size() == 1) {
            dialog.showAddress(found.get(0));
            return;
        }
        final ArrayList<String> labels = new ArrayList<>();
        for (Address place : found) {
            // Labels a place by its first address line, or by its feature name when it has no
            // address lines (getMaxAddressLineIndex returns -1).
            labels.add(place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : place.getFeatureName());
        }
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        popup.setAnchorView(dialog.addressField);
        popup.setModal(true);
        popup.setOnItemClickListener(dialog.autoComplete.itemListener);
        dialog.popup = popup;
        popup.show();
    }
}
