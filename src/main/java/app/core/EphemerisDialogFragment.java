/*
 * Shows a dialog with a body's position at a stored instant: the time as local, UT and TT strings,
 * then right ascension and declination for the epoch of date and after precession to two fixed
 * epochs. All input comes from the fragment arguments: millis_tt, the equatorial vector in
 * equPos_x, equPos_y and equPos_z, and an optional nameWithSymbol that prepareTitle adds to the
 * title. Each section is a header plus link-labelled lines added to an EclipseTextBuilder, which
 * is finished and set as the dialog's view with a single close button.
 */
package app.core;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.text.DateFormat;
import java.util.TimeZone;

public final class EphemerisDialogFragment extends PlanetDialogBase
{
	/**
	 * Joins the date and time formats from DateFormats, both requested with 2, with a single
	 * space; when utc is true both are switched to the UTC zone, otherwise they keep the zone
	 * DateFormats gave them.
	 */
	public static String formatDateTime(final long millis, final boolean utc)
	{
		final DateFormat dateFormat = DateFormats.getDateFormat(2);
		final DateFormat timeFormat = DateFormats.getTimeFormat(2);
		if (utc)
		{
			dateFormat.setTimeZone(TimeZone.getTimeZone("utc"));
			timeFormat.setTimeZone(TimeZone.getTimeZone("utc"));
		}
		return DefaultValues.join(dateFormat.format(millis),  " ", timeFormat.format(millis));
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		final DialogBuilder builder = createBuilder(savedInstanceState);
		// Falls back to the application instance when the fragment has no host context, so strings
		// and link labels can still be resolved.
		ContextWrapper activity = getHostContext();
		if (activity == null)
			activity = PlanetsApp.getInstance();

		final EclipseTextBuilder textBuilder = new EclipseTextBuilder(activity);

		// All four keys must be present; if any is missing no section is added and the dialog
		// shows only the finished, empty text builder and the close button.
		if (this.getArgs().containsKey("millis_tt") &&
				this.getArgs().containsKey("equPos_x") &&
				this.getArgs().containsKey("equPos_y") &&
				this.getArgs().containsKey("equPos_z"))
		{
			final SpannableString t0 = HeaderText.format(activity.getString(R.string.time), activity);
			// Local time and UT format the same UTC instant and differ only in the zone chosen by
			// formatDateTime, while the TT line formats the separate TT instant in UTC.
			SpannableStringBuilder t1 = new SpannableStringBuilder()
					.append(activity.getString(R.string.localTime)).append(": ")
					.append(formatDateTime(this.getTimeTT().getUtc().getMillis(), false)).append('\n')
					.append(MultiAdapter.buildLinkSpannable(R.string.wikipediaUT, activity, "UT")).append(": ")
					.append(formatDateTime(this.getTimeTT().getUtc().getMillis(), true)).append('\n')
					.append(MultiAdapter.buildLinkSpannable(R.string.wikipediaTT, activity, "TT")).append(": ")
					.append(formatDateTime(this.getTimeTT().getTt().getMillis(), true));
			textBuilder.addSection(t0, t1);

			OrbitalState pos = this.getEquatorialPosition();
			final SpannableString t2 = HeaderText.format(activity.getString(R.string.epochOfDate), activity);
			// Each line pairs a link label with a formatted angle: right ascension is normalized
			// by normalizeDegreesSigned and shifted by 180, declination is wrapped by
			// wrapSignedDegrees. The same two-line layout repeats for the two precessed sections
			// below.
			t1 = new SpannableStringBuilder()
					.append(new SpannableStringBuilder().append(MultiAdapter.buildLinkText(PlanetsApp.getInstance(), R.string.wikipediaRightAscension, R.string.rightAscension)).append(": ").append(DefaultValues.format(AngleMath.normalizeDegreesSigned(pos.rightAscension, false) + 180, 3, 2).concat(""))).append('\n')
					.append(new SpannableStringBuilder().append(MultiAdapter.buildLinkText(PlanetsApp.getInstance(), R.string.wikipediaDeclination, R.string.declination)).append(": ").append(DefaultValues.format(AngleMath.wrapSignedDegrees(pos.declination), 2, 1).concat("")));
			textBuilder.addSection(t2, t1);

			// Re-reads the unprecessed vector and transforms it with the precession matrix built
			// from the instant's Julian date and 0, giving the values shown under the J2000
			// header.
			pos = AngleMath.precessionMatrix(this.getTimeTT().getJulianDate(), 0).transform(this.getEquatorialPosition());
			final SpannableString t3 = HeaderText.format(activity.getString(R.string.epochJ2000), activity);
			t1 = new SpannableStringBuilder()
					.append(new SpannableStringBuilder().append(MultiAdapter.buildLinkText(PlanetsApp.getInstance(), R.string.wikipediaRightAscension, R.string.rightAscension)).append(": ").append(DefaultValues.format(AngleMath.normalizeDegreesSigned(pos.rightAscension, false) + 180, 3, 2).concat(""))).append('\n')
					.append(new SpannableStringBuilder().append(MultiAdapter.buildLinkText(PlanetsApp.getInstance(), R.string.wikipediaDeclination, R.string.declination)).append(": ").append(DefaultValues.format(AngleMath.wrapSignedDegrees(pos.declination), 2, 1).concat("")));
			textBuilder.addSection(t3, t1);

			// Same transform with -0.500002108 as the second argument, shown under the B1950
			// header; each section starts from the epoch-of-date vector, not from the previous
			// result.
			pos = AngleMath.precessionMatrix(this.getTimeTT().getJulianDate(), -0.500002108).transform(this.getEquatorialPosition());
			final SpannableString t4 = HeaderText.format(activity.getString(R.string.epochB1950), activity);
			t1 = new SpannableStringBuilder()
					.append(new SpannableStringBuilder().append(MultiAdapter.buildLinkText(PlanetsApp.getInstance(), R.string.wikipediaRightAscension, R.string.rightAscension)).append(": ").append(DefaultValues.format(AngleMath.normalizeDegreesSigned(pos.rightAscension, false) + 180, 3, 2).concat(""))).append('\n')
					.append(new SpannableStringBuilder().append(MultiAdapter.buildLinkText(PlanetsApp.getInstance(), R.string.wikipediaDeclination, R.string.declination)).append(": ").append(DefaultValues.format(AngleMath.wrapSignedDegrees(pos.declination), 2, 1).concat("")));
			textBuilder.addSection(t4, t1);
		}

		// finish runs even when no section was added, before the builder's view is attached to the
		// dialog.
		textBuilder.finish();

		final Dialog dialog = builder.setView(textBuilder.view)
				.setPositiveButton(R.string.close, null)
				.create();
		DialogUtils.applyRoundedBackground(dialog);
		return dialog;
	}

	/**
	 * Builds the title from the localized position string, followed by a space and nameWithSymbol
	 * when that argument exists, and stores it back in the arguments under "title".
	 */
	@Override
	public void prepareTitle(final HostActivity restoredState)
	{
		final SpannableStringBuilder builder = new SpannableStringBuilder().append(restoredState.getString(R.string.position));
		if (this.getArgs().containsKey("nameWithSymbol"))
			builder.append(' ').append(this.getArgs().getCharSequence("nameWithSymbol"));
		this.getArgs().putCharSequence("title", builder);
	}

	/**
	 * Rebuilds the equatorial vector from the three argument doubles; a missing key reads as 0.0
	 * from the Bundle.
	 */
	public OrbitalState getEquatorialPosition()
	{
		final double x = this.getArgs().getDouble("equPos_x");
		final double y = this.getArgs().getDouble("equPos_y");
		final double z = this.getArgs().getDouble("equPos_z");
		return new OrbitalState(x, y, z);
	}

	/**
	 * Creates the time context from the stored TT milliseconds with true passed to
	 * BodyContext.create; a missing millis_tt reads as 0.
	 */
	public BodyContext getTimeTT()
	{
		final long millis = this.getArgs().getLong("millis_tt");
		DisplayUtils.getInstance();
		return BodyContext.create(millis, true);
	}
}
