package app.core;

import android.app.Activity;
import android.content.Intent;

import at.mivania.android.planets.gui.moons.MoonsActivity2;

/**
 * The "tap here to show" row of a planet's information: kind 0 opens the screen of rings and moons
 * with the planet's system (index) selected.
 */
public final class SystemClickListener implements Runnable {
    public final int index;
    public final int kind;
    public final BodyInfoSection section;

    public SystemClickListener(int index, int kind, BodyInfoSection section) {
        this.index = index;
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final void run() {
        Activity activity = this.section.activity;
        Intent intent = new Intent(activity, MoonsActivity2.class);
        intent.putExtra("objIndex", this.index);
        activity.startActivity(intent);
    }
}
