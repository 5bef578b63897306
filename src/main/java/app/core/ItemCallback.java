package app.core;

import android.content.Intent;
import android.net.Uri;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2;

import java.util.concurrent.Callable;

/**
 * The solar system screen's commands: kind 0 opens the encyclopedia article on the solar system,
 * kind 1 opens the filter for the bodies of the selected group.
 */
public final class ItemCallback implements Callable {
    public final SolarSystemActivity2 activity;
    public final int kind;

    public ItemCallback(SolarSystemActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        SolarSystemActivity2 activity = this.activity;
        if (this.kind == 1) {
            new FilterDialogFragment().show(activity.getSupportFragmentManager(), "FilterDlg");
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.wikipediaSolarSystem))));
        }
        return null;
    }
}
