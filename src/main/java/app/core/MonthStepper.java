/*
 * Click handler that moves the eclipse screen's selected year by step and reloads the list.
 */
package app.core;

import android.view.View;

import at.mivania.android.planets.gui.eclipse.EclipsesActivity3;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Moves the eclipse list by step years (negative: back) and loads it again.
 */
public final class MonthStepper implements View.OnClickListener {
    public final EclipsesActivity3 activity;
    public final int step;

    public MonthStepper(EclipsesActivity3 activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void onClick(View view) {
        // Month 0 is January, so the selection becomes 1 January of the old year plus step; for
        // example, year Y with step −1 gives Y−1.
        GregorianCalendar year = new GregorianCalendar(this.activity.selectedYear.get(Calendar.YEAR) + this.step, 0, 1);
        this.activity.selectedYear = year;
        // Without a year field, only the selection changes and the list reloads.
        if (this.activity.yearInput != null) {
            this.activity.yearInput.setText(Integer.toString(year.get(Calendar.YEAR)));
        }
        this.activity.loadEclipses();
    }
}
