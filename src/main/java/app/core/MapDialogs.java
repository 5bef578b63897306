package app.core;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import at.mivania.android.planets.R;

/**
 * Messages the maps show in a dialog.
 */
public final class MapDialogs {
    /** Says that no offline map file was found, so the online map is shown. */
    public static void showNoMapFilesHint(Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.noMapDataFound).setPositiveButton(android.R.string.ok, null).show();
    }
}
