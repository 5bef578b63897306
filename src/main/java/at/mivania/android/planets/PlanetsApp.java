package at.mivania.android.planets;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.ActionTask;
import app.core.AppPrefs;
import app.core.BillingManager;
import app.core.Coordinates;
import app.core.DefaultLocationProvider;
import app.core.LocaleState;
import app.core.PurchaseRepository;

/**
 * The application: holds the shared executor, the location source and the language state the
 * screens and widgets reach through getInstance().
 */
public class PlanetsApp extends Application implements androidx.work.Configuration.Provider {

    public static volatile PlanetsApp instance;

    /** Background work of screens, widgets and drawables. */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    /** The detected or fixed location that screens register with. */
    public DefaultLocationProvider dataManager;

    /** Languages the language setting offers, applied to each activity's base context. */
    public final LocaleState supportedLanguages = new LocaleState(new int[0]);

    /** The store of downloaded orbital elements, re-read before the main menu is built. */
    public AppPrefs orbitData;

    public static PlanetsApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        this.dataManager = new DefaultLocationProvider(this);
        this.orbitData = AppPrefs.getSharedInstance();
        PurchaseRepository purchases = new PurchaseRepository();
        purchases.callables.add(new ActionTask(0, Coordinates.getAdSlot()));
        BillingManager.instance = new BillingManager(this, purchases);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** WorkManager starts on first use with this configuration (the app merges no library manifest). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    public Configuration getConfig() {
        return getResources().getConfiguration();
    }

    /**
     * The fixed location when the location settings select one, else the last detected location,
     * else the last one saved, else the default coordinates the settings start with.
     */
    public Location getLocation() {
        final AppPrefs prefs = AppPrefs.getFallbackInstance();
        if (((SharedPreferences) prefs.prefs).getBoolean("locationsupplier.useFixedLocation", false)) {
            final Location fixed = new Location("fixed");
            fixed.setLongitude(prefs.getDouble("locationsupplier.fixedLongitude", DefaultLocationProvider.DEFAULT_LONGITUDE));
            fixed.setLatitude(prefs.getDouble("locationsupplier.fixedLatitude", DefaultLocationProvider.DEFAULT_LATITUDE));
            return fixed;
        }
        return dataManager.getCurrentLocation();
    }
}
