/*
 * Runnable that does one of two astronomy jobs for a presenter, chosen by mode. Mode 0 picks a
 * light or dark theme from saved preferences and the system night mode. It then runs
 * AstroCalculator for the observer's date and position and feeds the result to a
 * ThemedResultHandler. Every other mode gathers sky objects for a solar observer, the moon and
 * five planets into a sorted set, drops those whose body matches the observer, and hands the set
 * to the presenter's display.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import at.mivania.android.planets.PlanetsApp;

import java.util.Iterator;
import java.util.TreeSet;

public final class PlanetsTask implements Runnable {

    public PlanetsTask(
        PlanetsPresenter listener,
        PlanetsApp context,
        BodyContext observer,
        double latitude,
        double longitude,
        int mode) {

        super();
        this.context = context;
        this.owner = listener;
        this.observer = observer;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mode = mode;
    }

    @Override
    public void run() {
        int calculationMode = this.mode;
        Context context = this.context;
        PlanetsPresenter owner = this.owner;
        switch (calculationMode) {
            case 0: {
                // When following the system is on, the theme is light unless uiMode reports night;
                // otherwise the stored int decides, with nonzero meaning light. For example,
                // follow-system false with useLight 0 gives dark, and follow-system true in a
                // night configuration also gives dark.
                PreferenceBackend prefs = AppPrefs.getFallbackInstance();
                // true when the light theme is to be used
                boolean useLightTheme = ((SharedPreferences) prefs.preferences).getBoolean("gui.theme.nightModeFollowSystem", false)
                        ? (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                            != Configuration.UI_MODE_NIGHT_YES :
                                prefs.readInt("gui.theme.useLight", 0) != 0;

                // Only the first three date fields are passed on. The handler is given to
                // calculate and also receives its return value through onResult.
                int[] observerDateTime = this.observer.getDateFields();

                ThemedResultHandler handler = new ThemedResultHandler(owner, context, useLightTheme);
                handler.onResult(AstroCalculator.calculate(
                        observerDateTime[0], observerDateTime[1], observerDateTime[2], 2,
                        this.latitude, this.longitude, handler));
                return;
            }

            default: {
                // TreeSet orders elements by SkyObject's natural ordering, so SkyObject must be
                // Comparable. Objects comparing equal to one already present are dropped.
                TreeSet<SkyObject> onSurfaceObjects = new TreeSet<>();
                Sun sun = Sun.THE_INSTANCE;
                BodyContext observer = this.observer;
                double latitude = this.latitude;
                double longitude = this.longitude;

                onSurfaceObjects.addAll(
                        PlanetsPresenter.toSkyObjects(context, new SolarObserver(latitude, longitude, 0, observer)));
                MoonBody2.getInstance();
                onSurfaceObjects.addAll(
                        PlanetsPresenter.toSkyObjects(context, new MoonBody(observer, latitude, longitude)));
                onSurfaceObjects.addAll(
                        PlanetsPresenter.toSkyObjects(context, Planet.MERCURY.createOrbit(observer, latitude, longitude)));
                onSurfaceObjects.addAll(
                        PlanetsPresenter.toSkyObjects(context, Planet.VENUS.createOrbit(observer, latitude, longitude)));
                onSurfaceObjects.addAll(
                        PlanetsPresenter.toSkyObjects(context, Planet.MARS.createOrbit(observer, latitude, longitude)));
                onSurfaceObjects.addAll(
                        PlanetsPresenter.toSkyObjects(context, Planet.JUPITER.createOrbit(observer, latitude, longitude)));
                onSurfaceObjects.addAll(
                        PlanetsPresenter.toSkyObjects(context, Planet.SATURN.createOrbit(observer, latitude, longitude)));

                // From Android N onward, removal uses CollectionCompat.removeIf with a
                // SkyObjectFilter. Before that, an iterator removes each object whose body matches
                // the observer, since removing through the set during iteration would throw
                // ConcurrentModificationException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    CollectionCompat.removeIf(onSurfaceObjects, new SkyObjectFilter(observer));
                } else {
                    Iterator<?> objects = onSurfaceObjects.iterator();
                    while (objects.hasNext()) {
                        SkyObject current = (SkyObject)objects.next();
                        if (current.body.matches(observer)) {
                            objects.remove();
                        }
                    }
                }
                // display is called on whatever thread runs this task.
                owner.display(onSurfaceObjects);
            }
        }
    }

    public final BodyContext observer;
    public final int mode;
    public final PlanetsPresenter owner;
    public final double latitude, longitude;
    public final Context context;
}
