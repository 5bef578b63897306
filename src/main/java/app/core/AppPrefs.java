/*
 * Wraps the app's key-value preferences with typed accessors for display, orientation and location
 * settings, and keeps a cache of asteroid records fetched from the Asterank web API. Two lazily
 * built static instances exist: a shared one under "<package>.asteroids.prefs" built with
 * double-checked locking, and a fallback one under "<package>.prefs". refreshAsteroidCache checks
 * a stored timestamp, queries the API at most once per thirty days, then stores each parsed body
 * as JSON text followed by a new timestamp. Location lookups return zero coordinates when the
 * device location cannot be read.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;

import at.mivania.android.planets.PlanetsApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public final class AppPrefs extends PreferenceStore implements SettingsProvider
{
  /**
   * volatile so the double-checked locking in getSharedInstance never hands out a partly
   * constructed instance.
   */
  public static volatile AppPrefs sharedInstance = null;

  /**
   * If building the package-named store throws, the fallback uses a fixed store name instead.
   */
  public static AppPrefs getFallbackInstance()
  {
    if (fallbackInstance == null)
    {
      try
      {
        fallbackInstance = new AppPrefs(PlanetsApp.getInstance());
        fallbackInstance = new AppPrefs(PlanetsApp.getInstance());
      } catch (Exception e)
      {
        fallbackInstance = new AppPrefs(PlanetsApp.getInstance(),
            "com.example.android.planets.prefs");
      }
    }
    return fallbackInstance;
  }
  
  public static AppPrefs fallbackInstance = null;
  
  public static AppPrefs getSharedInstance()
  {
    if (sharedInstance == null)
    {
      synchronized (AppPrefs.class)
      {
        if (sharedInstance == null)
        {
          PlanetsApp ctx = PlanetsApp.getInstance();
          sharedInstance = new AppPrefs(ctx, String.format(Locale.ENGLISH, "%s.asteroids.prefs",
              ctx.getPackageName()));
        }
      }
    }
    return sharedInstance;
  }
  
  public AppPrefs(PlanetsApp context)
  {
    super(context, context.getPackageName()+".prefs");
  }
  
  public AppPrefs(Context context, String prefName)
  {
    super(context, prefName);
  }

  /**
   * Each widget gets its own store, e.g. widgetId 7 uses "widget.7".
   */
  public AppPrefs(int widgetId)
  {
    super(PlanetsApp.getInstance(), widgetPrefsName(widgetId));
  }

  public static String widgetPrefsName(int widgetId)
  {
    return String.format(Locale.ENGLISH, "widget.%d", widgetId);
  }

  /**
   * Converts the stored dip size to pixels, e.g. density 2.0 with the default 12 dip gives 24 px.
   */
  public float getFontSizePx(Context context)
  {
    final float density = OrientationUtil.getDisplayMetrics(context).density;
    final float sizeDip = ((SharedPreferences) prefs).getFloat("graphics.fontsize.dip", 12);
    // return calculated values in pixel
    return density * sizeDip;
  }
  
  public boolean isLeftHanded()
  {
    return getInt("gui.theme.isLeftHander", 0) != 0;
  }
  
  public boolean usesZenithAngle()
  {
    return getInt("zenithAngle", 0) != 0;
  }
  
  /**
   * Defaults to true when unset, unlike the left-hand and zenith flags, which default to false.
   */
  public boolean isSouthBased()
  {
    return getInt("southBased", 1) != 0;
  }
  
  /**
   * The default true selects hiding the navigation bar; false only dims it.
   */
  public int getNavBarStyle()
  {
    return (((SharedPreferences) prefs).getBoolean("gui.navBarTransparent",
        true)) ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LOW_PROFILE;
  }

  /**
   * Refresh the cache with data from Asterank.com.
   */
  public void refreshAsteroidCache(ArrayList configs)
      throws IOException, JSONException
  {
    final SharedPreferences.Editor edit = (SharedPreferences.Editor) this.editor;
    // Cutoff is thirty days before now; a stored timestamp at or after it means the cache is
    // fresh, and the default 0 forces a fetch on first use.
    long thirtyDays = System.currentTimeMillis() - 1000L * 60L * 60L * 24L * 30;
    if (getLong("timestamp", 0L) >= thirtyDays) // is up to date?
    {
      return;  // no need to refresh the cache
    }
    final List<String> names = new ArrayList<String>(configs.size());
    // Each element must be a Statistic; any other type throws ClassCastException.
    for (Object o : configs)
    {
      names.add(((Statistic) o).key);
    }
    if (names.isEmpty())
    {
      return; // no body to check
    }
    final String[] nam = names.toArray(new String[names.size()]);

    // Combines the name and prov_des queries and closes them with "]}"; the limit equals the
    // number of names, e.g. three names give limit=3.
    final String bodies = "" + CelestialBody3.buildQuery("name", nam)
        + "," + CelestialBody3.buildQuery("prov_des", nam) + "]}";
    final String query = String.format("https://www.asterank.com/api/asterank?query=%s&limit=%d",
        bodies, nam.length);
    final URL url = new URL(query);
    final StringBuilder response = new StringBuilder();
    final String lineSep = System.getProperty("line.separator");
    final URLConnection connection = url.openConnection();

    try  {
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(15000);

      // close connections instead of reusing them
      try {
        connection.setRequestProperty("Connection", "close");
      } catch (Exception ignored) {}

      // determine the charset from the header
      String charset = "UTF-8";
      try {
        // Captures everything after "charset=" to the end of the header; a missing header throws
        // inside this block and the charset stays UTF-8.
        final Pattern p = Pattern.compile("charset=(.*?)$");
        final Matcher m = p.matcher(connection.getHeaderField("Content-Type"));
        if (m.find()) {
          charset = m.group(1);
        }
      } catch (Exception ignored) {}

      try (BufferedReader input = new BufferedReader(new InputStreamReader(
          connection.getInputStream(), charset)))
      {
        for (String line = input.readLine(); line != null; line = input.readLine()) {
          response.append(line).append(lineSep);
        }
      }
    } finally {
      // Disconnecting in finally releases the connection even when opening or reading fails.
      if (connection instanceof HttpURLConnection) {
        ((HttpURLConnection)connection).disconnect();
      }
    }
    final JSONArray result = new JSONArray(response.toString());
    final List<CelestialBody3> retrieved = new ArrayList<>(result.length());
    final int count = result.length();
    for (int i=0; i<count; i++)
    {
      // An entry that fails to parse is skipped, so one bad record does not discard the rest.
      try
      {
        final CelestialBody3 body = CelestialBody3.parseFromJson(result.getJSONObject(i));
        retrieved.add(body);
      }
      catch (Exception ignored) {}
    }
    for (CelestialBody3 cb3 : retrieved)
    {
      // The key is the body name lowercased with spaces turned into underscores, joined with
      // ".json", e.g. "Apophis 99942" becomes "apophis_99942" plus ".json".
      final String canonicalName = cb3.key.toLowerCase().replace(' ', '_');
      edit.putString(DefaultValues.concat(canonicalName, ".json"), cb3.json.toString());
    }
    // The timestamp is written only after every entry, and any earlier exception skips it, so a
    // failed fetch leaves the old timestamp and the next call tries again.
    edit.putLong("timestamp", System.currentTimeMillis());
    commit();
  }

  public static GeoPoint getLastKnownLocation()
  {
    try
    {
      final Location fuseLoc = PlanetsApp.getInstance().getLocation();
      return new GeoPoint(fuseLoc.getLatitude(), fuseLoc.getLongitude());
    }
    catch (Exception ignored)
    {
      // ignored
    }
    // Any failure, including a null location, yields (0, 0).
    return new GeoPoint(0, 0);
  }
  
  
  public Coordinates getSavedLocation()
  {
    final SharedPreferences pref = (SharedPreferences) prefs;
    // Returns null unless all four keys are stored, letting callers tell an unconfigured location
    // from a saved one.
    if (pref.contains("useCurLon") && pref.contains(
        "useCurLat") && pref.contains("lon") && pref
        .contains("lat"))
    {
      try
      {
        boolean useLon = pref.getBoolean("useCurLon", true);
        boolean useLat = pref.getBoolean("useCurLat", true);
        Location fuseLoc = null;
        // Each axis independently uses the live fix when its flag is set and a fix exists, else
        // the stored value; e.g. useLon true and useLat false give live longitude with stored
        // latitude.
        if (useLon || useLat)
        {
          fuseLoc = PlanetsApp.getInstance().getLocation();
        }
        final double lon =
            (useLon && fuseLoc != null) ? fuseLoc.getLongitude() : getDouble("lon", 0);
        final double lat =
            (useLat && fuseLoc != null) ? fuseLoc.getLatitude() : getDouble("lat", 0);
        return new Coordinates(lon, lat);
      }
      catch (Exception ignored)
      {
        // ignored
      }
      // An error here returns the origin rather than null.
      return new Coordinates(0, 0);
    }
    return null;
  }

}
