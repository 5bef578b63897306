/*
 * A list item for a planet at a given date. Its icon is built during construction, and showDialog
 * opens a dialog whose arguments carry the planet's ordinal and the date's time in millis. When
 * shown, the item labels itself with the formatted date and adds a click listener only when it has
 * no target. attachDraw computes the astronomical results for the date and location and posts the
 * drawing step to the builder's view after 10 ms.
 */
package app.core;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import at.mivania.android.planets.PlanetsApp;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class PlanetInfoItem extends BaseItem {

	public final CelestialBody planet;
	public final GregorianCalendar date;
	public final boolean noTarget;

	public PlanetInfoItem(final HostActivity activity, final CelestialBody planet, final GregorianCalendar date) {
		super(activity, planet.getDisplayName(), createIcon(planet, date), false, false);
		this.planet = planet;
		this.date = date;
		init();
		// noTarget is read after init(), so it reflects the value of target at that point.
		noTarget = target == null;
	}

	private static Drawable createIcon(final CelestialBody planet, final GregorianCalendar date) {
		// This converts 48 dp to pixels. For example, a density of 2.0 gives 96 px.
		final float iconSize = PlanetsApp.getInstance().getResources().getDisplayMetrics().density * 48.0f;
		Drawable d = planet.createIcon(DisplayUtils.getResolver().resolve(date), iconSize);
		// Drawables that are not bitmaps are dropped, so the item gets a null icon.
		return d instanceof BitmapDrawable ? d : null;
	}

	public static void showDialog(final HostActivity activity, final CelestialBody planet, final Calendar date) {
		final PlanetDialog dlg = new PlanetDialog();
		final Bundle args = new Bundle();
		args.putInt("", planet.ordinal());
		args.putLong("millis", date.getTimeInMillis());
		dlg.setArguments(args);
		dlg.show(activity.getSupportFragmentManager(), "");
	}

	@Override
	public final void onShow(final EclipseTextBuilder builder) {
		if (noTarget) {
			builder.setOnItemClickListener(new ItemClickListener(0, this));
		}
		final DateFormat fmt = DateFormats.forStyle(2, 2);
		final String text = fmt.format(date.getTime());
		label.setText(text);
	}

	@Override
	public final void attachDraw(final EclipseTextBuilder builder) {
		final AstroObjectsResult result = AstroCalculator.compute((HostActivity) host, DisplayUtils.getResolver().resolve(date), PlanetsApp.getInstance().getLocation(), noTarget, planet);
		// The drawing step is posted to the builder's view with a 10 ms delay instead of running
		// at once.
		builder.view.postDelayed(new TaskRunnable3(this, builder, result), 10L);
	}

}
