package app.core;

import android.content.Context;

/**
 * The geocoder the location settings use; null when none is available.
 */
public final class GeocoderFactory {

    public static Geocoder create(Context context) {
        final Geocoder geocoder = new OpenRouteGeocoder();
        return geocoder.isAvailable(context) ? geocoder : null;
    }
}
