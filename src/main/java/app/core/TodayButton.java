package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import at.mivania.android.planets.gui.eclipse.EclipsesActivity3;

import java.util.GregorianCalendar;

/**
 * The button between the month arrows of the eclipse table: shows the selected year, and a tap
 * goes back to the eclipses of the current year.
 */
public final class TodayButton implements PlanetFactory, View.OnClickListener {
    public final EclipsesActivity3 activity;

    public TodayButton(EclipsesActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final ViewLayer create(AdsHelper adsHelper, Context context, boolean centered, boolean toolbarButton) {
        final Button button = new Button(context);
        button.setAllCaps(false);
        button.setText(String.valueOf(this.activity.selectedYear.get(GregorianCalendar.YEAR)));
        button.setOnClickListener(this);
        this.activity.yearInput = new InputField(button, "today");
        return this.activity.yearInput;
    }

    @Override
    public final void onClick(View view) {
        GregorianCalendar today = new GregorianCalendar();
        this.activity.selectedYear = new GregorianCalendar(today.get(GregorianCalendar.YEAR), 0, 1);
        this.activity.yearInput.setText(String.valueOf(today.get(GregorianCalendar.YEAR)));
        this.activity.loadEclipses();
    }
}
