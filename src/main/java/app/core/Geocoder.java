package app.core;

import android.content.Context;
import android.location.Address;

import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * A geocoding service: finds places with their longitude and latitude for an address text, or
 * the address of a place.
 */
public interface Geocoder {

    List<Address> geocode(Context ctx, String address, Integer max) throws IOException, JSONException, GeocodeException;

    List<Address> reverseGeocode(SettingsActivity activity, double latitude, double longitude) throws IOException, JSONException, GeocodeException;

    boolean isAvailable(Context ctx);

    int getMaxResults();

    /** Whether geocode() asks for completions of a partly typed address. */
    Geocoder setAutocomplete(boolean autocomplete);
}
