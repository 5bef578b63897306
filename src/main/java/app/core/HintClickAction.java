package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import at.mivania.android.planets.gui.planetarySystem.PlanetarySystemActivity;

/**
 * Makes the "tap here to show the planetary system" entry of a star's information open the
 * planetary systems screen on that star (its index in the star list); taps on other entries go
 * to the list's earlier listener.
 */
public final class HintClickAction implements Runnable, AdapterView.OnItemClickListener {
    public final EclipseTextBuilder list;
    public final Object entry;
    public final Activity activity;
    public final int index;
    public final Star star;
    public AdapterView.OnItemClickListener previous = null;

    public HintClickAction(EclipseTextBuilder list, Object entry, Activity activity, int index, Star star) {
        this.list = list;
        this.entry = entry;
        this.activity = activity;
        this.index = index;
        this.star = star;
    }

    @Override
    public final void run() {
        if (this.list.itemClickListener != this) {
            this.previous = this.list.itemClickListener;
            this.list.setOnItemClickListener(this);
        }
        this.list.notifyChanged();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean hint = position >= 0 && ((position < this.list.items.size() && this.list.items.get(position) == this.entry)
                || (position < this.list.entries.size() && this.list.entries.get(position) == this.entry));
        if (hint) {
            Intent intent = new Intent(this.activity, PlanetarySystemActivity.class);
            intent.putExtra("objIndex", this.index);
            intent.putExtra("star", this.star.designation);
            this.activity.startActivity(intent);
        } else if (this.previous != null) {
            this.previous.onItemClick(parent, view, position, id);
        }
    }
}
