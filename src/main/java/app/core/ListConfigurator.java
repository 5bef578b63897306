/*
 * Handles taps on the event list. The tapped row's key looks up a value in entryMap, and the
 * value's type decides what happens. An Intent starts its activity, and a Runnable or Callable is
 * run. Any other value is shown as text in a dialog with an OK button, and any exception from
 * these shows a generic error dialog instead.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Opens what a tapped row of the event list stands for: the screen of an intent, an action, or
 * else the row's details in a dialog.
 */
public final class ListConfigurator implements AdapterView.OnItemClickListener {

    public final Activity activity;
    public final List entries;
    public final Map entryMap;

    public ListConfigurator(at.mivania.android.planets.gui.events.EventsActivity activity, Map entryMap) {
        this.activity = activity;
        // This holds the listHolder's list object itself, not a copy, so rows added to that list
        // later can be tapped too.
        this.entries = activity.listHolder.entries;
        this.entryMap = entryMap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside the current list is ignored instead of throwing.
        if (position < 0 || position >= entries.size()) return;
        final ListItem item = (ListItem) entries.get(position);
        final Object value = entryMap.get(item.key);
        // A row whose key has no entry in the map does nothing when tapped.
        if (value == null) return;
        try {
            if (value instanceof Intent) {
                activity.startActivity((Intent) value);
            } else if (value instanceof Runnable) {
                ((Runnable) value).run();
            } else if (value instanceof Callable) {
                ((Callable) value).call();
            } else {
                new AlertDialog.Builder(activity).setMessage(String.valueOf(value))
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        } catch (Exception e) {
            // This catches failures to start the activity, such as no activity handling the
            // intent, as well as any exception thrown by the Runnable or Callable.
            DialogUtils.showErrorResource(activity, at.mivania.android.planets.R.string.errorOccured);
        }
    }
}
