package app.core;

import android.content.DialogInterface;
import android.location.Address;

/**
 * The buttons of the geocoding dialog: kind 0 (OK) puts the found place's longitude and latitude
 * into the location settings form, kind 1 (cancel) only closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final GeocodeDialog dialog;
    public final int kind;

    public DialogClickListener(GeocodeDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.kind == 0) {
            Address address = this.dialog.address;
            if (address != null && address.hasLongitude() && address.hasLatitude()) {
                ((NumericSlider) this.dialog.controller.form.find("lon")).setValue(address.getLongitude());
                ((NumericSlider) this.dialog.controller.form.find("lat")).setValue(address.getLatitude());
            }
        }
        dialogInterface.dismiss();
    }
}
