/*
 * Builds the offline-maps panel: a vertical view with the file list on top, then a download button
 * and a delete button, plus a theme spinner that getView returns for the caller to place. refresh
 * reads the maps folder on the app executor and posts the rows back to the UI thread; pending
 * holds that job, so a new refresh or stop cancels the old one. A receiver for the download
 * service's DONE broadcast calls refresh, and it is unregistered when the activity is destroyed.
 * The download button asks for a web address and starts the download service with it.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;
import at.mivania.util.internet.service.UserInitiatedDownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Future;

/**
 * The offline maps: view holds the map files there are and buttons to download a map from a web
 * address and to delete maps; getView() is the render theme to draw them with.
 */
public final class MapFilesPanel {
    public final MapsForgeMapsActivity activity;
    public final LinearLayout view;
    public final LinearLayout list;
    public final View theme;
    public Future pending = null;

    public MapFilesPanel(MapsForgeMapsActivity activity) {
        this.activity = activity;
        this.view = new LinearLayout(activity);
        this.view.setOrientation(LinearLayout.VERTICAL);
        this.list = new LinearLayout(activity);
        this.list.setOrientation(LinearLayout.VERTICAL);
        // The list goes in first, so file rows always sit above the two buttons.
        this.view.addView(list);
        // The spinner is made here but not added to view; only getView exposes it.
        this.theme = createThemeSelector();
        final BroadcastReceiver downloaded = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        };
        // Registered as not exported, so broadcasts from other apps don't reach it; each finished
        // download lists the maps again.
        ContextCompat.registerReceiver(activity, downloaded, new IntentFilter(UserInitiatedDownloadService.DONE), ContextCompat.RECEIVER_NOT_EXPORTED);
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                activity.unregisterReceiver(downloaded);
            }
        });
        Button download = new Button(activity);
        download.setText(activity.getString(R.string.downloadX, ""));
        download.setOnClickListener(v -> askForDownload());
        this.view.addView(download);
        Button delete = new Button(activity);
        delete.setText("Delete maps");
        delete.setOnClickListener(new ClickHandler(9, activity));
        this.view.addView(delete);
    }

    public View getView() {
        return theme;
    }

    /** Lists the map files with their sizes; the folder is read off the UI thread. */
    public void refresh() {
        // Cancels any listing still running before a new one is stored in pending.
        stop();
        pending = PlanetsApp.getInstance().getExecutor().submit(() -> {
            final ArrayList<File> files = ArgChecks.collectMapFiles(activity);
            // Views may only change on the UI thread, so the rows are built through list.post.
            list.post(() -> show(files));
        });
    }

    public void stop() {
        Future task = pending;
        if (task != null) {
            task.cancel(true);
        }
        pending = null;
    }

    public void show(ArrayList<File> files) {
        // Old rows are cleared first, so repeated refreshes don't stack up.
        list.removeAllViews();
        if (files.isEmpty()) {
            TextView none = new TextView(activity);
            none.setText(R.string.noMapDataFound);
            list.addView(none);
        }
        for (File file : files) {
            TextView row = new TextView(activity);
            // Sizes are in MiB with one decimal in the default locale, e.g. 5,242,880 bytes gives
            // "world.map (5.0 MB)".
            row.setText(String.format(Locale.getDefault(), "%s (%.1f MB)", file.getName(), file.length() / 1048576.0));
            list.addView(row);
        }
    }

    public View createThemeSelector() {
        RenderThemes.addThemes(StorageUtils.getMapsDir(activity));
        final ArrayList<String> names = new ArrayList<>(RenderThemes.themes.keySet());
        final SharedPreferences prefs = activity.getSharedPreferences("vendor.mapsforge.prefs", 0);
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        // indexOf gives -1 when the saved theme is no longer listed; Math.max then selects the
        // first name.
        spinner.setSelection(Math.max(0, names.indexOf(prefs.getString("maps.storage.theme", "default"))));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // Each pick is stored under maps.storage.theme in the vendor.mapsforge.prefs file
                // and read back as the selection next time.
                prefs.edit().putString("maps.storage.theme", names.get(position)).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return spinner;
    }

    public void askForDownload() {
        final EditText input = new EditText(activity);
        input.setHint("https://");
        // The typed address is trimmed before download; cancel only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.downloadX, ""))
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> download(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Starts the download of the map file at url into the maps folder, under its file name. */
    public void download(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, "at.mivania.util.internet.service.UserInitiatedDownloadService");
        intent.putExtra("downloadUrl", url);
        intent.putExtra("downloadFile", new File(StorageUtils.getMapsDir(activity), name));
        activity.startService(intent);
    }
}
