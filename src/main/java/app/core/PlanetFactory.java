/*
 * Builds a ViewLayer from an ads helper, a context and two display flags.
 */
package app.core;

import android.content.Context;

public interface PlanetFactory
{
	ViewLayer create(AdsHelper adsHelper, Context context, boolean actual, boolean drawOrbit);
}
