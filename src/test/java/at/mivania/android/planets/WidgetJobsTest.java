/*
 * Runs one test per home-screen widget provider, using the provider and screen class names listed
 * in widgets(). Each run places the widget with the shared smp_appwidget layout through
 * Robolectric's shadow AppWidgetManager. It checks that the picture in the view with id update
 * shows more than two colours, that unique work named after the provider is scheduled and not
 * finished, and that clicking that view starts the expected activity. Two providers also open
 * their configure screens, built with the configure intent and the widget's id.
 */
package at.mivania.android.planets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Each home-screen widget, placed, draws its picture, keeps its updates scheduled and opens its screen on a tap. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetJobsTest {
    /**
     * Each row is a provider's simple name and its screen's name relative to the package; the name
     * pattern uses the first as the test's name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> widgets() {
        return Arrays.asList(new Object[][] {
            {"DayNightWidgetProvider", "gui.EarthActivity"},
            {"GlobeWidgetProvider", "gui.globe.GlobeGlActivity"},
            {"LunarPhaseWidgetProvider", "gui.luna.MoonPhaseActivity"},
            {"MoonsWidgetProvider", "gui.moons.MoonsActivity2"},
            {"PlanetarySystemWidgetProvider", "gui.planetarySystem.PlanetarySystemActivity"},
            {"RiseSetWidgetProvider", "gui.sunmoon.SunMoonActivity"},
            {"SkyNowAppWidgetProvider", "gui.VisibleObjectsActivity"},
            {"SolarSystemWidgetProvider", "gui.solarSystem.SolarSystemActivity2"},
        });
    }

    private final String provider;
    private final String screen;

    /**
     * Both names are prefixed with the package, so provider is a full class name that
     * Class.forName can load and screen compares with a component's class name.
     */
    public WidgetJobsTest(String provider, String screen) {
        this.provider = "at.mivania.android.planets." + provider;
        this.screen = "at.mivania.android.planets." + screen;
    }

    @Test
    public void placedWidgetDrawsAndOpensItsScreen() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        int id = Shadows.shadowOf(AppWidgetManager.getInstance(context))
                .createWidget(Class.forName(provider).asSubclass(AppWidgetProvider.class), R.layout.smp_appwidget);
        // read before the main looper runs: that starts the update work, which redraws the widget on WorkManager's thread
        View widget = Shadows.shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
        Bitmap picture = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.update)).getDrawable()).getBitmap();
        Set<Integer> colours = new HashSet<>();
        // Every second pixel in each direction is sampled; more than two distinct colours means
        // more than a background and a frame were drawn.
        for (int y = 0; y < picture.getHeight(); y += 2) {
            for (int x = 0; x < picture.getWidth(); x += 2) {
                colours.add(picture.getPixel(x, y));
            }
        }
        assertTrue(colours.size() > 2);

        // The unique work's name is the provider's full class name; get() waits on the returned
        // future. The first entry must not be in a finished state, so the update work is still
        // scheduled.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(provider).get();
        assertFalse(work.get(0).getState().isFinished());

        // Idling after the click runs the queued start, so the shadow application can report the
        // next started activity.
        widget.findViewById(R.id.update).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(context).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen, next.getComponent().getClassName());
        if (provider.endsWith(".RiseSetWidgetProvider")) {
            // its configure screen, opened as Android opens it, offers the bodies by name
            app.core.WidgetConfigActivity configure = Robolectric.buildActivity(at.mivania.android.planets.gui.settings.widget.RiseSetWidgetConfigure.class,
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
            // The bodies choice is found by its key "cbBodies" in the configure page's panel; the
            // first two items of its spinner must be the Sun and the Moon, in that order.
            android.widget.Spinner bodies = ((app.core.ChoicePreference) ((app.core.WidgetConfigState) configure.page).panel.find("cbBodies")).spinner;
            assertEquals("Sun, Moon", bodies.getAdapter().getItem(0) + ", " + bodies.getAdapter().getItem(1));
        }
        if (provider.endsWith(".PlanetarySystemWidgetProvider")) {
            // its configure screen stores the offered update period chosen, 60 minutes
            app.core.WidgetConfigActivity configure = Robolectric.buildActivity(at.mivania.android.planets.gui.settings.widget.PlanetarySystemWidgetConfigure.class,
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
            ((app.core.ChoicePreference) ((app.core.PlanetarySystemWidgetSettings) configure.page).rootGroup.find("updatePeriod")).setSelectedValue("60");
            // confirm() stores the choice; reading with a default of 0 means an absent key fails
            // the check instead of passing by accident.
            configure.confirm();
            assertEquals(60, app.core.AppPrefs.getFallbackInstance().getInt("widget.ps.updateMins", 0));
        }
    }
}
