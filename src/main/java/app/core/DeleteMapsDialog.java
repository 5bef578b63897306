/*
 * Builds a multi-choice alert dialog over the offline map files that are found when the dialog is
 * created. One boolean array is shared by the two lambdas: the item listener writes a tick into
 * it, and the OK handler reads it back by the same index. OK deletes the ticked files, then asks
 * the maps activity's controller to load again.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import at.mivania.android.planets.R;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lets the user tick offline map files and deletes the ticked ones.
 */
public final class DeleteMapsDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The list is collected once per dialog, so index i in names, checked and the listeners
        // always refers to files.get(i).
        final ArrayList<File> files = ArgChecks.collectMapFiles(requireContext());
        final String[] names = new String[files.size()];
        // Starts all false, so no file is ticked until the user taps it; the lambdas below capture
        // this same array.
        final boolean[] checked = new boolean[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.maps)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Walks the shared array rather than the list widget, so the result depends
                    // only on ticks recorded by the item listener.
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            files.get(i).delete();
                        }
                    }
                    // When the fragment is detached, getActivity() is null and instanceof is
                    // false, so the reload is skipped rather than throwing; a null controller is
                    // skipped the same way.
                    if (getActivity() instanceof MapsForgeMapsActivity && ((MapsForgeMapsActivity) getActivity()).mapController != null) {
                        ((MapsForgeMapsActivity) getActivity()).mapController.load();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
