/*
 * Geocodes place text and reverse-geocodes coordinates through the openrouteservice geocoding API,
 * turning its feature list into Android Address objects. Each request is built with HttpAdRequest
 * and executed. The HTTP status is then written into the parsed JSON as responseCode, so that
 * parseAddresses can reject non-200 replies with a GeocodeException that carries the body's error
 * text. The autocomplete flag, set through setAutocomplete, selects the autocomplete endpoint in
 * place of search for forward lookups.
 */
package app.core;

import android.content.Context;
import android.location.Address;

import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OpenRouteGeocoder implements Geocoder {
    private final static String ENDPOINT_GEOCODE = "https://api.openrouteservice.org/geocode/search";
		private final static String ENDPOINT_AUTOCOMPLETE = "https://api.openrouteservice.org/geocode/autocomplete";
		private final static String ENDPOINT_REVERSE = "https://api.openrouteservice.org/geocode/reverse";

		/** The system property "planets.geocoder.url" puts another server in place of the service's. */
		private static String endpoint(String url) {
			final String server = System.getProperty("planets.geocoder.url");
			// Only the host prefix is swapped and the path is kept, so a configured server base
			// yields that base followed by "/geocode/search".
			return server != null ? url.replace("https://api.openrouteservice.org", server) : url;
		}

		/**
		 * Checks the status first; on an error reply, a missing "error" key makes getString throw
		 * a JSONException instead. A feature without geometry, coordinates or label also throws,
		 * which aborts the whole list.
		 */
		public static ArrayList<Address> parseAddresses(JSONObject data) throws JSONException, GeocodeException {
			if (data.getInt("responseCode") != 200) {
				throw new GeocodeException(data.getString("error"));
			}
			final ArrayList<Address> results = new ArrayList<>();
			final JSONArray features = data.getJSONArray("features");
			for (int i = 0; i < features.length(); ++i) {
				Address item = new Address(Locale.getDefault());
				final JSONObject result = features.getJSONObject(i);
				JSONArray loc = result.getJSONObject("geometry").getJSONArray("coordinates");
				// Coordinates arrive in longitude, latitude order, so index 1 is the latitude.
				item.setLatitude(loc.getDouble(1));
				item.setLongitude(loc.getDouble(0));
				JSONObject info = result.getJSONObject("properties");
				item.setAddressLine(0, info.getString("label"));
				// optString yields an empty string when the key is missing, so these fields are
				// set even without data.
				item.setCountryName(info.optString("country"));
				item.setCountryCode(info.optString("country_a"));
				// Locality falls back to region when no locality is given.
				if (info.has("locality")) {
					item.setLocality(info.optString("locality"));
				} else if (info.has("region")) {
					item.setLocality(info.optString("region"));
				}
				if (info.has("county")) {
					item.setSubLocality(info.optString("county"));
				}
				if (info.has("localadmin")) {
					item.setAdminArea(info.optString("localadmin"));
				}
				results.add(item);
			}
			return results;
		}

		@Override
		public final List<Address> reverseGeocode(SettingsActivity activity, double latitude, double longitude)
				throws IOException, JSONException, GeocodeException {
			HttpAdRequest query = new HttpAdRequest(endpoint(ENDPOINT_REVERSE));
			final LinkedHashMap params = (LinkedHashMap) query.params;
			query.addValue("api_key", "YOUR_OPENROUTESERVICE_API_KEY", params);
			// Numbers are sent as their default Java string form.
			query.addValue("point.lon", "" + longitude, params);
			query.addValue("point.lat", "" + latitude, params);
			query.designedForFamilies = true;
			final JSONObject data = new JSONObject(query.execute());
			// The status is written after parsing the body, so it replaces any responseCode key
			// the body carried.
			data.put("responseCode", query.responseCode);
			return parseAddresses(data);
		}

		@Override
		public final boolean isAvailable(Context ctx) {
			return true;
		}

		@Override
		public final int getMaxResults() {
			return 19;
		}

		@Override
		public final List<Address> geocode(Context ctx, String address, Integer max) throws IOException, JSONException, GeocodeException {
			HttpAdRequest query;
			JSONObject data;
			if (autocomplete) {
				query = new HttpAdRequest(endpoint(ENDPOINT_AUTOCOMPLETE));
				final LinkedHashMap params = (LinkedHashMap) query.params;
				query.addValue("api_key", "YOUR_OPENROUTESERVICE_API_KEY", params);
				query.addValue("text", address, params);
				query.testing = true;
				query.designedForFamilies = true;
				data = new JSONObject(query.execute());
				data.put("responseCode", query.responseCode);
			} else {
				query = new HttpAdRequest(endpoint(ENDPOINT_GEOCODE));
				final LinkedHashMap params = (LinkedHashMap) query.params;
				query.addValue("api_key", "YOUR_OPENROUTESERVICE_API_KEY", params);
				query.addValue("text", address, params);
				query.testing = true;
				query.designedForFamilies = true;
				data = new JSONObject(query.execute());
				data.put("responseCode", query.responseCode);
			}
				return parseAddresses(data);
		}

		/**
		 * Defaults to false, which selects the plain search endpoint.
		 */
		public boolean autocomplete;

		@Override
		public final Geocoder setAutocomplete(boolean acknowledged) {
			autocomplete = acknowledged;
			return this;
		}
	}
